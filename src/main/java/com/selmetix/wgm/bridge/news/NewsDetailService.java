package com.selmetix.wgm.bridge.news;

import android.content.Context;
import android.os.Bundle;

/**
 * Opens a news item's detail screen from another module; found through ServiceLoader.
 */
public interface NewsDetailService {
    /** Opens the detail screen with args as its extras; null args open nothing. */
    void openNewsDetail(Context uiContext, Bundle args);
}
