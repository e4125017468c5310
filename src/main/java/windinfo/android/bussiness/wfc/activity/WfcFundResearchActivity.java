/*
 * Shows a screen that hosts a single FundsNewFilterFragment. onCreate applies the theme, runs the
 * base setup, sets the navigation title and inflates the layout, then adds the fragment to the
 * container view. A failure in either method is logged, and the screen stays as far as it got.
 */
package windinfo.android.bussiness.wfc.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.ui.R;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;

import v7.ThemeUtils;

import windinfo.android.bussiness.home.fundresearch.FundsNewFilterFragment;

public class WfcFundResearchActivity extends BaseActivity
{
    public FundsNewFilterFragment fundFilterFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // Applied before super.onCreate and setContentView so the style is in effect when the
            // base class and the layout build their views.
            ThemeUtils.applyTheme(this, windinfo.android.brimelin.R.style.AppTheme_black,
                    windinfo.android.brimelin.R.style.AppTheme_white);
            super.onCreate(savedInstanceState);
            navigationBar.setTitle(ResourceUtils2.getString(windinfo.android.brimelin.R.string.nw_fund_research));
            setContentView(windinfo.android.brimelin.R.layout.wfc_activity_fund_research);
            // Must follow setContentView, because the transaction targets the container view that
            // the inflated layout supplies.
            addFilterFragment();
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.WfcFundResearchActivity", t);
        }
    }

    private void addFilterFragment()
    {
        try
        {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fundFilterFragment = new FundsNewFilterFragment();
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fundFilterFragment)
                    .commit();
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.activity.WfcFundResearchActivity", t);
        }
    }


}
