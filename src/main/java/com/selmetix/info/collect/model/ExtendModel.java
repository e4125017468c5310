package com.selmetix.info.collect.model;

/**
 * What a collected research report keeps beside its title and link (sent as JSON with the
 * collect): its broker's name and id and the reader's abstract (doc) and PDF permissions.
 */
public class ExtendModel {
    private String brokername;
    private String brokerId;
    private short docPermission;
    private short pdfPermission;

    public String getBrokername() {
        return brokername;
    }

    public void setBrokername(String brokername) {
        this.brokername = brokername;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public short getDocPermission() {
        return docPermission;
    }

    public void setDocPermission(short docPermission) {
        this.docPermission = docPermission;
    }

    public short getPdfPermission() {
        return pdfPermission;
    }

    public void setPdfPermission(short pdfPermission) {
        this.pdfPermission = pdfPermission;
    }
}
