package mailshare

import sharehandler.ShareParams

/**
 * A mail to send: recipient, copy, subject and body, and its attachments, given as paths of local
 * files (localPaths) or as paths or Uris of the app's shared files (resPaths).
 */
class MailShareParams(
    var to: String = "",
    var cc: String = "",
    var subject: String = "",
    var body: String = "",
    var resPaths: List<String> = emptyList(),
    var localPaths: List<String> = emptyList()
) : ShareParams()
