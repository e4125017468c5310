package windinfo.android.bussiness.alicechat.model;

/**
 * A link that the Alice chat page asks to open: its address, the function id that may name a page
 * of the app instead, the page to open it in ("AliceReader" for the reader) and, as "1", whether it
 * shows in the white skin.
 */
public class AliceChatUrlInfo {
    private String url;
    private String functionid;
    private String page;
    private String isforcewhitetheme;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsforcewhitetheme() {
        return isforcewhitetheme;
    }

    public void setIsforcewhitetheme(String isforcewhitetheme) {
        this.isforcewhitetheme = isforcewhitetheme;
    }
}
