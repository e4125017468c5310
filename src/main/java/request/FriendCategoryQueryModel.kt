package request

/** [app.contact.request.FriendCategoryQueryModel], under the package the login flow imports it from. */
typealias FriendCategoryQueryModel = app.contact.request.FriendCategoryQueryModel
