package com.selmetix.oversea.overseabond;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bond.quote.BondQuote;

/**
 * The overseas bond quotation's add-to-watchlist: the progress that covers the screen while the
 * watchlist is asked goes away again.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasBondQuotationActivityTest {

    @Test
    public void bondsTheWatchlistTakesNoneOfLeaveTheScreenFree() {
        OverseasBondQuotationActivity activity = addToWatchlist(null);
        assertTrue(activity.progressView == null || activity.progressView.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theWatchlistsAnswerFreesTheScreen() {
        OverseasBondQuotationActivity activity = addToWatchlist(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.progressView.getVisibility() != View.VISIBLE);
    }

    private static OverseasBondQuotationActivity addToWatchlist(Integer position) {
        OverseasBondQuotationActivity activity = Robolectric.buildActivity(OverseasBondQuotationActivity.class).setup().get();
        BondQuote bond = new BondQuote();
        bond.setWindCode("XS1234567890");
        bond.setPosition(position);
        List<BondQuote> selected = new ArrayList<>();
        selected.add(bond);
        activity.viewModel.getAdapter().getSelectedItems().setValue(selected);
        activity.addSelectedToWatchlist();
        return activity;
    }
}
