/*
 * Registered through AutoService as the NewsDetailService implementation. openNewsDetail starts
 * ContentPagerActivity with the given Bundle as its extras, and does nothing when args is null.
 */
package news.bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.auto.service.AutoService
import com.selmetix.news.content.ui.ContentPagerActivity
import com.selmetix.wgm.bridge.news.NewsDetailService

@AutoService(NewsDetailService::class)
class NewsDetailServiceImpl:NewsDetailService {
    override fun openNewsDetail(uiContext: Context, args: Bundle?) {
        args?.let {
            uiContext.startActivity(
                Intent(
                    uiContext,
                    ContentPagerActivity::class.java,
                ).putExtras(it)
            )
        }
    }
}
