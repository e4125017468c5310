package api

/** The name under which an argument of a request interface's method fills its #{name} place. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiParam(val value: String)
