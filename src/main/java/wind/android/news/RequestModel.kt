package wind.android.news

/** A call of the subscription service: the service method's name and its JSON arguments. */
class RequestModel(
    var methodName: String,
    var params: List<String>
)
