package c10

/**
 * A thing shared into a chat: its [type] (3 news, 4 bulletin, 5 report, 8 image, 9 message,
 * 11 new stock, 15 file ...), the shared data [content], and [stream] (a file or text that stands
 * in for it when there is no content).
 */
class ShareInfo(val type: Int, val content: Any?, val stream: Any? = null)
