package hn

/**
 * What the verification step hands back once a code was sent; a verify state carries one on to
 * the next step. No caller reads a field of it yet.
 */
open class VerifyPayload
