package app.reportsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selmetix.base.config.report.ReportSearchTipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import appcontext.AppContextHolder;
import windinfo.android.bussiness.report.search.domain.model.ReportSearchHistoryModel;

/**
 * The research report search keeps its history (newest first, no repeats) in the file store, so
 * the next search page finds it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportSearchPresenterImplTest {

    static class View implements ReportSearchView {
        @Override
        public void setPresenter(ReportSearchPresenter presenter) {
        }

        @Override
        public void showTips(List<ReportSearchTipGroup> result) {
        }

        @Override
        public void showEmpty() {
        }
    }

    @Before
    public void init() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void historyIsKeptNewestFirstForTheNextPage() {
        ReportSearchPresenterImpl first = new ReportSearchPresenterImpl(null, new View());
        first.saveHistory(new ReportSearchHistoryModel("bank"));
        first.saveHistory(new ReportSearchHistoryModel("bond"));
        first.saveHistory(new ReportSearchHistoryModel("bank"));
        first.saveHistory(new ReportSearchHistoryModel("  "));

        List<ReportSearchHistoryModel> history = new ReportSearchPresenterImpl(null, new View()).getHistory();
        assertEquals(2, history.size());
        assertEquals("bank", history.get(0).getName());
        assertEquals("bond", history.get(1).getName());

        first.deleteHistory(new ReportSearchHistoryModel("bank"));
        assertEquals("bond", new ReportSearchPresenterImpl(null, new View()).getHistory().get(0).getName());

        first.clearHistory();
        assertTrue(new ReportSearchPresenterImpl(null, new View()).getHistory().isEmpty());
    }
}
