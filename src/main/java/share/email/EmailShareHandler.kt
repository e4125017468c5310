/*
 * Turns mail share parameters into an Android email intent and launches it from the stored
 * context. All four ShareHandler send methods go to dispatchEmail, which uses SENDTO with a mailto
 * URI when there are no attachments, SEND for one and SEND_MULTIPLE for more, then attaches the
 * resolved file URIs as streams. init must run first because it sets the lateinit context.
 * Parameters that are not MailShareParams produce no intent, and failures are reported only by a
 * toast.
 */
package share.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.share.config.ShareConfig
import com.selmetix.share.util.ShareFileUtils
import sharecallback.ShareCallback
import mailshare.MailShareParams
import sharehandler.ShareHandler
import sharehandler.ShareParams

/**
 * 分享功能实现类
 */
class EmailShareHandler : ShareHandler {

    /**
     * Set by init; reading it before init has run throws UninitializedPropertyAccessException,
     * which the catch in dispatchEmail turns into the failure toast.
     */
    lateinit var context: Context

    override fun init(context: Context, config: ShareConfig) {
        this.context = context
    }

    override fun sendEmail(params: ShareParams, callback: ShareCallback) {
        dispatchEmail(params, callback)
    }

    override fun sendEmailForward(params: ShareParams, callback: ShareCallback) {
        dispatchEmail(params, callback)
    }

    override fun sendEmailReply(params: ShareParams, callback: ShareCallback) {
        dispatchEmail(params, callback)
    }

    override fun sendEmailBatch(params: ShareParams, callback: ShareCallback) {
        dispatchEmail(params, callback)
    }

    fun dispatchEmail(params: ShareParams, callback: ShareCallback) {
        try {
            //邮件
            if (params is MailShareParams) {
                // Counts declared paths, not resolved URIs: one local and one resource path gives
                // 2 and SEND_MULTIPLE, even if a path later resolves to null.
                val n: Int = params.resPaths.size + params.localPaths.size

                val it: Intent = Intent()
                // With no attachments, a mailto URI is built by concatenation with subject and body
                // encoded, e.g. to "a@b", cc "c@d" gives "mailto:a@b?cc=c@d&subject=…&body=…".
                if (n == 0) {
                    it.setAction(Intent.ACTION_SENDTO)
                    it.data =
                        Uri.parse("mailto:" + params.to + "?cc=" + params.cc + "&subject=" + Uri.encode(params.subject) + "&body=" + Uri.encode(params.body))
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                } else {
                    if (n == 1) {
                        it.setAction(Intent.ACTION_SEND)
                    } else {
                        it.setAction(Intent.ACTION_SEND_MULTIPLE)
                    }

                    // Recipient and CC addresses go as one-element String arrays, the form these
                    // extras take.
                    it.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(params.to))
                    it.putExtra(Intent.EXTRA_CC, arrayOf<String>(params.cc))
                    it.putExtra(Intent.EXTRA_BCC, arrayOf<String>(""))
                    it.putExtra(Intent.EXTRA_SUBJECT, params.subject)
                    it.putExtra(Intent.EXTRA_TEXT, params.body)
                    it.setType("*/*")
                    it.setType("message/rfc822")

                    // Local paths are resolved before resource paths, so the stream order follows
                    // that, and paths that resolve to null are dropped.
                    val fileArrayList = ArrayList<Uri?>()
                    if (params.localPaths.isNotEmpty()) {
                        for (s in params.localPaths) {
                            val fileUri: Uri? = ShareFileUtils.toShareUri(s, it)
                            if (fileUri != null) {
                                fileArrayList.add(fileUri)
                            }
                        }
                    }
                    if (params.resPaths.isNotEmpty()) {
                        for (s in params.resPaths) {
                            val fileUri: Uri? = ShareFileUtils.resolveShareUri(s, it)
                            if (fileUri != null) {
                                fileArrayList.add(fileUri)
                            }
                        }
                    }

                    // With ACTION_SEND the one URI goes as a single EXTRA_STREAM; otherwise the URIs
                    // go as a list. An empty list adds no stream.
                    if (n == 1 && fileArrayList.size == 1) {
                        it.putExtra(Intent.EXTRA_STREAM, fileArrayList[0])
                    } else if (fileArrayList.isNotEmpty()) {
                        it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileArrayList)
                    }

                    // NEW_TASK lets startActivity work when the stored context is not an Activity.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when no installed app handles the intent; any other
            // failure falls to the generic toast below.
            ToastUtils.showLong("无可用邮件客户端!")
        } catch (e: Exception) {
            ToastUtils.showShort("分享失败")
        }
    }
}
