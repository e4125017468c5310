package wind.android.news;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;

import java.util.List;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * A research report's detail screen, opened with the list it comes from ("titleList",
 * SimpleDocumentInfo items) and a NewsDetilToNextModel ("NewsDetilToNextModel") whose newsRankId
 * is the report's position. It shows the report's web page when it has one, otherwise its title;
 * the screen's title is the model's news type name. Its ResearchDetailControl marks the report
 * read and loads its abstract, shown under the title once it comes.
 */
public class ResearchDetailActivity extends ConfigSettingActivity {

    /** The report shown; null when the extras name none. */
    public SimpleDocumentInfo doc;
    /** The page controller over the opened list; null when the extras name no model. */
    public ResearchDetailControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NewsDetilToNextModel model = (NewsDetilToNextModel) getIntent().getSerializableExtra("NewsDetilToNextModel");
        Object list = getIntent().getSerializableExtra("titleList");
        if (model != null && list instanceof List) {
            List<?> items = (List<?>) list;
            if (model.newsRankId >= 0 && model.newsRankId < items.size()
                    && items.get(model.newsRankId) instanceof SimpleDocumentInfo) {
                doc = (SimpleDocumentInfo) items.get(model.newsRankId);
            }
        }
        String page = doc == null ? null : doc.getWebSiteUrls();
        if (!TextUtils.isEmpty(page)) {
            getIntent().putExtra(URL_KEY, page);
        }
        super.onCreate(savedInstanceState);
        if (model != null && !TextUtils.isEmpty(model.getNewsTypeName())) {
            setTitle(model.getNewsTypeName());
        }
        if (doc != null && TextUtils.isEmpty(page)) {
            showReport("");
        }
        if (model != null) {
            int position = model.newsRankId;
            control = new ResearchDetailControl(this, model);
            control.saveReadNews(position);
            control.requestNewsContent(position, success -> {
                if (success && control != null && doc != null && TextUtils.isEmpty(page)) {
                    String text = control.getStringNewsContent(position);
                    showReport(text == null ? "" : text);
                }
            });
        }
    }

    private void showReport(String text) {
        String title = doc.getDocTitle() == null ? "" : doc.getDocTitle();
        webView.loadDataWithBaseURL(null, "<h3>" + Html.escapeHtml(title) + "</h3><p>" + Html.escapeHtml(text) + "</p>",
                "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (control != null) {
            control.onDestroy();
            control = null;
        }
        super.onDestroy();
    }
}
