package report

/**
 * One request's timing and size record for the eagle report ("MOBILE_FAST_INFO") of the data
 * platform requests: when it started and was answered (ms), the session and command it went to,
 * its serial number, the request and response sizes, and the server's name. toMap gives the
 * report's fields, keyed by these property names.
 */
class BottomOperateAdapter {
    var startTime: Long = 0
    var responseTime: Long = 0
    var sessionId: String? = null
    var commandTarget: String? = null
    var requestSize: Int = 0
    var serialNum: Int = 0
    var responseSize: Int = 0
    var serverName: String? = null

    fun toMap(): MutableMap<String, String> {
        return linkedMapOf(
            "startTime" to startTime.toString(),
            "responseTime" to responseTime.toString(),
            "sessionId" to (sessionId ?: ""),
            "commandTarget" to (commandTarget ?: ""),
            "requestSize" to requestSize.toString(),
            "serialNum" to serialNum.toString(),
            "responseSize" to responseSize.toString(),
            "serverName" to (serverName ?: "")
        )
    }
}
