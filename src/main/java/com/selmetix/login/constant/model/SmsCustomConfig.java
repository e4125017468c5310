package com.selmetix.login.constant.model;

/**
 * 短信配置: how the host app customises the verification SMS and e-mail (set through
 * LoginApi.setSmsCustomConfig): the code's length, the message templates in Chinese and English,
 * the password reset's templates, and whether codes go by the 28236 protocol.
 */
public class SmsCustomConfig {
    public boolean enable28236 = true;
    public int verifyCodeLength = 6;
    public String smsTypeCn = "";
    public String smsTypeEn = "";
    public String emailTypeCn = "";
    public String emailTypeEn = "";
    public String smsLoginContentCn = "";
    public String smsLoginContentEn = "";
    public String restPasswordSmsType = "";
    public String restPasswordEmailType = "";

    public int getVerifyCodeLength() {
        return verifyCodeLength;
    }

    public String getSmsTypeCn() {
        return smsTypeCn;
    }

    public String getSmsTypeEn() {
        return smsTypeEn;
    }

    public String getEmailTypeCn() {
        return emailTypeCn;
    }

    public String getEmailTypeEn() {
        return emailTypeEn;
    }

    public String getSmsLoginContentCn() {
        return smsLoginContentCn;
    }

    public String getSmsLoginContentEn() {
        return smsLoginContentEn;
    }
}
