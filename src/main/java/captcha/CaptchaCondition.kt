package captcha

/** The captcha result (hn.VerifyPayload) under the name the login view model imports. */
typealias CaptchaCondition = hn.VerifyPayload
