package contactmodel

/** One entry of the logged-in user's recent contacts: the contact's id and name. */
class RecentContactItem(val userId: Int, val userName: String?)
