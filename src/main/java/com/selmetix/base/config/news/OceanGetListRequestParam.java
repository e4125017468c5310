package com.selmetix.base.config.news;

/**
 * The query of a document list of the document service: the media type of the documents (e.g.
 * "16" research reports), an extra condition (customParam_v2, e.g. "stattype:2"), and the page
 * asked for (page size and number, as text; pages count from 1).
 */
public class OceanGetListRequestParam {
    private String mediaType;
    private String customParam_v2;
    private String pagesize;
    private String pageno;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCustomParam_v2() {
        return customParam_v2;
    }

    public void setCustomParam_v2(String customParam_v2) {
        this.customParam_v2 = customParam_v2;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }
}
