package share.model;

/**
 * What a research report page shares into a chat: the report's id and title, its dealer, the
 * reader's permissions on the report and its PDF, and the broker.
 */
public class IWindShareRppModel {
    private final String docId;
    private final String docTitle;
    private final String docDealerName;
    private final String docPermission;
    private final String pdfPermission;
    private final String brokerid;

    public IWindShareRppModel(String docId, String docTitle, String docDealerName, String docPermission,
            String pdfPermission, String brokerid) {
        this.docId = docId;
        this.docTitle = docTitle;
        this.docDealerName = docDealerName;
        this.docPermission = docPermission;
        this.pdfPermission = pdfPermission;
        this.brokerid = brokerid;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getDocDealerName() {
        return docDealerName;
    }

    public String getDocPermission() {
        return docPermission;
    }

    public String getPdfPermission() {
        return pdfPermission;
    }

    public String getBrokerid() {
        return brokerid;
    }
}
