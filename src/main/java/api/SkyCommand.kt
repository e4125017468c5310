package api

/**
 * A method of a request interface that asks the sky server: the command's text (value, where
 * #{name} stands for the argument that [ApiParam] names), its app class and command id, and what it
 * is for.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SkyCommand(
    val value: String,
    val appClass: Int,
    val commandId: Int,
    val description: String = "",
)
