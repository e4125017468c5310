package sharehandler

/**
 * What a share handler is asked to send; each kind of share (e.g. mailshare.MailShareParams)
 * carries its own fields.
 */
open class ShareParams
