/*
 * Shows a BBQMarketFragment in a themed screen. onCreate sets the theme, title and layout, puts
 * the fragment into R.id.container, records the ACTION_ZJZQ user action and registers that same
 * key with EventBus. Back presses first go to EventBus under that key and fall through to the
 * default handling only when dispatch returns false. Three-finger sliding is enabled and sends a
 * cast command.
 */
package windinfo.android.bussiness.setting.debt;

import android.os.Bundle;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import cast.CastCommand;

import event.EventBus;

import res.R;

import theme.ThemeHelper;

import utils.ResourceUtils;

public class BBQActivity extends AppeltActivity {

    @Override
    public boolean isSupportThreeFingerSliding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is applied before super.onCreate and setContentView so that the inflated
            // layout takes the black or white style.
            ThemeHelper.applyTheme(this, R.style.AppTheme_black,R.style.AppTheme_white);
            super.onCreate(savedInstanceState);

            setFunctionId("922601750035");
            setNavigationTitle(ResourceUtils.getString(R.string.find_ima_bond_tab));

            setContentView(R.layout.activity_bbq);

            fragment = new BBQMarketFragment();

            // replace rather than add, so the container holds only this one fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

            UserActionTracker.track("ACTION_ZJZQ");

            EventBus.getInstance().register("ACTION_ZJZQ");
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.BBQActivity", th);
        }
    }

    @Override
    public void onBack() {
        try {
            // A true result from dispatch means a registered handler consumed the back press, and
            // the default back is skipped.
            if (!EventBus.getInstance().dispatch("ACTION_ZJZQ", this)) {
                super.onBack();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.BBQActivity", th);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            // The fragment reference is dropped after super.onDestroy so the destroyed activity no
            // longer holds it.
            fragment = null;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.BBQActivity", th);
        }
    }

    @Override
    public void onThreeFingerSliding() {
        try {
            super.onThreeFingerSliding();
            CastCommand.send("cmdid=3012");
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.debt.BBQActivity", th);
        }
    }

}
