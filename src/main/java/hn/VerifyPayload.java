package hn;

/**
 * What the verification step (the captcha that comes before a code is sent) hands back: its
 * result token and ticket, which go with the send request. A verify state carries one on to the
 * next step; captcha.CaptchaCondition and verify.VerifyPayload name this same class.
 */
public class VerifyPayload {
    private String resultToken;
    private String ticket;

    public String getResultToken() {
        return resultToken;
    }

    public void setResultToken(String resultToken) {
        this.resultToken = resultToken;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
