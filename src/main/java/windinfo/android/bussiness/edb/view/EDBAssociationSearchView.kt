/*
 * Shows keyword suggestions for EDB search and stays hidden until results arrive. A caller passes
 * each keyword to search, which stores the keyword and listener and resets the list of shown
 * titles. Results then go to showSearchResults, which ignores results for any other keyword, adds
 * one clickable TextView per new, non-empty first title, and makes the view visible. Tapping a
 * suggestion sends its text and first tag code to the listener. searchedTitles links the two
 * calls: if a keyword equals a title already shown, search collapses the view instead of resetting
 * it.
 */
package windinfo.android.bussiness.edb.view

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ListUtils
import app.config.ResourceUtils2
import app.handler.AsyncRunner
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import com.selmetix.log.log1.Logger
import windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel

/**
 * 自定义关键字联想控件
 */
class EDBAssociationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: OnSearchItemListener? = null
    var keyWord: String? = null
    /**
     * Titles currently shown. It is used to skip duplicate hits and to detect that the keyword has
     * become one of the shown suggestions.
     */
    private val searchedTitles = ArrayList<String>()

    init {
        LayoutInflater.from(context).inflate(LayoutRes2.association_search_view_layout, this)
        setBackgroundColor(
            ResourceUtils2.getNightModeColor(
                ColorIds.hot_search_background_color_black,
                ColorIds.default_white_color
            )
        )
        // The view starts hidden; showSearchResults makes it visible only when there is at least
        // one hit.
        hideView()
    }

    fun hideView() {
        try {
            // Visibility is changed only on the main thread. Calls from other threads post
            // themselves and run again on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                visibility = View.GONE
            } else {
                post {
                    try {
                        hideView()
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
        }
    }

    fun search(keyWord: String, listener: OnSearchItemListener) {
        try {
            // Example: after the titles "GDP" and "CPI" are shown, search("GDP") hides the view
            // and keeps both titles, while search("GD") clears them and stores the new keyword and
            // listener.
            if (ListUtils.contains(searchedTitles, keyWord)) {
                //关键字变为上一回联想过的关键字并且已经显示了，那么收起联想
                hideView()
            } else {//关键字改变，清空已联想的标题
                searchedTitles.clear()
                this@EDBAssociationSearchView.listener = listener
                this@EDBAssociationSearchView.keyWord = keyWord
                if (TextUtils.isEmpty(keyWord)) {
                } else {
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
        }
    }

    fun showSearchResults(data: AssociationSearchViewModel.AssociationViewPostBean) {
        try {
            // keyWord is replaced on every new search, so a response for an earlier keyword is
            // dropped here.
            if (data.searchWord != keyWord) return
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // Suggestion views from the previous results are removed before new ones are added.
            findViewById<LinearLayout>(ViewIds.container)?.removeAllViews()
            // result is asserted non-null. A null result throws, is caught and logged below, and
            // leaves the view's visibility unchanged.
            if (data.result!!.hits.hits.size > 0) {
                findViewById<TextView>(ViewIds.tipText1)?.setText(ResourceUtils2.getString(StringRes2.association_tip1))
                for (item in data.result!!.hits.hits) {
                    // Only the first title of each hit is used. A hit is skipped if it has no
                    // source, its first title is empty, or that title is already shown.
                    if (item.source != null && !TextUtils.isEmpty(item.source.title[0])
                        && !ListUtils.contains(searchedTitles, item.source.title[0])
                    ) {
                        ListUtils.add(searchedTitles, item.source.title[0])
                        TextView(context).apply {
                            setPadding(20, 0, 20, 0)
                            text = item.source.title[0]
                            textSize = 14f
                            setTextColor(ResourceUtils2.getColor(ColorIds.wind_menu_selected_text_color))
                            setSingleLine()
                            setOnClickListener {
                                try {
                                    // The click reports the TextView's text and the first tag
                                    // code, or an empty string when tagcode is null or empty.
                                    if (item.source.tagcode != null && item.source.tagcode.size > 0) {
                                        this@EDBAssociationSearchView.listener
                                            ?.onSearchItemSelected(text.toString(), item.source.tagcode[0])
                                    } else {
                                        this@EDBAssociationSearchView.listener
                                            ?.onSearchItemSelected(text.toString(), "")
                                    }
                                } catch (e: Throwable) {
                                    Logger.getInstance()
                                        .tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
                                }
                            }
                            this@EDBAssociationSearchView.findViewById<LinearLayout>(ViewIds.container)?.addView(
                                this,
                                params
                            )
                        }
                    }
                }
                // The final visibility change goes through AsyncRunner: it hides
                // onlyOneTextContainer and shows this view.
                AsyncRunner.create { _ ->
                    try {
                        findViewById<LinearLayout>(ViewIds.onlyOneTextContainer)?.visibility = View.GONE
                        visibility = View.VISIBLE
                    } catch (e: Throwable) {
                        Logger.getInstance()
                            .tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
                    }
                }.send(0)
            } else {
                // Zero hits hide the view.
                hideView()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.view.EDBAssociationSearchView", e)
        }
    }

    interface OnSearchItemListener {
        fun onSearchItemSelected(selectedName: String, selectedCode: String)
    }


}
