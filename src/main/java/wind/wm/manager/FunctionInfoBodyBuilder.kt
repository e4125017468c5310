package wind.wm.manager

import wind.net.model.response.FunctionInfo
import wind.wm.manager.builder.body.BodyBuilder

/**
 * Writes a function message (type 10) again from its parsed form: the fields of [info]'s
 * subInfo after its sub type (BodyBuilderHolder writes the sub type in front), so a received card
 * or notice is forwarded unchanged.
 */
class FunctionInfoBodyBuilder(private val info: FunctionInfo) : BodyBuilder<FunctionInfo> {

    override fun build(body: FunctionInfo): String {
        val fields = body.subInfo.orEmpty().substringAfter('|', "")
        return if (fields.isEmpty() || fields.endsWith("|")) fields else "$fields|"
    }

    override fun getType(): Int = info.subType
}
