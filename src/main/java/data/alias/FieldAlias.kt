package data.alias

/**
 * Names the column of a data response that fills the annotated field, e.g. @FieldAlias("_ytm").
 * Kept at run time so the response mapping can read it by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class FieldAlias(val value: String)
