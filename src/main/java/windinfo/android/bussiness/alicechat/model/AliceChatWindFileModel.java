package windinfo.android.bussiness.alicechat.model;

/**
 * A notice (announcement) that the Alice chat page asks to open: its id, title and attachment count.
 */
public class AliceChatWindFileModel {
    private String noticeid;
    private String noticetitle;
    private int attachcounts;

    public String getNoticeid() {
        return noticeid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticetitle() {
        return noticetitle;
    }

    public void setNoticetitle(String noticetitle) {
        this.noticetitle = noticetitle;
    }

    public int getAttachcounts() {
        return attachcounts;
    }

    public void setAttachcounts(int attachcounts) {
        this.attachcounts = attachcounts;
    }
}
