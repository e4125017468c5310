package contactrequest

/** [app.contact.request.FriendCategoryQueryModel], under the package some callers import it from. */
typealias FriendCategoryQueryModel = app.contact.request.FriendCategoryQueryModel
