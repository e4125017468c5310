/*
 * Chooses which child fragment fills box_media_top_content_container from the shared view model: a
 * loading fragment first, the player once a play URI exists, and a processing or error fragment
 * when none exists. It observes both the URI and the info LiveData; the URI decides the usual
 * case, and an info update can also force the error fragment when recordState is -1 and the info
 * has no play URL. Every swap uses replace with the same tag, so each swap drops the previous
 * child.
 */
package com.selmetix.peacall.live.box

import amtg.AmtgInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.peacall.live.R
import logging.Logger2

/**
 * 容器：监听播放地址/详情变化，在 box_media_top_content_container 中替换子 Fragment。
 */
class W3CBoxMediaTopWrapFragment : W3CBoxMediaBaseFragment() {
    
    companion object {
        private const val TAG = "ALPT/W3CBoxMediaTopWrapFragment"
    }

    
    /**
     * The loading fragment is committed before any observer is set, and it is replaced as soon as
     * the URI LiveData delivers a value, including null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lib_live_fragment_box_media_top_wrap, container, false)
        // 默认使用Loading Fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.box_media_top_content_container, W3CBoxMediaTopLoadingFragment(), "box_media_top_content")
            .commit()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听 URI
        viewModel.mediaPlayUriData().observe(viewLifecycleOwner) { uri ->
            onMediaUriChanged(uri)
        }
        // 监听详情（amtgInfo变化时）
        viewModel.amtgInfoData().observe(viewLifecycleOwner) { info ->
            onMediaDataChanged(info)
        }
    }

    /**
     * An empty or null URI is decided by the current recordState: -1 gives the error fragment, and
     * any other value or missing info gives processing. For example, a null URI with recordState
     * -1 gives error. A fresh player fragment is created for every non-empty URI.
     */
    private fun onMediaUriChanged(uri: String?) {
        Logger2.info(TAG, "on MediaPlayURIData change: $uri")

        // 构造目标 Fragment（error 场景在 onMediaDataChanged 再处理）
        val target = if (!TextUtils.isEmpty(uri)) {
            W3CBoxMediaTopPlayerFragment()
        } else {
            // 根据 recordState 决定 processing/error
            val rs = viewModel.amtgInfoData().value?.recordState
            if (rs == -1) W3CBoxMediaTopErrorFragment() else W3CBoxMediaTopProcessingFragment()
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.box_media_top_content_container, target, "box_media_top_content")
            .commit()
    }

    /**
     * Null info is ignored, and non-error states change nothing here, leaving the URI observer's
     * choice in place.
     */
    private fun onMediaDataChanged(info: AmtgInfo?) {
        info ?: return
        // 仅处理失败场景
        val state = info.recordState
        val uri = info.playUrl() 
        if (state == -1 && TextUtils.isEmpty(uri)) {
            childFragmentManager.beginTransaction()
                .replace(R.id.box_media_top_content_container, W3CBoxMediaTopErrorFragment(), "box_media_top_content")
                .commit()
        }
    }
}
