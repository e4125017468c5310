package com.selmetix.base.config.report;

import java.io.Serializable;

/**
 * One attachment of a report or notice: its id, file name, the name shown for it and its link.
 */
public class AttachInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attachId;
    private String attachName;
    private String displayName;
    private String attachUrl;
    private int attachSize;
    private String type;
    private String extName;
    private String docTitle;
    private short pdfPermission;
    private boolean readOnly;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setAttachSize(int attachSize) {
        this.attachSize = attachSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public void setPdfPermission(short pdfPermission) {
        this.pdfPermission = pdfPermission;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Whether the attachment is of a kind the app opens (pdf, word, excel, powerpoint, text or
     * web page). Its extension is worked out here when not set: from the type, else from the
     * file name's suffix.
     */
    public boolean isSupportedEx() {
        if (extName == null || extName.isEmpty()) {
            String name = type != null && !type.isEmpty() ? type : attachName;
            extName = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        }
        return java.util.Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "html", "htm")
                .contains(extName.toLowerCase(java.util.Locale.ROOT));
    }
}
