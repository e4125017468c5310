package com.selmetix.base;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Root of the app's pages that live inside a screen, as RootWindActivity is of the screens. A
 * change of the screen's size (a split window, a fold) is passed on to onScreenSizeChange.
 */
public class RootWindFragment extends Fragment {
    private int lastScreenWidthDp;
    private int lastScreenHeightDp;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean changed = newConfig.screenWidthDp != lastScreenWidthDp || newConfig.screenHeightDp != lastScreenHeightDp;
        lastScreenWidthDp = newConfig.screenWidthDp;
        lastScreenHeightDp = newConfig.screenHeightDp;
        if (changed) {
            onScreenSizeChange();
        }
    }

    /** Told when the screen the page shows on changed its size. */
    public void onScreenSizeChange() {
    }
}
