package contactmodel

/**
 * A user's business card as the chat server sends it, fields in wire order: the card id, ten text
 * fields of the card (named after a card's usual fields; no screen reads them yet), and the
 * user's chat id.
 */
class UserInfoCard(
    val cardId: Long,
    val name: String?,
    val englishName: String?,
    val company: String?,
    val department: String?,
    val title: String?,
    val mobile: String?,
    val tel: String?,
    val email: String?,
    val address: String?,
    val remark: String?,
    val imUserId: Int
)
