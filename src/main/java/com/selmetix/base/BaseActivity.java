package com.selmetix.base;

/**
 * Base of the app's ordinary (non-main) screens: a RootWindActivity, so it shows the app's style,
 * passes key and touch input to onInput/onTouch and can put a progress indicator over its body.
 */
public class BaseActivity extends RootWindActivity {

    /** The screen's body (getMainBodyView) that popups are shown over; set once content is set. */
    public android.view.View mainBody;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mainBody = getMainBodyView();
    }

    /** Takes the screen's title bar (its action bar, when it has one) off, or shows it again. */
    public void hideNavigationBar(boolean hide) {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (hide) {
                bar.hide();
            } else {
                bar.show();
            }
        }
    }
}
