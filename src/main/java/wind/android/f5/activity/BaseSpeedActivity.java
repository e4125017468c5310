package wind.android.f5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selmetix.base.BaseActivity;
import com.selmetix.sky.SkyLoginManager;

import sky.SkyLoginListener;
import wind.android.f5.view.base.CBaseView;

/**
 * Base of the quote detail screens: a BaseActivity (title bar over a body) that hears the quote
 * connection's status (onSpeedStatusChange, on the main thread) while it lives, names the
 * detail view on show (getCurrentDetailView, none here), and holds the model of the bottom bar
 * its subclass shows under the pages (bottomBarModel; null while the screen shows no bar).
 */
public class BaseSpeedActivity extends BaseActivity {

    /** The bar under the detail pages: its view for a code, and what it does as the screen goes. */
    public interface BottomBarModel {
        /** The bar's view for windCode (with room for an ad when hasAdsView); null for no bar. */
        View createBottomView(Activity activity, boolean hasAdsView, String windCode);

        /** Whether the title's second row (change, tags) is shown with this bar. */
        boolean isSubTitleVisible();

        /** The shade mask the bar laid over the screen was tapped. */
        void onShadeClick();

        void onResume();

        void onPause();

        void onDestroy();
    }

    public BottomBarModel bottomBarModel;

    private final SkyLoginListener statusListener = new SkyLoginListener() {
        @Override
        public void onSpeedStatusChange(int status, String msg) {
            post(() -> BaseSpeedActivity.this.onSpeedStatusChange(status, msg));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkyLoginManager.getInstance().addListener(statusListener);
    }

    /** The quote connection's status changed (or a screen asks for a refresh with status 0). */
    public void onSpeedStatusChange(int status, String msg) {
    }

    /** The detail view of the page on show; null when there is none. */
    public CBaseView getCurrentDetailView() {
        return null;
    }

    /** The same as getCurrentDetailView, under the name the page views use. */
    public CBaseView getCurrentView() {
        return getCurrentDetailView();
    }

    @Override
    protected void onDestroy() {
        SkyLoginManager.getInstance().removeListener(statusListener);
        super.onDestroy();
    }
}
