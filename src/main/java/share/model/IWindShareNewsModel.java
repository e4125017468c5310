package share.model;

import com.selmetix.base.config.news.NewsTitleModel;

/**
 * A news item, notice or event that a page shares into a chat: a news title model (id, title,
 * time, summary, source, stock, ...) with the page's address and text.
 */
public class IWindShareNewsModel extends NewsTitleModel {

    public IWindShareNewsModel(String newsId, String title, String newsTime, String url, String windCode,
            String content) {
        this.newsId = newsId;
        this.title = title;
        this.newsTime = newsTime;
        this.url = url;
        this.windCode = windCode;
        this.content = content;
    }
}
