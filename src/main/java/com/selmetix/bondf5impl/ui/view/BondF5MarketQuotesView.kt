package com.selmetix.bondf5impl.ui.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondbase.sky.BondSettlementSpeed
import com.selmetix.bondbase.ui.MessageParser
import melsarel.model.SettlementSpeedViewModel
import quotes.QuotesRequestOutModel
import quotes.SubscribeQuotesOutModel

/**
 * A bond's market quotes panel: the rows of one list of quotes (BondF5MarketQuotesAdapter), its
 * best bid and offer marked. When it comes on show it asks its business for the first page at the
 * settlement speed of the page (its view model's speed, all when none is set) and subscribes to the
 * updates; going off show, or the lifecycle capped below started, stops them. A subclass names the
 * requests, the result models it reads and how the list shows.
 */
abstract class BondF5MarketQuotesView : BondF5LiveLinearLayoutView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val recyclerView = RecyclerView(context)
    private var adapter: BondF5MarketQuotesAdapter? = null
    private var settlementSpeed = BondSettlementSpeed.ALL
    private var subscribed = false
    private var maxLifecycle: Lifecycle.Event = Lifecycle.Event.ON_RESUME

    init {
        orientation = VERTICAL
        recyclerView.layoutManager = LinearLayoutManager(context)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Clears what the view holds for the bond shown. */
    open fun reset() {
        adapter?.setData(emptyList())
    }

    /** The settlement speed the list follows, of the page's settlement speed view model. */
    abstract fun getSettlementSpeedLiveData(settlementSpeedViewModel: SettlementSpeedViewModel?): MutableLiveData<BondSettlementSpeed?>?

    abstract fun getRequestOutModel(): Class<out QuotesRequestOutModel>

    abstract fun getSubscribeOutModel(): Class<out SubscribeQuotesOutModel>

    abstract fun getViewConfig(): QuotesViewConfig?

    abstract fun createRequest(bondCode: String, settleSpeed: BondSettlementSpeed, pageIndex: Int): QuotesRequest?

    abstract fun createSubscription(bondCode: String, settleSpeed: BondSettlementSpeed, isStart: Boolean): QuotesSubscription?

    /** Whether an updated row shows the same as the row it replaces (then it is not redrawn). */
    open fun isContentsTheSame(newItem: QuotesItem, oldItem: QuotesItem): Boolean = newItem == oldItem

    /** Caps the panel's lifecycle: below started its updates stop; back at started or above they start again on show. */
    open fun setMaxLifecycle(event: Lifecycle.Event) {
        maxLifecycle = event
        if (event.targetState.isAtLeast(Lifecycle.State.STARTED)) {
            if (isShown) subscribe(true)
        } else {
            subscribe(false)
        }
    }

    override fun initData() {
        val config = getViewConfig() ?: QuotesViewConfig(VISIBLE, VISIBLE, false)
        if (config.showDivider) {
            recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        val quotesAdapter = BondF5MarketQuotesAdapter(config, mutableListOf())
        adapter = quotesAdapter
        recyclerView.adapter = quotesAdapter
        @Suppress("UNCHECKED_CAST")
        observe(getRequestOutModel() as Class<QuotesRequestOutModel>) { out ->
            if (out == null || out.windCode != windCode()) return@observe
            if (out.pageIndex <= 1) quotesAdapter.setData(out.items) else quotesAdapter.appendData(out.items)
            markBest(quotesAdapter)
        }
        @Suppress("UNCHECKED_CAST")
        observe(getSubscribeOutModel() as Class<SubscribeQuotesOutModel>) { out ->
            if (out == null || out.windCode != windCode()) return@observe
            out.items.forEach { item ->
                val old = quotesAdapter.items.firstOrNull { it.name == item.name }
                if (old == null) {
                    quotesAdapter.addItem(quotesAdapter.itemCount, item)
                } else if (!isContentsTheSame(item, old)) {
                    quotesAdapter.updateMatchingItem(item) { new, current -> new.name == current.name }
                }
            }
            markBest(quotesAdapter)
        }
        val activity = activity()
        val speed = getSettlementSpeedLiveData(SettlementSpeedViewModel.forActivity(activity))
        if (activity != null && speed != null) {
            speed.observe(activity, Observer { value ->
                val newSpeed = value ?: BondSettlementSpeed.ALL
                if (newSpeed == settlementSpeed) return@Observer
                subscribe(false)
                settlementSpeed = newSpeed
                if (isShown) doVisible()
            })
        }
    }

    override fun doVisible() {
        createRequest(windCode(), settlementSpeed, 1)?.let { postRequest(it) }
        if (maxLifecycle.targetState.isAtLeast(Lifecycle.State.STARTED)) subscribe(true)
    }

    override fun doInvisible() {
        subscribe(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun postRequest(request: QuotesRequest) {
        postValue(request.javaClass as Class<QuotesRequest>, request)
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscribe(start: Boolean) {
        if (start == subscribed) return
        val subscription = createSubscription(windCode(), settlementSpeed, start) ?: return
        subscribed = start
        postValue(subscription.javaClass as Class<QuotesSubscription>, subscription)
    }

    /** Marks the highest bid and the lowest offer of the rows. */
    private fun markBest(quotesAdapter: BondF5MarketQuotesAdapter) {
        val bids = quotesAdapter.items.mapNotNull { MessageParser.formatBidPrice(it.bidPrice.value, 4)?.toBigDecimalOrNull() }
        val ofrs = quotesAdapter.items.mapNotNull { MessageParser.formatOfrPrice(it.ofrPrice.value, 4)?.toBigDecimalOrNull() }
        quotesAdapter.bestBid = bids.maxOrNull()?.toPlainString()
        quotesAdapter.bestOfr = ofrs.minOrNull()?.toPlainString()
        quotesAdapter.refreshIfNeeded()
    }

    private fun activity(): FragmentActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
