package windinfo.android.common;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.BaseFragment;
import com.selmetix.sky.SkyLoginManager;

import sky.SkyLoginListener;

/**
 * Base of the main screen's tab pages. On top of BaseFragment it keeps whether the page is hidden
 * (hidden), passes on changes of the market connection's speed status (onSpeedStatusChange), tells
 * the page when the screen size changed (onScreenSizeChange), and asks it to load its data again
 * (onReload) when a login succeeds again after an earlier one, since the new session's data may
 * differ.
 */
public class BaseFragment4WinfInfo extends BaseFragment {
    /** Whether the page is hidden behind another tab. */
    public boolean hidden;

    private boolean loggedInBefore;
    private int lastScreenWidthDp = -1;
    private int lastScreenHeightDp = -1;

    private final SkyLoginListener speedListener = new SkyLoginListener() {
        @Override
        public void onSpeedStatusChange(int status, String msg) {
            BaseFragment4WinfInfo.this.post(() -> BaseFragment4WinfInfo.this.onSpeedStatusChange(status, msg));
        }

        @Override
        public void onImSkyStatusChange(int status, String msg) {
        }

        @Override
        public void onSkyStatusChange(int status, String msg) {
        }

        @Override
        public void onSkyLoginResp(int rspKey) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkyLoginManager.getInstance().addStatusListener(speedListener);
        Configuration config = getResources().getConfiguration();
        lastScreenWidthDp = config.screenWidthDp;
        lastScreenHeightDp = config.screenHeightDp;
    }

    @Override
    public void onDestroy() {
        SkyLoginManager.getInstance().removeStatusListener(speedListener);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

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

    @Override
    public void onSkyLoginResp(int errorCode) {
        super.onSkyLoginResp(errorCode);
        if (errorCode != 0) {
            return;
        }
        if (loggedInBefore && isAdded()) {
            onReload();
        }
        loggedInBefore = true;
    }

    /** Told when the market connection's speed status changes; status 0 means it recovered. */
    public void onSpeedStatusChange(int status, String message) {
    }

    /** Told when the screen the page shows on changed its size. */
    public void onScreenSizeChange() {
    }

    /** Asks the page to load its data again. */
    public void onReload() {
    }
}
