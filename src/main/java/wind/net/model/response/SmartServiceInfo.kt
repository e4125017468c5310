package wind.net.model.response

/**
 * A smart-service answer (type 30), sent as JSON in the first body field: a text template whose
 * "{id}" places are filled with the formats, each a text that may be a link to open.
 */
class SmartServiceInfo(var content: Content? = null) : BaseInfo() {

    class Content(
        var template: String? = null,
        var formats: List<Format>? = null
    )

    class Format(
        var id: String? = null,
        var text: String? = null,
        var type: Int = 0,
        var url: String? = null,
        var shareCode: String? = null
    )
}
