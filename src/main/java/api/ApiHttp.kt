package api

/**
 * A method of a request interface that asks a web server: the server list's name of its host
 * (urlKeyInServerList), its path (url, where #{name} stands for the argument that [ApiParam] or
 * the parameter's own name gives), the request's method and content type, and what it is for.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiHttp(
    val urlKeyInServerList: String,
    val url: String,
    val contentType: String = "application/json",
    val requestType: String = "GET",
    val description: String = "",
)
