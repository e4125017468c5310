package wind.net.model.response

/**
 * A smart-service answer (type 30), sent as JSON in the first body field: a text template whose
 * "{format:id}" places are filled with the formats, each a text that may be a link ("link") or
 * bold ("bold").
 */
class SmartServiceInfo(var content: Content? = null) : BaseInfo() {

    class Content(
        var template: String? = null,
        var formats: List<Format>? = null
    )

    class Format(
        var id: String? = null,
        var text: String = "",
        var type: String? = null,
        var url: String? = null,
        var shareCode: String? = null
    )
}
