/*
 * Shows a commodity popularity list in a RecyclerView and drives it by sending events to
 * CommodityPopularityViewModel through vmProxy. requestData shows progress and sends
 * RequestCommodityEvent, and the "requestResult" observer set up in initData fills the adapter,
 * swaps between the list and the no_data view, and hides progress on completion. When scrolling
 * stops, the fully visible row range is stored and resent as a SubEvent; onVisible resends that
 * range and onHide sends EmptyUiEvent. The two sort headers send SortEvent and clear each other's
 * icon. Each method catches and logs any Throwable instead of passing it on.
 */
package windinfo.android.bussiness.stockpopularity.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.arch.fragment.ArchTemplateFragment
import com.selmetix.log.log1.Logger
import com.selmetix.template.arch.livedata.ErrorCallback
import com.selmetix.template.arch.livedata.ErrorData
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.ViewIds
import ui.SortTextView
import app.config.ResourceUtils2
import windinfo.android.bussiness.stockpopularity.adapter.StockPopularityAdapter
import windinfo.android.bussiness.stockpopularity.model.EmptyUiEvent
import windinfo.android.bussiness.stockpopularity.model.RequestCommodityEvent
import windinfo.android.bussiness.stockpopularity.model.SortEvent
import windinfo.android.bussiness.stockpopularity.model.SubEvent
import windinfo.android.bussiness.stockpopularity.viewmodel.CommodityPopularityViewModel

class CommodityPopularityFragment : ArchTemplateFragment<CommodityPopularityViewModel>() {
    /**
     * The adapter is built on first access of mAdapter. If requireContext throws because the
     * fragment is not attached, the lazy caches null for good, and every later mAdapter!! throws
     * inside a logged catch.
     */
    private val mAdapterDelegate: Lazy<StockPopularityAdapter?> = lazy {
        try {
            StockPopularityAdapter(requireContext())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name + "\$mAdapter\$2", e)
            null
        }
    }

    val mAdapter by mAdapterDelegate
    private var recycler_view: RecyclerView? = null
    /**
     * Before any scroll the range is 0..20, the rows that the business subscribes after a load, so
     * onVisible then subscribes every row on screen.
     */
    private var firstItemIndex = 0
    private var lastItemIndex = 20
    /**
     * The header views are assigned in initView, and initListener attaches their touch listeners
     * only if initView ran first, because the ?. calls skip null views.
     */
    private var priceView: ui.SortTextView? = null
    private var priceChgView: ui.SortTextView? = null

    /**
     * Sends the stored visible range so the view model subscribes only those rows; it is called
     * from onVisible and after each scroll comes to rest.
     */
    private fun subData() {
        try {
            vmProxy.sendEvent(SubEvent(firstItemIndex, lastItemIndex))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }


    override fun initData() {
        try {
            vmProxy.observeListResult("requestResult") {
                try {
                    mAdapter!!.setData(it)
                    // A successful result hides the empty placeholder and shows the list, the
                    // reverse of the error branch below.
                    view?.findViewById<View>(ViewIds.no_data)?.visibility = View.GONE

                    recycler_view?.visibility = View.VISIBLE
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(javaClass.name, e)
                }
            }.error(object : ErrorCallback {
                override fun onError(errorData: ErrorData) {
                    try {
                        recycler_view?.visibility = View.GONE
                        view?.findViewById<View>(ViewIds.no_data)?.visibility = View.VISIBLE
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(this@CommodityPopularityFragment.javaClass.name + "\$initData\$2", e)
                    }
                }
            }).complete {
                try {
                    hideProgressMum()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(javaClass.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun initListener() {
        try {

            (recycler_view as RecyclerView?)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    try {
                        super.onScrollStateChanged(recyclerView, newState)
                        // This cast assumes the list uses a LinearLayoutManager; any other manager
                        // throws ClassCastException, which the catch below logs.
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Only rows that are completely visible count, so partly shown edge
                            // rows are left out; if rows 3 to 14 are fully shown the result is
                            // SubEvent(3, 14). When no row is fully visible, both positions are
                            // RecyclerView.NO_POSITION, which is -1.
                            lastItemIndex = manager.findLastCompletelyVisibleItemPosition()
                            firstItemIndex = manager.findFirstCompletelyVisibleItemPosition()
                            subData()
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(this@CommodityPopularityFragment.javaClass.name + "\$initListener\$1", e)
                    }
                }
            })
            // Status 1 and 2 sort by the tapped column, any other status falls back to rank order
            priceView?.setTouchEventListener { view, event ->
                try {
                    // Clearing the other header's icon keeps a sort mark on at most one column.
                    priceChgView?.clearIcon()
                    val status = (view as SortTextView).status
                    (view as SortTextView).setIcon(status)
                    // Status 1 sends 1 as the second SortEvent argument and status 2 sends 0, both
                    // keyed by "price".
                    when (status) {
                        1 -> {
                            vmProxy.sendEvent(SortEvent("price", 1))
                        }
                        2 -> {
                            vmProxy.sendEvent(SortEvent("price", 0))
                        }
                        else -> {
                            vmProxy.sendEvent(SortEvent("rank", 0))
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(javaClass.name, e)
                }
            }
            // Mirrors the price header with the "priceChg" key, and clears the price header
            // instead.
            priceChgView?.setTouchEventListener { view, event ->
                try {
                    priceView?.clearIcon()
                    val status = (view as SortTextView).status
                    (view as SortTextView).setIcon(status)
                    when (status) {
                        1 -> {
                            vmProxy.sendEvent(SortEvent("priceChg", 1))
                        }
                        2 -> {
                            vmProxy.sendEvent(SortEvent("priceChg", 0))
                        }
                        else -> {
                            vmProxy.sendEvent(SortEvent("rank", 0))
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(javaClass.name, e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun initView() {
        try {
            hideNavigationBar(true)

            recycler_view = view?.findViewById(ViewIds.recycler_view)

            priceView = view?.findViewById(ViewIds.priceView)
            priceChgView = view?.findViewById(ViewIds.priceChgView)

            (priceView as SortTextView?)?.setCenter(true)
            // Picks between the black and white neutral text colors through
            // ResourceUtils2.getThemeColor, so the header matches the current theme.
            priceView?.setTextColor(
                ResourceUtils2.getThemeColor(
                    ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white
                )
            )
            (priceChgView as SortTextView?)?.setCenter(true)
            priceChgView?.setTextColor(
                ResourceUtils2.getThemeColor(
                    ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white
                )
            )

            // The sector id is set on the adapter before it is attached to the list.
            mAdapter!!.setSectorId("3")
            recycler_view?.adapter = mAdapter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onHide() {
        try {
            // Sends EmptyUiEvent so the view model can act on the page being hidden; the stored
            // range is kept for the next onVisible.
            vmProxy.sendEvent(EmptyUiEvent())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun onVisible() {
        try {
            // Subscribes the last stored range again, which is 0..20 until the first scroll comes
            // to rest.
            subData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    override fun requestData() {
        try {
            // The progress shown here stays up until the observer's complete callback hides it.
            showProgressMum()
            vmProxy.sendEvent(RequestCommodityEvent())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }


    override fun setContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            // attachToRoot is false, so the container is used only for layout parameters. On
            // failure this returns null, and the view?.findViewById calls in initView then leave
            // every view field null.
            inflater.inflate(LayoutRes2.fragment_commodity_popularity, container, false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            null
        }
    }


}
