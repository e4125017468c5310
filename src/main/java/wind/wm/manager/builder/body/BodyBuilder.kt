/*
 * Turns a body of type T into a string, tagged with a type code.
 */
package wind.wm.manager.builder.body

interface BodyBuilder<T> {
    fun build(body: T): String
    fun getType(): Int

    /**
     * 通信版本
     */
    fun getVersion(): String {
        return "1.0"
    }
}
