/*
 * Plain data item for one live-room footer navigation entry: a type string plus drawable, string
 * and color resource ids.
 */
package com.selmetix.peacall.live.room.api.data;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.selmetix.peacall.network.IData;

import cp.ColorRes2;

public class LiveFooterNavigationItem implements IData {

    public String naviType;

    @DrawableRes
    public int iconResId;

    @StringRes
    public int nameResId;

    /**
     * Defaults to the library's foot-navigation color selector, so callers only set it for a
     * different color.
     */
    @ColorRes
    public int colorResId = ColorRes2.lib_live_selector_color_foot_navi;
}
