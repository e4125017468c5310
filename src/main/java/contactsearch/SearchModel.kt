package contactsearch

/** The user search's parameters [app.contact.request.SearchRequest], under the name the search screen uses. */
typealias SearchModel = app.contact.request.SearchRequest
