package com.selmetix.lib.pui.dialog;

import android.view.View;

/**
 * What a live page's tip dialog shows (RtcTipsDialog): its text and buttons with their listeners,
 * whether it may be cancelled, and after how long (milliseconds; 0 never) it closes by itself. A
 * page shows one dialog of a typeId at a time.
 */
public class TipsDialogBuilder {
    public String typeId;
    public String content;
    public String sureTxt;
    public String cancelTxt;
    public View.OnClickListener sureListener;
    public View.OnClickListener cancelListener;
    public boolean cancelAble = true;
    public long autoCancelTime;
}
