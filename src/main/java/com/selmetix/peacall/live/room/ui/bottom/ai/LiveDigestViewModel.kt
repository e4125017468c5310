/*
 * Fetches a live's AI content and tracks which part of it matches the playback position. The main
 * digest, Q&A digest, mind map and summary each come from an RxJava request and are posted to
 * LiveData for the UI. Which optional parts exist is kept as a bit mask in digestFlags: 1 when the
 * digest has status 2, 2 for a mind map and 4 for Q&A items. Start and end seconds are set on
 * items by formatDigestResult and publishDigestItems. onPlayProgress then uses them to pick the
 * current chapter and digest index. Response code 720302 is turned into a fuse event.
 */
package com.selmetix.peacall.live.room.ui.bottom.ai

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.lib.player.superplayer.model.SuperPlayer
import com.selmetix.peacall.live.api.data.LiveSummaryDigest
import com.selmetix.peacall.live.room.api.data.LiveAiFuseData
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveDigestResult
import com.selmetix.peacall.live.room.ui.bottom.ai.api.data.LiveMermaidResult
import mainthread.MainSchedulers
import timeutil.TimeFormat
import summaryapi.FinanceDataHolder
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler
import observer.ResponseObserver
import digestapi.MermaidApiClient

/**
 * Acts as the player's progress callback, so onPlayProgress can keep chapterIndex and digestIndex
 * in step with playback.
 */
class LiveDigestViewModel : LoadingViewModel(), SuperPlayer.PlayProgressCallback {

    private val _digestResult = MutableLiveData<LiveDigestResult>()
    /**
     * Mirrors flagBits; addFlag posts every change here.
     */
    private val _digestFlags = MutableLiveData<Int>()
    private val tabIndex =  MutableLiveData<Int>()
    /**
     * Holds -1 when playback is in no known chapter; onPlayProgress treats any out-of-range value
     * the same way.
     */
    private val _chapterIndex = MutableLiveData<Int>()
    private val _digestIndex = MutableLiveData<Int>()
    private val _title = MutableLiveData<String>()
    /**
     * Total play time in milliseconds, or -1 until setTotalTime runs; formatDigestResult only
     * closes the last item when this is at least 0.
     */
    private var totalDuration = -1L
    /**
     * Bits are only ever ORed in and never cleared, so a flag stays set for the life of the view
     * model.
     */
    private var flagBits = 0
    private val _summaryDigest = MutableLiveData<LiveSummaryDigest>()
    private val _digestItems = MutableLiveData<List<LiveDigestItem>>()
    private val _fuseData = MutableLiveData<LiveAiFuseData>()
    private val _digestTags = MutableLiveData<List<String>>()

    /** The live's digest tags, as its room meta gives them. */
    val digestTags: LiveData<List<String>>
        get() = _digestTags

    val digestResult: LiveData<LiveDigestResult>
        get() = _digestResult
    val digestFlags: LiveData<Int>
        get() = _digestFlags
    val title: LiveData<String>
        get() = _title
    val fuseData: LiveData<LiveAiFuseData>
        get() = _fuseData
    val chapterIndex: LiveData<Int>
        get() = _chapterIndex
    val digestIndex: LiveData<Int>
        get() = _digestIndex
    val summaryDigest: LiveData<LiveSummaryDigest>
        get() = _summaryDigest
    val digestItems: LiveData<List<LiveDigestItem>>
        get() = _digestItems

    companion object {}

    /**
     * Defaults are set with value rather than postValue, so observers that attach right after
     * construction already see 0, -1 and empty values.
     */
    init {
        flagBits = 0
        _digestFlags.value = flagBits
        tabIndex.value = 0
        _chapterIndex.value = -1
        _digestIndex.value = -1
        _title.value = ""
        _digestItems.value = emptyList()
    }

    /**
     * needLoading controls the spinner. It is shown in doOnSubscribe and hidden in doFinally, so
     * it is dismissed on success, on error and on disposal.
     */
    fun loadDigest(id: Int, needLoading: Boolean) {
        val vm = this
        val params: MutableMap<String, Int> = mutableMapOf("liveId" to id)
        MermaidApiClient.client.service().liveDigest(params)
            .doOnSubscribe {
                if (needLoading) {
                    vm.showLoading()
                }
            }
            .doFinally {
                if (needLoading) {
                    vm.dismissLoading()
                }
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<LiveDigestResult>>() {
                override fun onNext(t: ResponseBody<LiveDigestResult>) {
                    if (t.code == 0 && t.data != null) {
                        if (t.data?.digestStatus == 2) {
                            addFlag(1)
                        }
                        // Items are changed in place before posting, so observers only ever see
                        // normalized times and linked end seconds.
                        vm.formatDigestResult(t.data!!)
                        vm._digestResult.postValue(t.data!!)
                    } else {
                        // Any non-zero code or missing data is reported as digestStatus -1, so the
                        // UI can leave its loading state.
                        vm._digestResult.postValue(LiveDigestResult().apply {
                            digestStatus = -1 // 解读发生错误
                        })
                        // 分发熔断事件
                        if (t.code == 720302) {
                            vm.postFuseData(t)
                        }
                    }
                }

                // Transport errors only post the -1 result; no fuse event is sent because there is
                // no response code.
                override fun onError(e: Throwable) {
                    vm._digestResult.postValue(LiveDigestResult().apply {
                        digestStatus = -1 // 解读发生错误
                    })
                }
            })
    }

    /**
     * The Q&A result is not stored; the request only sets flag bit 4 when the response has at
     * least one Q&A item. Errors are ignored.
     */
    fun loadQaDigest(id: Int) {
        val vm = this
        val params: MutableMap<String, Int> = mutableMapOf("liveId" to id)
        MermaidApiClient.client.service().liveQaDigest(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<LiveDigestResult>>() {
                override fun onNext(t: ResponseBody<LiveDigestResult>) {
                    if (t.code == 0 && t.data != null) {
                        if (!t.data?.qaDigestItems.isNullOrEmpty()) {
                            addFlag(4)
                        }
                    } else if (t.code == 720302) {
                        vm.postFuseData(t)
                    }
                }
            })
    }

    /**
     * Sets flag bit 2 only when the content is present and the mind map id is above 0. type is
     * passed through unchanged.
     */
    fun loadMermaid(id: Int, type: Int) {
        MermaidApiClient.client.service().mermaid(id, type)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<LiveMermaidResult>>() {
                override fun onNext(t: ResponseBody<LiveMermaidResult>) {
                    if (t.code == 0 && t.data != null) {
                        if (t.data?.aviMerMaidContent != null && t.data!!.aviMermaidId > 0) {
                            addFlag(2)
                        }
                    }
                }
            })
    }

    fun loadSummary(id: Int) {
        val params = mutableMapOf("liveId" to id)
        val vm = this
        FinanceDataHolder.client.service().liveSummaryDigest(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : ResponseObserver<ResponseBody<LiveSummaryDigest>>() {
                override fun onNext(t: ResponseBody<LiveSummaryDigest>) {
                    if (t.code == 0 && t.data != null) {
                        // Uses value rather than postValue because observeOn has already moved
                        // this callback to the main scheduler.
                        vm._summaryDigest.value = t.data
                    }
                }
            })
    }

    /**
     * Each item's start second comes from its own time, and that start becomes the previous item's
     * end second. For example, if toSeconds gives 0, 90 and 180, the ends become 90 and 180 for
     * the first two items. The last item's end is left as it was.
     */
    fun publishDigestItems(items: List<LiveDigestItem>) {
        for (item in items.withIndex()) {
            val index = item.index
            val item1 = item.value
            val startSecond = TimeFormat.toSeconds(item1.time)
            item1.timeStartSecond = startSecond
            if (index > 0) {
                items[index - 1].timeEndSecond = startSecond
            }
        }
        _digestItems.postValue(items)
    }

    /**
     * ORing makes repeated calls harmless: adding 1 and then 4 gives 5, and adding 4 again still
     * gives 5.
     */
    fun addFlag(add: Int) {
        flagBits = flagBits or add
        _digestFlags.postValue(flagBits)
    }

    fun setTitle(title: String) {
        _title.postValue(title)
    }

    /**
     * Scans linearly with inclusive bounds. A boundary second such as 90, where one item ends and
     * the next starts, therefore matches the earlier item. The last item has no upper bound. Posts
     * -1 when no item matches.
     */
    fun findChapterIndex(second: Int, chapters: List<LiveDigestItem>) {
        for (item in chapters.withIndex()) {
            val cp = item.value
            val index = item.index
            if (index == chapters.size - 1) {
                if (cp.timeStartSecond <= second) {
                    _chapterIndex.postValue(index)
                    return
                }
            } else if (cp.timeStartSecond <= second && cp.timeEndSecond >= second) {
                _chapterIndex.postValue(index)
                return
            }
        }
        _chapterIndex.postValue(-1)
    }

    /**
     * Same search as findChapterIndex, applied to the digest items and posting to digestIndex.
     */
    fun findDigestIndex(second: Int, digests: List<LiveDigestItem>) {
        for (item in digests.withIndex()) {
            val digest = item.value
            val index = item.index
            if (index == digests.size - 1) {
                if (digest.timeStartSecond <= second) {
                    _digestIndex.postValue(index)
                    return
                }
            } else if (digest.timeStartSecond <= second && digest.timeEndSecond >= second) {
                _digestIndex.postValue(index)
                return
            }
        }
        _digestIndex.postValue(-1)
    }

    /**
     * totalTime is in milliseconds; for example, 185000 gives the last item an end second of 185.
     * Only the last item of the current digest result is patched. The same object is then posted
     * again so observers are notified.
     */
    fun setTotalTime(totalTime: Long) {
        totalDuration = totalTime
        val lv = _digestResult.value
        val digestItems = lv?.digestItems
        if (digestItems != null) {
            val back = digestItems.lastOrNull()
            if (back != null) {
                back.timeEndSecond = (totalDuration / 1000).toInt()
                back.timeEnd = TimeFormat.formatDuration(totalDuration, true)
                _digestResult.postValue(digestResult.value)
            }
        }
    }

    /**
     * Rescans only when the cached index is invalid or the position has left that item's range, so
     * most progress ticks do no search.
     */
    override fun onPlayProgress(progress: Long, duration: Long) {
        // 播放进度回调
        val chapters = _digestItems.value
        if (!chapters.isNullOrEmpty()) {
            val curChapterIndex = _chapterIndex.value ?: -1
            // Converts milliseconds to whole seconds by truncation, so 90999 ms counts as second
            // 90.
            val second = (progress / 1000).toInt()
            if (curChapterIndex < 0 || curChapterIndex >= chapters.size) {
                val first = chapters.first()
                if (first.timeStartSecond <= second) {
                    findChapterIndex(second, chapters)
                } else {
                    // Playback is still before the first chapter, so no chapter is current.
                    _chapterIndex.postValue(-1)
                }
            } else if (curChapterIndex >= 0) {
                val curChapter = chapters[curChapterIndex]
                // The last chapter has no end limit, so only moving back before its start forces a
                // rescan.
                if (curChapterIndex == chapters.size - 1) {
                    if (curChapter.timeStartSecond > second) {
                        findChapterIndex(second, chapters)
                    }
                } else if (curChapter.timeStartSecond > second || curChapter.timeEndSecond < second) {
                    findChapterIndex(second, chapters)
                }
            }
        }
        // The digest part stops here when no digest has loaded; chapter tracking above has already
        // run.
        val digestResult = _digestResult.value ?: return
        val digests = (digestResult.digestItems ?: return)
        if (digests.isNotEmpty()) {
            val time = digests.first().time
            // Start seconds are only computed for items with a non-empty time, so digests without
            // times are never tracked.
            if (!time.isNullOrEmpty()) {
                val curDigestIndex = _digestIndex.value ?: -1
                val second = (progress / 1000).toInt()
                // Unlike chapters, being before the first digest leaves the old index in place
                // instead of posting -1.
                if (curDigestIndex < 0 || curDigestIndex >= digests.size) {
                    if (digests.first().timeStartSecond <= second) {
                        findDigestIndex(second, digests)
                    }
                } else if (curDigestIndex >= 0) {
                    val curDigest = digests[curDigestIndex]
                    if (curDigestIndex == digests.size - 1) {
                        if (curDigest.timeStartSecond > second) {
                            findDigestIndex(second, digests)
                        }
                    } else if (curDigest.timeStartSecond > second || curDigest.timeEndSecond < second) {
                        findDigestIndex(second, digests)
                    }
                }
            }
        }
    }

    /**
     * Wraps the response's code and msg into a fused event for the UI.
     */
    fun postFuseData(responseBody: ResponseBody<*>) {
        val fuseData = LiveAiFuseData().apply {
            isFused = true
            code = responseBody.code
            message = responseBody.msg
        }
        _fuseData.postValue(fuseData)
    }

    fun setDigestTags(tags: List<String>) {
        _digestTags.postValue(tags)
    }

    /** A replay's digests beside the live's own: its mind map and its Q&A digest. */
    fun loadRecordDigest(liveId: Int) {
        loadMermaid(liveId, 1)
        loadQaDigest(liveId)
    }

    /**
     * Fires three independent requests without a spinner. Their completion order is not fixed, so
     * flag bits may arrive in any order.
     */
    fun loadAll(liveId: Int) {
        loadDigest(liveId, false)
        loadMermaid(liveId, 1)
        loadQaDigest(liveId)
    }

    /**
     * Indents every line of each item's text with a full-width space and normalizes its time. It
     * then sets start seconds, links each previous item's end to the next start, and closes the
     * last item from totalDuration if that is already known. Otherwise setTotalTime closes it
     * later.
     */
    fun formatDigestResult(result: LiveDigestResult) {
        val data = result.digestItems
        if (data != null) {
            for (item in data.withIndex()) {
                val index = item.index
                val it = item.value
                val sb = StringBuilder()
                val text = it.text
                // Splitting and rejoining with newlines between parts keeps the original line
                // count and adds no trailing newline.
                val split = text.split("\n")
                split.onEachIndexed { i, s ->
                    sb.append("　").append(s)
                    if (i != split.size - 1) {
                        sb.append("\n")
                    }
                }
                it.text = sb.toString()
                val time = it.time
                if (!time.isNullOrEmpty()) {
                    it.time = TimeFormat.normalize(it.time)
                    it.timeStartSecond = TimeFormat.toSeconds(it.time)
                    val timeStartSecond = it.timeStartSecond
                    if (index > 0) {
                        val back = data[index - 1]
                        back.timeEndSecond = timeStartSecond
                        back.timeEnd = it.time
                    }
                    // Runs only when the last item has a time, since this block sits inside the
                    // non-empty time check.
                    if (index == data.size - 1) {
                        if (totalDuration >= 0) {
                            it.timeEnd = TimeFormat.formatDuration(totalDuration, true)
                            it.timeEndSecond = (totalDuration / 1000).toInt()
                        }
                    }
                }
            }
        }
        // An empty digest is rebuilt from each item's subtitle and its already-indented text, each
        // followed by a newline.
        if (result.digest.isNullOrEmpty()) {
            val sb = StringBuilder()
            val digestItems = result.digestItems
            digestItems?.forEach {
                sb.append(it.subTitle).append("\n")
                    .append(it.text).append("\n")
            }
            result.digest = sb.toString()
        }
    }

}
