package com.selmetix.info.model;

/**
 * A research report of the info library: a WindInfoModel whose id and title the report code also
 * calls docId and docTitle, with its broker (siteId, siteName), its link (docUrl, for reports kept on
 * a web site), its permission kind and its abstract permission (0: none) and PDF permission (0: none, null: not known), and the page that
 * opened it (pageSource, reported with each read).
 */
public class WindResearchModel extends WindInfoModel {
    private static final long serialVersionUID = 1L;

    private String siteId;
    private String siteName;
    private String docUrl;
    private int permissionType;
    private int absPermission;
    private Integer pdfPermission;
    private String pageSource;

    public String getDocId() {
        return getInfoId();
    }

    public void setDocId(String docId) {
        setInfoId(docId);
    }

    public String getDocTitle() {
        return getTitle();
    }

    public void setDocTitle(String docTitle) {
        setTitle(docTitle);
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public int getAbsPermission() {
        return absPermission;
    }

    public void setAbsPermission(int absPermission) {
        this.absPermission = absPermission;
    }

    public Integer getPdfPermission() {
        return pdfPermission;
    }

    public void setPdfPermission(Integer pdfPermission) {
        this.pdfPermission = pdfPermission;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}
