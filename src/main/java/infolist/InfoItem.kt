package infolist

import com.selmetix.info.model.Picture

/**
 * One item of an info (news) list as the list and a share of it read it: its id, time, title and
 * pictures; and, as a recommended list shows it, its source, its type label (shown before the
 * title), its recall types (comma-separated: "1" hot, "100" important), its media labels and the
 * kind of its media.
 */
interface InfoItem {
    val infoId: String?
    val infoTime: String?
    val infoTitle: String?
    val pics: List<Picture>?
    val source: String?
    val label: String
    val infoRecallType: String?
    val mediaLabel: List<String>?
    val mediaType: Int?
}
