package com.selmetix.base.config.report;

import com.selmetix.base.config.news.ICommTitleModel;

import java.util.ArrayList;
import java.util.List;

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
    /** The report's attachments, as the list gave them or the detail page loaded them. */
    public List<AttachInfo> attachmentList;
    /** The report's abstract as loaded (markup kept). */
    public String content;
    /** The security codes the report concerns. */
    public List<RelevantCode> relevantCodes;
    private String authorOrgId;
    /** The ids of the report's researchers, comma-separated, as setResearchers got them. */
    private String researcherid;
    private List<ResearcherModel> researchers;
    private short docPermission;
    private short readTimes;
    private short pdfPermission;
    private boolean readOnly;
    private boolean anchorOrgLiving;
    private String anchorOrgSign;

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

    public List<AttachInfo> getAttachmentList() {
        return attachmentList;
    }

    public String getAuthorOrgId() {
        return authorOrgId;
    }

    public void setAuthorOrgId(String authorOrgId) {
        this.authorOrgId = authorOrgId;
    }

    public String getResearcherid() {
        return researcherid;
    }

    public List<ResearcherModel> getResearchers() {
        return researchers;
    }

    /** The researchers: ids[i] with names[i] (null where names is shorter); researcherid is set from ids. */
    public void setResearchers(List<String> ids, String[] names) {
        researchers = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            researchers.add(new ResearcherModel(ids.get(i), names != null && i < names.length ? names[i] : null));
        }
        researcherid = String.join(",", ids);
    }

    public short getDocPermission() {
        return docPermission;
    }

    public void setDocPermission(short docPermission) {
        this.docPermission = docPermission;
    }

    public void setReadTimes(short readTimes) {
        this.readTimes = readTimes;
    }

    public void setPdfPermission(short pdfPermission) {
        this.pdfPermission = pdfPermission;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setAnchorOrgLiving(boolean anchorOrgLiving) {
        this.anchorOrgLiving = anchorOrgLiving;
    }

    public void setAnchorOrgSign(String anchorOrgSign) {
        this.anchorOrgSign = anchorOrgSign;
    }
}
