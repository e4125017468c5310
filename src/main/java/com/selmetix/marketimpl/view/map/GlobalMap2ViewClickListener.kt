package com.selmetix.marketimpl.view.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ClickFilterUtil
import com.selmetix.base.cache.F5Session

/**
 * A tap on the world map's background: opens the quote detail of the map's indices, starting at
 * the first (the Shanghai composite), the same screen the tiles open.
 */
class GlobalMap2ViewClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickFilterUtil.isFastClick()) {
            return
        }
        F5Session.getInstance().saveWindCodes(GlobalMap2View.windCodes)
        val bundle = Bundle()
        bundle.putInt("position", 0)
        val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
        intent.setPackage(context.packageName)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
