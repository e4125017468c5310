package contactrequest

/** [app.contact.request.UpdateUserMarkModel], under the package some callers import it from. */
typealias UpdateUserMarkModel = app.contact.request.UpdateUserMarkModel
