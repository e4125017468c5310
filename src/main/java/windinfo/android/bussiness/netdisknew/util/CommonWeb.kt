package windinfo.android.bussiness.netdisknew.util

import android.content.Context
import android.content.Intent
import com.selmetix.base.CommWebViewActivity

/** Opens url in the app's common web page (CommWebViewActivity, extra "stock_commom_url"). */
fun openCommonWebActivity(context: Context?, url: String?) {
    if (context == null) {
        return
    }
    val intent = Intent(context, CommWebViewActivity::class.java)
    intent.putExtra("stock_commom_url", url)
    context.startActivity(intent)
}
