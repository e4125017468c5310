package app.f9.api;

import android.content.Context;
import android.view.View;

import ui.listener.TouchEventListener;

/**
 * The quote detail screen's bottom toolbar (registered through AutoService): the bar's view for a
 * code, the share button of the bar (which the title's share icon clicks), the watchlist actions
 * of the bar (onPause adds the security, onStop removes it, as the implementation does) and what
 * the bar does as the screen resumes and goes.
 */
public interface BottomToolBarFactory {
    View createToolBar(Context context, boolean InitTips, String stockCode);

    void clickShareButton();

    boolean isAvailable();

    void onDestroy();

    void onResume();

    void onPause();

    void onStop();

    void setTouchEventListener(TouchEventListener listener);

    void release();
}
