package com.selmetix.base.config.report;

import com.selmetix.base.config.news.ICommTitleModel;

/**
 * One research report of a list, as the pages hand it to the report detail page.
 */
public class SimpleDocumentInfo implements ICommTitleModel {
    private String docId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
