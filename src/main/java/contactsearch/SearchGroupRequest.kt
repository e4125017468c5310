package contactsearch

/** The group search's parameters [contactrequest.SearchGroupModel], under the name the search screen uses. */
typealias SearchGroupRequest = contactrequest.SearchGroupModel
