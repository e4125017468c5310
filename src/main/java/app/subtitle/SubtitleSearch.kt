/*
 * Finds case-insensitive keyword matches in subtitle items and builds highlighted text for each
 * matching item. searchAsync runs searchSubtitles on the IO scheduler and hands the list to the
 * callback on the main thread; searchSubtitles records every match position and calls
 * highlightItem to rebuild the spans.
 */
package app.subtitle

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.selmetix.peacall.live.subtitle.api.data.SubtitleSearchResultItem
import callback.ResultCallback
import io.reactivex.Observable
import mainthread.MainSchedulers
import schedulers.IoScheduler
import ui.highlight.HighlightSpan
import ui.highlight.TagGroup

object SubtitleSearch {

    /**
     * 查询搜索结果
     */
    fun searchAsync(
        keyword: String,
        subtitle: TagGroup?,
        callback: ResultCallback<List<SubtitleSearchResultItem>>?,
    ) {
        Observable.create<List<SubtitleSearchResultItem>> { emitter ->
            val results = searchSubtitles(keyword, subtitle)
            emitter.onNext(results)

        }.subscribeOn(IoScheduler.scheduler())
            .observeOn(MainSchedulers.mainThread())
            .subscribe { results ->
                callback?.call(results)
            }
    }

    fun searchSubtitles(keyword: String, subtitle: TagGroup?): List<SubtitleSearchResultItem> {
        val results: MutableList<SubtitleSearchResultItem> = ArrayList()
        // Empty keywords are rejected here, since a zero-length match would be found at the same
        // index forever.
        if (subtitle?.items == null || keyword.isEmpty()) return results
        for (contentItem in subtitle.items) {
            val lines = contentItem.labels ?: continue
            // Lines are joined with newlines, so positions index into this joined text, which is
            // also stored as subtitle.
            val content = TextUtils.join("\n", lines)
            var searchResultIndex = 0
            var index = -1
            var item: SubtitleSearchResultItem? = null
            // Searching resumes after each match, so matches never overlap: "aa" in "aaa" is found
            // once at 0, while "ab" in "abAB" gives ranges 0–2 and 2–4.
            while (content.indexOf(
                    keyword, searchResultIndex, true
                ).also { index = it } >= 0
            ) {
                if (item == null) {
                    item = SubtitleSearchResultItem()
                    item.index = contentItem.level
                    item.subtitle = content
                    item.positions = ArrayList()
                    item.keyword = keyword
                    results.add(item)
                }
                val position = SubtitleSearchResultItem.SubtitleSearchResultPosition()
                position.startIndex = index
                position.endIndex = index + keyword.length
                item.positions.add(position)
                // The spannable is rebuilt after every match; only the last call, which holds all
                // positions, determines the final result.
                highlightItem(item)
                // 更新索引，继续查找下一个关键词
                searchResultIndex = index + keyword.length
            }
        }
        return results
    }

    fun highlightItem(item: SubtitleSearchResultItem): SubtitleSearchResultItem {
        // A fresh SpannableString replaces any earlier one, so spans from previous calls are not
        // kept.
        val spannableTitle = SpannableString(item.subtitle)
        item.spannableTitles = spannableTitle

        val positions = item.positions ?: return item
        for (position in positions) {
            val forecolorSpan = HighlightSpan()
            spannableTitle.setSpan(
                forecolorSpan, position.startIndex, position.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return item
    }
}
