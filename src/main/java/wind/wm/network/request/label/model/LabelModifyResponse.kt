package wind.wm.network.request.label.model

import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.network.request.contact.RetCodeResponse

/**
 * The IM server's answer to creating a label: on success the new label's id (a byte, as the
 * contact groups' ids) and its name.
 */
class LabelModifyResponse : RetCodeResponse() {

    private var labelId: Byte = 0
    private var labelName: String? = null

    fun getLabelId(): Byte = labelId

    fun getLabelName(): String? = labelName

    override fun readResult(stream: ByteStreamReader) {
        labelId = stream.readByte()
        labelName = stream.readString(stream.readShort().toInt())
    }
}
