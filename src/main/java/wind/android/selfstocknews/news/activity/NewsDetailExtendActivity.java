package wind.android.selfstocknews.news.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.news.NewsTitleModel;

import java.util.List;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * A news item's detail screen, opened with the list it comes from ("titleList", NewsTitleModel
 * items) and a NewsDetilToNextModel ("NewsDetilToNextModel") whose newsRankId is the item's
 * position. It shows the item's web page (its snap) when it has one, otherwise its title and time;
 * the screen's title is the model's news type name. "gateway" tells where it was opened from.
 */
public class NewsDetailExtendActivity extends ConfigSettingActivity {

    /** The item shown; null when the extras name none. */
    public NewsTitleModel news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NewsDetilToNextModel model = (NewsDetilToNextModel) getIntent().getSerializableExtra("NewsDetilToNextModel");
        Object list = getIntent().getSerializableExtra("titleList");
        if (model != null && list instanceof List) {
            List<?> items = (List<?>) list;
            if (model.newsRankId >= 0 && model.newsRankId < items.size()
                    && items.get(model.newsRankId) instanceof NewsTitleModel) {
                news = (NewsTitleModel) items.get(model.newsRankId);
            }
        }
        if (news != null && !TextUtils.isEmpty(news.snap)) {
            getIntent().putExtra(URL_KEY, news.snap);
        }
        super.onCreate(savedInstanceState);
        if (model != null && !TextUtils.isEmpty(model.getNewsTypeName())) {
            setTitle(model.getNewsTypeName());
        }
        if (news != null && TextUtils.isEmpty(news.snap)) {
            String html = "<h3>" + Html.escapeHtml(news.title == null ? "" : news.title) + "</h3><p>"
                    + Html.escapeHtml(news.newsTime == null ? "" : news.newsTime) + "</p>";
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
