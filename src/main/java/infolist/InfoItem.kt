package infolist

import com.selmetix.info.model.Picture

/**
 * One item of an info (news) list as the list and a share of it read it: its time, title and
 * pictures.
 */
interface InfoItem {
    val infoTime: String?
    val infoTitle: String?
    val pics: List<Picture>?
}
