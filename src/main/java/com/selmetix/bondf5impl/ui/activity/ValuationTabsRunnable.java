/*
 * Finishes the calculator's tab bar after the valuation lookup. The activity posts this runnable
 * with the status for its bond and a list already holding the three base tab titles.
 */
package com.selmetix.bondf5impl.ui.activity;

import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.ResourceUtils2;

import res.StringRes2;

public class ValuationTabsRunnable implements Runnable {
    public final List tabs;
    public final Integer valuationType;
public final F5BondCalculatorActivity activity;

    public ValuationTabsRunnable(F5BondCalculatorActivity activity, Integer valuationType, List tabs){this.activity=activity;
        this.valuationType=valuationType;
        this.tabs=tabs;


    }

    /**
     * Status 9 keeps the three base tabs and passes 3 to addItems. Any other status appends four
     * valuation tabs and passes 4, as initTabItems does. The bar then returns to tab 0.
     */
    @Override
    public void run() {
        try {
            if (valuationType != 9) {
                tabs.add(ResourceUtils2.getString(StringRes2.nw_CFETSValuation));
                tabs.add(ResourceUtils2.getString(StringRes2.nw_CSI_Value));
                tabs.add(ResourceUtils2.getString(StringRes2.nw_CSI_Value_Exercise));
                tabs.add(ResourceUtils2.getString(StringRes2.nw_SHCH_Valuation));
                activity.tabBar.addItems(tabs, 4, -1);
            } else {
                activity.tabBar.addItems(tabs, 3, -1);
            }
            activity.tabBar.setForceWrapContent(true);
            activity.tabBar.setIndex(0);

        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(F5BondCalculatorActivity.class.getName(), throwable);
        }
    }
}
