package sharehandler

import android.content.Context
import com.selmetix.share.config.ShareConfig
import sharecallback.ShareCallback

/**
 * Sends a share through one channel (e.g. e-mail): set up once with init, then a send for a new
 * mail, a forward, a reply or a mail to several recipients.
 */
interface ShareHandler {
    fun init(context: Context, config: ShareConfig)

    fun sendEmail(params: ShareParams, callback: ShareCallback)

    fun sendEmailForward(params: ShareParams, callback: ShareCallback)

    fun sendEmailReply(params: ShareParams, callback: ShareCallback)

    fun sendEmailBatch(params: ShareParams, callback: ShareCallback)
}
