package com.selmetix.peacall.live.room.ui.bottom.intro

import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import tracking.PageSource

/**
 * 介绍页监听事件
 */
interface LiveBottomIntroListener {
    /**
     * 重试
     */
    fun onRetry()

    /**
     * 打开了介绍页
     * @param liveId 直播ID
     */
    fun onIntroPageOpened(liveId: Int, pageSource: PageSource)

    /**
     * 刷新
     */
    fun onRefresh()

    /**
     * 选择讲者
     */
    fun onSpeakerSelected(speakerId: Int)

    /**
     * 选择文档
     */
    fun onDocumentSelected(doc: LiveConvertedFile)

    /**
     * 关闭
     */
    fun onDismiss()

    /**
     * 点击了链接
     */
    fun onLinkClicked(data: LinkData)

    /**
     * seek到某个时间
     */
    fun onSeek(time: Long)

    /**
     * 事件上报
     */
    fun onEventReport(id: String, params: Map<String, String>)
}
