package annotations

/**
 * The report request that a query method stands for: [value] is the request text, whose #{name}
 * placeholders the method's ApiParam parameters fill; [description] says what it fetches. Kept at
 * run time so the query can be read by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ReportQuery(val value: String, val description: String = "")
