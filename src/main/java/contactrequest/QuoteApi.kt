package contactrequest

import skyrequest.RequestModel

/** The query of the recent conversations of the chat user loginUserId. */
class QuoteApi(val loginUserId: Int) : RequestModel
