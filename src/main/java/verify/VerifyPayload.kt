package verify

/** The captcha result (hn.VerifyPayload) under the name the login form imports. */
typealias VerifyPayload = hn.VerifyPayload
