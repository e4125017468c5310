package com.selmetix.info.collect.model;

/**
 * One item of the reader's collection, as CollectHelper.addCollect keeps it: the info's id, title,
 * publish time and link, and its extension (JSON).
 */
public class CollectInfoModel {
    public String infoId;
    public String title;
    public String publishTime;
    public String url;
    public String extend;
}
