package infohost

import com.selmetix.info.model.WindInfoModel

/**
 * A screen of the info library that shows one item: the item (null before it is known), which its
 * share and float buttons send on.
 */
interface ChatSendSource {
    fun getInfoModel(): WindInfoModel?
}
