package share

import com.selmetix.info.model.WindNewsListModel
import sharemodel.ShareContent

/**
 * The share of a news item: its link, its title and its time.
 */
object ShareContentBuilder {
    @JvmStatic
    fun build(model: WindNewsListModel): ShareContent =
        ShareContent(model.newsUrl ?: "", model.newsShortTitle ?: "", model.shortTime)
}
