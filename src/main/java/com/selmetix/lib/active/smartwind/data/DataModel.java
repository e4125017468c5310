package com.selmetix.lib.active.smartwind.data;

import android.text.TextUtils;

/** A row of the smart-wind search list: an entry's name, its code, its kind's name and its page. */
public class DataModel {
    /** LinkData content type of a security (any kind but a web page names one). */
    public static final int TYPE_SECURITY = 1;

    public String name;
    public String windCode;
    public String type;
    public String url;

    /** The LinkData content type of a row of the kind: a web page when it names none, else a security. */
    public static int changeContentType(String type) {
        return TextUtils.isEmpty(type) ? LinkData.TYPE_WEB : TYPE_SECURITY;
    }
}
