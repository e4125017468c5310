package captcha;

/**
 * What the slider captcha page is opened with: its URL and the site code sent with it.
 */
public class CaptchaParams {
    private String url;
    private String siteCode;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteCode() {
        return siteCode;
    }
}
