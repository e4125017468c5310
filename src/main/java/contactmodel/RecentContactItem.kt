package contactmodel

/**
 * One entry of the logged-in user's recent contacts as the server sends it: the conversation id
 * and the text after it (the date of the last message, "yyyyMMdd HHmmss").
 */
class RecentContactItem(val conversationId: Int, val date: String)
