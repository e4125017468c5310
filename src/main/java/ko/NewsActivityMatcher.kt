/*
 * Reports whether the news page currently on top shows a given news id, and is registered with
 * AutoService as a NewsChecker.
 */
package ko

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.auto.service.AutoService
import com.selmetix.infoimpl.activity.WindInfoActivity
import r7.NewsChecker

/**
 * Judge whether current news page is on the top.
 */
@AutoService(NewsChecker::class)
class NewsActivityMatcher : NewsChecker {

    override fun isShowingNews(newsId: String?): Boolean {
        val top = ActivityUtils.getTopActivity()
        if (top is WindInfoActivity) {
            // If infoModel is null, infoId is null too, and TextUtils.equals then returns true
            // only when newsId is also null.
            return TextUtils.equals(top.getInfoModel()?.infoId, newsId)
        }
        // Any other top activity, including no activity at all, counts as not showing the news.
        return false
    }
}
