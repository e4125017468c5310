package labelapi

import com.selmetix.sky.api.data.ByteStreamReader
import kotlin.coroutines.Continuation
import labelrequest.LabelMembersRequest
import skyrequest.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.label.model.LabelBindResponse

/**
 * Puts contacts under a label or takes them off it on the IM server: the login, the contacts, the
 * label ids before and after, the label's name and whether it adds or deletes.
 */
class BindLabelApi : SkyRequest<LabelMembersRequest, LabelBindResponse>() {

    override fun serializeRequest(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(model.loginId)
        SerializeAssist.serializeIntList(model.targetIds, stream)
        stream.writeByte(model.beforeLabelId)
        stream.writeByte(model.afterLabelId)
        stream.writeString(model.labelName)
        stream.writeByte(model.bindType.value)
    }

    override fun start(continuation: Continuation<LabelBindResponse?>) {
        postLabelRequest(this, LABEL_BIND_COMMAND_ID, "WM绑定标签", LabelBindResponse::class.java, continuation)
    }
}
