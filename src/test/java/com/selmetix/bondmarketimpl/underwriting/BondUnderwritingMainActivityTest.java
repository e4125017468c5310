package com.selmetix.bondmarketimpl.underwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bond underwriting home screen opens with its layout and its title in the navigation bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BondUnderwritingMainActivityTest {
    @Test
    public void opensWithUnderwritingTitle() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        BondUnderwritingMainActivity activity =
                Robolectric.buildActivity(BondUnderwritingMainActivity.class).setup().get();
        assertEquals("债券承销", activity.navigationBar.getTitleView().getText().toString());
        assertNotNull(activity.findViewById(windinfo.android.brimelin.R.id.fragment_underwriting_main));
    }
}
