package windinfo.android.bussiness.report;

import windinfo.android.brimelin.R;
import windinfo.android.common.SkyQueryListActivity;

/**
 * The research reports found for the extra "search_words"; with "is_title_search" only the
 * reports' titles are searched, otherwise their whole text.
 */
public class ReportActivity extends SkyQueryListActivity {

    @Override
    protected String getScreenTitle() {
        return text(R.string.report_search_title);
    }

    @Override
    protected String buildCommand() {
        boolean titleOnly = getIntent().getBooleanExtra("is_title_search", false);
        return "SearchReport words=" + getIntent().getStringExtra("search_words") + " scope=" + (titleOnly ? "title" : "all");
    }
}
