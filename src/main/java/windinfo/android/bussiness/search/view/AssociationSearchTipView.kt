/*
 * Strip of association tips under a search box. It starts hidden after inflating its layout.
 * requestAssociation obtains an activity-scoped AssociationSearchViewModel and registers a single
 * observer on its public results the first time it is called, then records the keyword and
 * listener and asks the view model for suggestions. The observer passes usable results to
 * showResults, which drops stale responses and rebuilds one clickable TextView per unique title. A
 * click hands the title and a code to the listener and hides the strip; setEdb decides whether
 * that code comes from tagcode or windcode.
 */
package windinfo.android.bussiness.search.view

import android.content.Context
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.selmetix.log.log1.Logger
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import runner.AsyncRunner
import app.config.ListUtils
import app.config.ResourceUtils2
import windinfo.android.bussiness.search.viewmodel.AssociationSearchViewModel

/**
 * 联想搜索
 */
class AssociationSearchTipView : LinearLayout {
    /**
     * Resolved on the first requestAssociation; the isInitialized check keeps the observer from
     * being registered twice.
     */
    private lateinit var viewModel: AssociationSearchViewModel
    /**
     * Replaced on each new request and read only when a tip is clicked, so a later request
     * retargets tips already on screen.
     */
    private var listener: OnTipClickListener? = null
    /**
     * Most recently requested word; showResults ignores any response whose searchWord differs, so
     * only the latest request renders.
     */
    private var keyWord: String? = null
    /**
     * Titles currently shown; used to skip duplicate hits and to hide instead of requesting when
     * the keyword equals a shown title. Cleared when a new request is sent.
     */
    private val titles = ArrayList<String>()
    /**
     * Set through setEdb; true makes clicks report the first tagcode, false the first windcode.
     */
    private var tagCodeMode = false


    /**
     * code is the first tagcode or windcode of the clicked hit, or an empty string when that list
     * is null or empty.
     */
    interface OnTipClickListener {
        fun onTipClick(searchKey: String, code: String)
    }

    /**
     * Inflates into this, applies the theme background and starts hidden; the attrs constructor
     * does the same.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext())
            .inflate(
                LayoutRes2.association_search_view_layout,
                this
            )
        setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.hot_search_bg_black, ColorIds.hot_search_bg_white))
        hide()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext())
            .inflate(
                LayoutRes2.association_search_view_layout,
                this
            )
        setBackgroundColor(ResourceUtils2.getThemeColor(ColorIds.hot_search_bg_black, ColorIds.hot_search_bg_white))
        hide()
    }

    /**
     * 滞后隐藏动作
     */
    fun hide() {
        try {
            // On the main thread visibility is set directly; from any other thread hide() is
            // posted to this view and rerun, where this check then passes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                visibility = View.GONE
            } else {
                this.post {
                    try {
                        hide()
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(TAG, e)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * 发出联想请求
     * @param keyWord
     * @param listener
     * @param activity
     */
    fun requestAssociation(keyWord: String, listener: OnTipClickListener?, activity: FragmentActivity?) {
        try {
            // Only the first call builds the view model and observer; later calls reuse them.
            if (!::viewModel.isInitialized) {
                if (activity == null) {
                    // Without an activity the context is cast to FragmentActivity; any other
                    // context type throws here, the catch below logs it, viewModel stays
                    // uninitialized and no request is sent, so the next call tries again.
                    viewModel = ViewModelProvider(getContext() as FragmentActivity).get(
                        AssociationSearchViewModel::class.java
                    )
                    // The observer's lifetime follows the activity and applies the same
                    // usable-result test as the handler classes.
                    viewModel.getPublicResults().observe(getContext() as FragmentActivity, { data: AssociationSearchViewModel.AssociationViewPostBean? ->
                        try {
                            if (data != null && data!!.result != null && !data!!.result.isTimed_out && data!!.result.hits != null && !ListUtils.isEmpty(
                                    data!!.result.hits.hits
                                )
                            ) {
                                showResults(data!!)
                            } else {
                                hide()
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.search.view.AssociationSearchTipView\$requestAssociation\$2",
                                e
                            )
                        }
                    })
                } else {
                    // Scoping to the activity gives every user of that activity the same view
                    // model instance.
                    viewModel = ViewModelProvider(activity).get(
                        AssociationSearchViewModel::class.java
                    )
                    viewModel.getPublicResults().observe(activity, { data: AssociationSearchViewModel.AssociationViewPostBean? ->
                        try {
                            if (data != null && data!!.result != null && !data!!.result.isTimed_out && data!!.result.hits != null && !ListUtils.isEmpty(
                                    data!!.result.hits.hits
                                )
                            ) {
                                showResults(data!!)
                            } else {
                                hide()
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "windinfo.android.bussiness.search.view.AssociationSearchTipView\$requestAssociation\$3",
                                e
                            )
                        }
                    })
                }
            }
            // A keyword equal to a displayed title hides the strip and sends nothing; listener and
            // keyWord keep their old values.
            if (ListUtils.contains(titles, keyWord)) {
                hide()
            } else {
                // Emptied before the request so the titles of the coming result are deduplicated
                // from scratch.
                titles.clear()
                this.listener = listener
                this.keyWord = keyWord
                // An empty keyword still updates listener and keyWord but sends no request and
                // leaves visibility unchanged.
                if (!TextUtils.isEmpty(keyWord)) {
                    viewModel.requestAssociation(keyWord, false)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    fun showResults(data: AssociationSearchViewModel.AssociationViewPostBean) {
        try {

            // Example: requesting "ab" and then "abc" sets keyWord to "abc", so a late response
            // with searchWord "ab" is ignored here.
            if (data.searchWord != keyWord) {
                return
            }
            // One LayoutParams instance is shared by every tip added below.
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            val container = findViewById<LinearLayout>(ViewIds.container)
            // Old tips are removed so each matching response replaces the strip rather than
            // appending to it.
            if (container != null) container.removeAllViews()
            // Non-null because the observers and handlers only call this after checking result.
            val result = data.result!!
            if (result.hits.hits.size > 0) {
                val tipText = findViewById<TextView>(ViewIds.tipText1)
                if (tipText != null) tipText.text = ResourceUtils2.getString(StringRes2.association_tip1)
                // A hit is skipped when its source is null, its first title is empty or that title
                // is already shown; hits titled A, A, B give two tips, A and B.
                for (bean in result.hits.hits) {
                    if (bean.source == null || TextUtils.isEmpty(bean.source.title.get(0)) || ListUtils.contains(
                            titles,
                            bean.source.title.get(0) as String?
                        )
                    ) {
                        continue
                    }
                    ListUtils.add(titles, bean.source.title.get(0) as String?)
                    val itemView = TextView(getContext())
                    itemView.text = bean.source.title.get(0) as String?
                    itemView.textSize = 14f
                    // setPadding takes pixels, so this spacing does not scale with screen density.
                    itemView.setPadding(20, 0, 20, 0)
                    itemView.setTextColor(ResourceUtils2.getColor(ColorIds.wind_search_selected))
                    itemView.setSingleLine()
                    // listener and tagCodeMode are read when the tip is clicked, not when it is
                    // built.
                    itemView.setOnClickListener { v: View? ->
                        try {
                            if (tagCodeMode) {
                                if (bean.source.tagcode != null && bean.source.tagcode.size > 0) {
                                    var listener = listener
                                    if (listener != null) {
                                        listener!!.onTipClick(itemView.text.toString(), bean.source.tagcode.get(0))
                                    }
                                } else {
                                    var listener = listener
                                    if (listener != null) {
                                        listener!!.onTipClick(itemView.text.toString(), "")
                                    }
                                }
                            } else {
                                if (bean.source.windcode != null && bean.source.windcode.size > 0) {
                                    var listener = listener
                                    if (listener != null) {
                                        listener!!.onTipClick(itemView.text.toString(), bean.source.windcode.get(0) as String)
                                    }
                                } else {
                                    var listener = listener
                                    if (listener != null) {
                                        listener!!.onTipClick(itemView.text.toString(), "")
                                    }
                                }
                            }
                            // The strip is hidden after every click, whether or not a listener was
                            // set.
                            hide()
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(TAG, e)
                        }
                    }
                    itemView.let {
                        findViewById<LinearLayout>(ViewIds.container)?.addView(it, layoutParams)
                    }
                }
                // After all tips are added, the onlyOneTextContainer child is hidden and the strip
                // made visible through AsyncRunner.
                AsyncRunner.dispatch { message: Message? ->
                        try {
                            val tipView = findViewById<LinearLayout>(
                                ViewIds.onlyOneTextContainer
                            )
                            tipView?.visibility = View.GONE
                            visibility = View.VISIBLE
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(TAG, e)
                        }
                }.start(0)
            } else {
                // An empty hit list hides the strip, covering direct callers that skip the
                // observers' check.
                hide()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Affects tips already on screen too, because clicks read tagCodeMode at click time.
     */
    fun setEdb(e: Boolean) {
        try {
            tagCodeMode = e
        } catch (error: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, error)
        }
    }

    companion object {
        /**
         * Tag passed to the logger by every catch block that uses TAG.
         */
        private const val TAG = "windinfo.android.bussiness.search.view.AssociationSearchTipView"
    }
}
