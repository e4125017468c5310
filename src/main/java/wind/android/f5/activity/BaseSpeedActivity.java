package wind.android.f5.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selmetix.base.BaseActivity;
import com.selmetix.sky.SkyLoginManager;

import app.f9.api.BottomToolBarFactory;
import locator.ServiceLocator;
import sky.SkyLoginListener;
import ui.listener.TouchEventListener;
import wind.android.f5.view.base.CBaseView;

/**
 * Base of the quote detail screens: a BaseActivity (title bar over a body) that hears the quote
 * connection's status (onSpeedStatusChange, on the main thread) while it lives, names the
 * detail view on show (getCurrentDetailView, none here), and holds the model of the bottom bar
 * its subclass shows under the pages (bottomBarModel: the bar of the registered BottomToolBarFactory, which
 * hears the screen's bar touches; null while none is registered).
 */
public class BaseSpeedActivity extends BaseActivity {

    /** The bar under the detail pages: its view for a code, and what it does as the screen goes. */
    public interface BottomBarModel {
        /** The bar's view for windCode (with room for an ad when hasAdsView); null for no bar. */
        View createBottomView(Activity activity, boolean hasAdsView, String windCode);

        /** Whether the title's second row (change, tags) is shown with this bar. */
        boolean isSubTitleVisible();

        /** The title's share icon (the bar item tagged 600) was tapped: the bar's share acts. */
        void onShadeClick();

        void onResume();

        void onPause();

        void onDestroy();
    }

    public BottomBarModel bottomBarModel;

    /**
     * The bar of the registered BottomToolBarFactory: its toolbar for the code, its share button for
     * the title's share icon; it refreshes on resume and is released when the screen goes. The
     * factory's onPause and onStop add and remove the security from the watchlist, so they are not
     * screen events here.
     */
    static final class ToolBarModel implements BottomBarModel {
        private final BottomToolBarFactory factory;

        ToolBarModel(BottomToolBarFactory factory) {
            this.factory = factory;
        }

        @Override
        public View createBottomView(Activity activity, boolean hasAdsView, String windCode) {
            return factory.createToolBar(activity, hasAdsView, windCode);
        }

        @Override
        public boolean isSubTitleVisible() {
            return factory.isAvailable();
        }

        @Override
        public void onShadeClick() {
            factory.clickShareButton();
        }

        @Override
        public void onResume() {
            factory.onResume();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroy() {
            factory.onDestroy();
        }
    }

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
        BottomToolBarFactory factory = ServiceLocator.get(BottomToolBarFactory.class);
        if (factory != null) {
            if (this instanceof TouchEventListener) {
                factory.setTouchEventListener((TouchEventListener) this);
            }
            bottomBarModel = new ToolBarModel(factory);
        }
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
