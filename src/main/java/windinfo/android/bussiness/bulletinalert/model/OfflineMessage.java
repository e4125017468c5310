package windinfo.android.bussiness.bulletinalert.model;

import java.io.Serializable;

/**
 * One alert message kept for the user while offline (alert box, home alert component). Parsed from
 * JSON by its setters. Natural order is newest first by dateTime ("yyyy-MM-dd HH:mm:ss", which
 * sorts as text); messages without a time go last.
 */
public class OfflineMessage implements Serializable, Comparable<OfflineMessage> {
    private String msgId;
    private String msgContent;
    private String dateTime;
    private int templateCode;
    private int mouduleCode;
    private String mobileRedictContent;
    private String wftRedictContent;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(int templateCode) {
        this.templateCode = templateCode;
    }

    public int getMouduleCode() {
        return mouduleCode;
    }

    public void setMouduleCode(int mouduleCode) {
        this.mouduleCode = mouduleCode;
    }

    public String getMobileRedictContent() {
        return mobileRedictContent;
    }

    public void setMobileRedictContent(String mobileRedictContent) {
        this.mobileRedictContent = mobileRedictContent;
    }

    public String getWftRedictContent() {
        return wftRedictContent;
    }

    public void setWftRedictContent(String wftRedictContent) {
        this.wftRedictContent = wftRedictContent;
    }

    @Override
    public int compareTo(OfflineMessage other) {
        String mine = dateTime == null ? "" : dateTime;
        String theirs = other == null || other.dateTime == null ? "" : other.dateTime;
        return theirs.compareTo(mine);
    }
}
