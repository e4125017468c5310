/*
 * Provides the same left drawer with a different attach container id. All content handling is
 * inherited unchanged.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import res.R

import androidx.fragment.app.FragmentManager

class LiveLeftContentDrawerWithoutNavi: LiveLeftContentDrawer() {

    override fun attachContentId(): Int = R.id.live_detail_content_container_hd_without_navi

    companion object {
        /**
         * 左侧内容显示的容器
         * UI中目前只有两种，带导航和不带导航的
         */
        fun newInstance(type: String, extras: Bundle?, fm: FragmentManager) : LiveLeftContentDrawerWithoutNavi {
            val navi = LiveLeftContentDrawerWithoutNavi()
            val args = Bundle().apply {
                putString("content_type", type)
                extras?.let {
                    putBundle("content_extras", it)
                }
            }
            navi.arguments = args
            navi.show(fm)
            return navi
        }
    }
}
