package request

/** [app.contact.request.UpdateUserMarkModel] (the user mark update's request body), under the name some callers use. */
typealias UpdateUserMarkRequest = app.contact.request.UpdateUserMarkModel
