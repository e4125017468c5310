package com.selmetix.infoimpl.model;

import java.util.List;

/**
 * The codes a news share carries: the news code (the first code of the news service's answer,
 * codeDocs) and the share code that the web server gives.
 */
public class InfoCodeModel {
    private List<CodeDoc> codeDocs;
    private String code;
    private String shareCode;

    public List<CodeDoc> getCodeDocs() {
        return codeDocs;
    }

    public void setCodeDocs(List<CodeDoc> codeDocs) {
        this.codeDocs = codeDocs;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    /** One document of the news service's answer: its codes. */
    public static class CodeDoc {
        private List<String> codeList;

        public List<String> getCodeList() {
            return codeList;
        }

        public void setCodeList(List<String> codeList) {
            this.codeList = codeList;
        }
    }
}
