package labelapi

import com.selmetix.sky.api.data.ByteStreamReader
import kotlin.coroutines.Continuation
import labelrequest.LabelNameRequest
import skyrequest.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.label.model.LabelModifyResponse

/** Creates a label on the IM server: the login, the label id (0 for a new one), its name and kind. */
class ModifyLabelApi : SkyRequest<LabelNameRequest, LabelModifyResponse>() {

    override fun serializeRequest(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginId)
        stream.writeByte(model.actionType.value)
        stream.writeByte(model.targetType.value)
        stream.writeByte(model.labelId)
        stream.writeString(model.labelName)
    }

    override fun start(continuation: Continuation<LabelModifyResponse?>) {
        postLabelRequest(this, LABEL_MODIFY_COMMAND_ID, "WM修改标签", LabelModifyResponse::class.java, continuation)
    }
}
