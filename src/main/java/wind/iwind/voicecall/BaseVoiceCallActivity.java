/*
 * Base activity for voice call screens: it calls the onPostInit hook right after super.onCreate
 * returns and sets the status bar from two color resources.
 */
package wind.iwind.voicecall;

import android.os.Bundle;

import app.res.ColorRes;

import wind.wm.base.WMBaseActivity;

public class BaseVoiceCallActivity extends WMBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPostInit();
    }
    /**
     * called after onCreate
     */
    @Override
    public void onPostInit() {
    }

    @Override
    public void setWindInfoStatusBarColor() {
        // Both colors come from resources, so the status bar follows the theme's values.
        setStatusBarColor(getResources().getColor(ColorRes.im_voice_call_background), getResources().getColor(ColorRes.windstock_toolbar_bg));
    }
}
