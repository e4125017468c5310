package com.selmetix.info.model;

import com.selmetix.base.config.report.AttachInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice (announcement) of the info library: a WindInfoModel whose id the notice code calls naId,
 * with the attachments it carries (e.g. the PDF that a link to a ".pdf" file stands for).
 */
public class WindNaModel extends WindInfoModel {
    private static final long serialVersionUID = 1L;

    private List<AttachInfo> attachmentList = new ArrayList<>();

    public String getNaId() {
        return getInfoId();
    }

    public void setNaId(String naId) {
        setInfoId(naId);
    }

    public List<AttachInfo> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachInfo> attachmentList) {
        this.attachmentList = attachmentList == null ? new ArrayList<>() : attachmentList;
    }
}
