package wind.android.news

/** The subscription to add, by its id. */
class SubscribeForAddInfo(var id: String)
