package wind.net.model.response

/** A shared news item (type 101), sent as JSON in the first body field: its id and title. */
class NewsInfo(
    var newsId: String? = null,
    var title: String? = null
) : BaseInfo()
