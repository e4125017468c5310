package wind.android.news

/** The subscription to update, by its id, with its new status. */
class SubscribeForUpdateInfo(var id: String, var status: Int)
