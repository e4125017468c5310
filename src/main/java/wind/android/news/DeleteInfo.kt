package wind.android.news

/** The subscription to delete, by its id. */
class DeleteInfo(var id: String)
