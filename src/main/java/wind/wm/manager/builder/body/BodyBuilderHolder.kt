package wind.wm.manager.builder.body

/**
 * 功能消息（类型 10）：先写子消息的类型，再写子消息体。协议的子版本取自本类，而非被包装的构建器。
 */
class BodyBuilderHolder<T>(private val builder: BodyBuilder<T>) : BodyBuilder<T> {

    override fun build(body: T): String = builder.getType().toString() + "|" + builder.build(body)

    override fun getType(): Int = 10
}
