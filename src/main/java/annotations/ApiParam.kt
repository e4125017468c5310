package annotations

/**
 * Names the #{} placeholder of a ReportQuery that the annotated parameter fills, e.g.
 * @ApiParam("windCodes") for #{windCodes}. Kept at run time so the query can be read by
 * reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ApiParam(val value: String)
