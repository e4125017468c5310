/*
 * Holds the live room's subtitle state in LiveData: caption sources, subtitle and chapter groups
 * cached by title, the stt group, the group currently shown, the last search result with its
 * selected index, and hot tags. searchSubtitles runs SubtitleSearch.searchAsync, whose
 * SearchResultCallback stores the result and calls highlightSearchResults; that strips old
 * highlight spans, adds new ones and sets the same group back into currentSubtitle. Most setters
 * post and may run off the main thread, but setSelectedIndex and updateSubtitle assign value
 * directly. Searching does nothing until a posted current subtitle has reached the main thread.
 */
package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.common.base.LoadingViewModel
import com.selmetix.peacall.live.api.data.LiveHotTag
import com.selmetix.peacall.live.api.data.LiveHotTagResponse
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import com.selmetix.peacall.live.subtitle.api.data.AiSubtitleSearchResult
import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem

import callback.ResultCallback

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import app.subtitle.SubtitleSearch

import mainthread.MainSchedulers

import ui.highlight.HighlightSpan
import ui.highlight.TagGroup
import ui.highlight.TagRange

import rp.FinanceDataHolder

import rtc.api.netservice.ResponseBody

import schedulers.IoScheduler

import observer.ResponseObserver

class SubtitleSearchViewModel : LoadingViewModel() {

    //字幕原始数据
    private val captionSources : MutableLiveData<List<LiveCaptionDTO>> = MutableLiveData()

    //字幕缓存。映射关系 字幕类型：字幕数据
    private val subtitleMap :  MutableLiveData<MutableMap<String, TagGroup>> = MutableLiveData()

    //章节缓存。映射关系 字幕类型：章节数据
    private val chapterMap : MutableLiveData<MutableMap<String, TagGroup>> = MutableLiveData()

    //stt字幕
    private val sttSubtitle: MutableLiveData<TagGroup> = MutableLiveData()

    //当前显示的字幕数据
    private val currentSubtitle : MutableLiveData<TagGroup> = MutableLiveData()

    //字幕搜索结果
    private val searchResult : MutableLiveData<AiSubtitleSearchResult> = MutableLiveData()

    //选中的搜索位置
    private val selectedIndex : MutableLiveData<Int> = MutableLiveData()

    //热词列表
    private val hotTags : MutableLiveData<List<LiveHotTag>> = MutableLiveData()


    /**
     * Seeds the values that getters and put methods read with ?., so they start from -1, empty
     * lists and empty maps rather than null; LinkedHashMap keeps entries in insertion order.
     */
    init {
        selectedIndex.value = -1
        captionSources.value = emptyList()
        subtitleMap.value = LinkedHashMap()
        chapterMap.value = LinkedHashMap()
        hotTags.value = ArrayList()
    }

    fun getSelectedIndex() : LiveData<Int>{
        return selectedIndex
    }

    /**
     * @param type ： 字幕类型
     */
    fun getSubtitleByType(type:String): TagGroup?{
        // The key is the group's title, as stored by putSubtitle; null when no group with that
        // title was put.
        return subtitleMap.value?.get(type)
    }

    /**
     * @param type ： 字幕类型
     */
    fun getChapterByType(type:String): TagGroup?{
        // Keyed by title as in putChapter; null when no such chapter group was put.
        return chapterMap.value?.get(type)
    }

    fun getCurrentSubtitle(): LiveData<TagGroup>{
        return currentSubtitle
    }

    fun getSttSubtitle() : MutableLiveData<TagGroup>{
        return sttSubtitle
    }

    fun getCaptionSources() : MutableLiveData<List<LiveCaptionDTO>>{
        return captionSources
    }

    fun getHotTags() : LiveData<List<LiveHotTag>>{
        return hotTags
    }

    fun getSearchResultData() : LiveData<AiSubtitleSearchResult>{
        return searchResult
    }

    /**
     * Does nothing without a current subtitle. Spans are changed in place on the main thread, then
     * the same group is set again on the main thread so observers redraw.
     */
    fun highlightSearchResults(results:List<SubtitleSearchResultItem>?){
        // Passing null strips every highlight and adds none, which is how clearSearch uses it.
        currentSubtitle.value?.let {subtitle->
            Observable.create { emitter: ObservableEmitter<TagGroup> ->
                searchInSubtitle(
                    subtitle,
                    results,
                    emitter
                )
            }
                .subscribeOn(MainSchedulers.mainThread())
                .observeOn(MainSchedulers.mainThread())
                .subscribe { t:TagGroup -> updateSubtitle(t) }
        }
    }

    fun loadHotTags(liveId:Int){
        // The request carries only the live id, under the key liveId.
        val map: MutableMap<String, Int> = mutableMapOf()
        map["liveId"] = liveId
        FinanceDataHolder.getApi().hotTagList(map).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseBody<LiveHotTagResponse>>() {
                override fun onNext(t: ResponseBody<LiveHotTagResponse>) {
                    // Only code 0 with non-null data and a non-null tag list replaces the tags;
                    // any other response leaves the previous list.
                    if(t.code == 0){
                        t.data?.let {res->
                            res.hotLiveTags?.let { hotTags.postValue(it) }
                        }
                    }
                }
            })
    }

    fun searchSubtitles(keywords:CharSequence,loadingMask:LoadingView?){
        // Without a current subtitle no loading mask is shown and no search starts; otherwise the
        // mask stays up until SearchResultCallback hides it.
        currentSubtitle.value?.let { subtitle->
            loadingMask?.showLoading2(true)
            SubtitleSearch.searchAsync(keywords.toString(),subtitle,SearchResultCallback(loadingMask,this))
        }
    }

    /**
     * A nested rather than inner class, so it reaches the view model only through the reference
     * passed in.
     */
    class SearchResultCallback(val loadingMask:LoadingView?,val viewModel: SubtitleSearchViewModel) : ResultCallback<List<SubtitleSearchResultItem>>{
        override fun call(result: List<SubtitleSearchResultItem>?) {
            // The mask is hidden even for a null result, which keeps the previous result and
            // highlights.
            loadingMask?.hideLoading()
            result?.let{
                val searchResult = AiSubtitleSearchResult.create(it)
                // setSearchResult resets the selection to -1 and posts the result; highlighting
                // then works from the raw item list.
                viewModel.setSearchResult(searchResult)
                viewModel.highlightSearchResults(it)
            }
        }
    }


    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setSelectedIndex(indices: Int){
        selectedIndex.value = indices
    }

    fun setSttSubtitle(stt: TagGroup){
        sttSubtitle.postValue(stt)
    }

    fun setCaptionSources(captions:List<LiveCaptionDTO>?){
        captionSources.postValue(captions ?: emptyList())
    }

    fun setSearchResult(result:AiSubtitleSearchResult){
        // An old index would point into the previous result list, so the selection is reset
        // together with the new result.
        selectedIndex.postValue(-1)
        searchResult.postValue(result)
    }

    fun setCurrentSubtitle(subtitle:TagGroup){
        currentSubtitle.postValue(subtitle)
    }

    fun putChapter(chapter: TagGroup){
        // The same map instance is changed in place and posted again so observers are notified; a
        // group whose title is already present replaces the earlier one.
        val map = chapterMap.value
        map?.put(chapter.title,chapter)
        chapterMap.postValue(map)
    }

    fun putSubtitle(subtitle: TagGroup){
        // Same in-place update and repost as putChapter, keyed by title.
        val map = subtitleMap.value
        map?.put(subtitle.title,subtitle)
        subtitleMap.postValue(map)
    }



    fun clearSearch(){
        // Resets result and selection, then removes every highlight span from the current group.
        searchResult.postValue(AiSubtitleSearchResult.EMPTY())
        selectedIndex.postValue(-1)
        highlightSearchResults(null)
    }

    private fun updateSubtitle(subtitle: TagGroup){
        // Assigns value on the main thread; LiveData notifies observers even when the same group
        // object is set again, which is how the new spans get drawn.
        currentSubtitle.value = subtitle
    }

    companion object{

        // 清除旧的高亮，再按搜索结果为每条字幕重新添加高亮
        private fun searchInSubtitle(subtitle: TagGroup,results:List<SubtitleSearchResultItem>?,emitter:ObservableEmitter<TagGroup>){
            // First pass: removes the spans recorded in each item's ranges and forgets those
            // ranges, so highlights from an earlier search are gone before new ones are added.
            subtitle.items?.let { timeList->
                for (item in timeList) {
                    item.spannableLabel?.let {
                        if (it.isNotEmpty() && !item.ranges.isNullOrEmpty()) {
                            item.ranges?.forEach { range ->
                                item.spannableLabel?.removeSpan(range.span)
                            }
                            item.ranges = null
                        }
                    }
                }
                // Second pass: for each result, every position becomes a TagRange with its own
                // HighlightSpan set on the item's spannable label.
                results?.let { rs->
                    for (result in rs) {
                        // result.index is a position in the group's items and must be in range,
                        // otherwise the list access throws.
                        val item = timeList[result.index]
                        val ranges: MutableList<TagRange> = ArrayList(result.positions.size)
                        for (pos in result.positions) {
                            val range: TagRange = TagRange()
                            range.start = pos.startIndex
                            range.end = pos.endIndex
                            val span = HighlightSpan()
                            range.span = span
                            // An item without a spannable label gets one built from its labels
                            // joined by newlines, so positions are offsets into that text; e.g.
                            // labels ab and cd give a five-character label where start 3, end 5
                            // covers cd.
                            item.spannableLabel?.takeIf { it.isNotEmpty() } ?: run {
                                item.spannableLabel = SpannableString(TextUtils.join("\n", item.labels))
                            }
                            // setSpan throws when end exceeds the label's length or start exceeds
                            // end; exclusive-exclusive means text inserted at either edge is not
                            // highlighted.
                            item.spannableLabel?.setSpan(
                                span,
                                range.start,
                                range.end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            ranges.add(range)
                        }
                        // Replaces the item's ranges, so the first pass can remove these spans on
                        // the next search.
                        item.ranges = ranges
                    }
                }
            }
            // Emits the same, now changed, group once; this also happens when the group has no
            // items.
            emitter.onNext(subtitle)
        }


    }
}
