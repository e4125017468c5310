package com.selmetix.base;

import com.selmetix.base.cache.ToolBarCache;

import ui.data.TextViewModel;

/**
 * Puts the default texts of the navigation bars' back and home buttons into ToolBarCache, unless
 * they are set already.
 */
public final class ToolBarCacheModel {
    private ToolBarCacheModel() {
    }

    public static void set() {
        if (ToolBarCache.backText == null) {
            ToolBarCache.backText = new TextViewModel("", -855310, -855310, 15, 1);
        }
        if (ToolBarCache.homeText == null) {
            ToolBarCache.homeText = new TextViewModel("", -855310, -855310, 15, 1);
        }
    }
}
