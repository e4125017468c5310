package contactmodel

/** The groups query's parameters [contactrequest.SearchGroupsModel], under the name some callers use. */
typealias SearchGroupsRequest = contactrequest.SearchGroupsModel
