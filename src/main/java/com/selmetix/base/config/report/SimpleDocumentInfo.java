package com.selmetix.base.config.report;

import com.selmetix.base.config.news.ICommTitleModel;

/**
 * One research report of a list, as the pages hand it to the report detail page.
 */
public class SimpleDocumentInfo implements ICommTitleModel {
    private String docId;
    private String docTitle;
    /** The web page of a report kept on a website (see hasWebSite), else null. */
    private String webSiteUrls;
    /** "1" when the report is a web page (webSiteUrls) rather than a document. */
    private String hasWebSite;
    private short permissionType;
    /** When the report was stored, as the list gave it; the detail page shows it as the report's time. */
    private String docStoreTime;
    /** The report's author, as the list gave it. */
    private String docAuthorName;
    /** The report's source; 9999 marks a website report. */
    public int info_source_id;
    /** The id of the broker that issued the report, when a page names it. */
    private String brokerid;
    /** The name of the broker that issued the report, set together with brokerid. */
    public String doc_DealerName;
    /** Where the report's list was opened, which the detail page reports with each read; "" when none is named. */
    public String pageSource = "";

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocId(long docId) {
        this.docId = String.valueOf(docId);
    }

    /** The document's id, as the lists report the item (the same as getDocId). */
    public String getItemId() {
        return docId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getWebSiteUrls() {
        return webSiteUrls;
    }

    public void setWebSiteUrls(String webSiteUrls) {
        this.webSiteUrls = webSiteUrls;
    }

    public String getHasWebSite() {
        return hasWebSite;
    }

    public void setHasWebSite(String hasWebSite) {
        this.hasWebSite = hasWebSite;
    }

    public short getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(short permissionType) {
        this.permissionType = permissionType;
    }

    public int getInfo_source_id() {
        return info_source_id;
    }

    public void setInfo_source_id(int info_source_id) {
        this.info_source_id = info_source_id;
    }

    /** The time the list shows for the report: when it was stored (docStoreTime). */
    public String getItemTime() {
        return docStoreTime;
    }

    public String getDocStoreTime() {
        return docStoreTime;
    }

    public void setDocStoreTime(String docStoreTime) {
        this.docStoreTime = docStoreTime;
    }

    public String getDocAuthorName() {
        return docAuthorName;
    }

    public void setDocAuthorName(String docAuthorName) {
        this.docAuthorName = docAuthorName;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }
}
