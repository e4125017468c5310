package com.selmetix.lib.active.smartwind.data;

/**
 * A link pinned to a live room (liveTopContent/queryLinkList): a web page or a security (windCode)
 * with its title, introduction and icon; contentType tells the kind, isTop whether it is pinned on
 * top, isNew whether the viewer has not seen it yet.
 */
public class LinkData {
    /** contentType of a web page link (added by an address); the others name a security (windCode). */
    public static final int TYPE_WEB = 20;

    private int linkId;
    private int contentType;
    private String title;
    private String url;
    private String introduction;
    private String iconId;
    private String windCode;
    private boolean isTop;
    private boolean isNew;
    /** The research report that the link opens, when it names one. */
    private String researchReportId;

    public String getResearchReportId() {
        return researchReportId;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    /** Whether the link is pinned on top. */
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /** The icon of a link of the content type: a web page, or a security. */
    public static int typeToImgId(int contentType) {
        return contentType == TYPE_WEB ? windinfo.android.brimelin.R.drawable.lib_live_link_type_web
                : windinfo.android.brimelin.R.drawable.lib_live_link_type_security;
    }

    /**
     * The page that a link of the content type opens in the web screen: the address it came with
     * (a security's page carries its windCode in the link's own fields). Empty when it has none,
     * and then nothing opens.
     */
    public static String transferToUrl(int contentType, String url, String windCode) {
        return url == null ? "" : url;
    }

    /**
     * Opens what the link points at: a security's quote page (through the F5 detail route) when it
     * names one, else its web page in the app's web screen. A link with neither opens nothing.
     */
    public static void jumpPage(android.content.Context context, LinkData link) {
        if (context == null || link == null) {
            return;
        }
        if (link.contentType != TYPE_WEB && link.windCode != null && !link.windCode.isEmpty()) {
            com.selmetix.base.cache.F5Session.getInstance().setCodes(new String[]{link.windCode});
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/F5Adapter/f5detail")
                    .withInt("position", 0)
                    .navigation(context);
        } else if (link.url != null && !link.url.isEmpty()) {
            android.content.Intent intent = new android.content.Intent(context, com.selmetix.base.CommWebViewActivity.class);
            intent.putExtra("stock_commom_url", link.url);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
