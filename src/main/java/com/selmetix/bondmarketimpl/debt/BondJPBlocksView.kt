/*
 * A Tangram cell view that shows bond blocks in a three-column grid and loads their quotes when
 * the parent card resumes. Construction inflates the layout and shows the adapter's default data.
 * cellInited registers a card lifecycle listener. On a card resume without a flag in the card's
 * extras, requestData builds the bond list from the card and requests quotes. The quote callback
 * runs updateQuotes on the main thread, which merges prices into the list by windCode and hands
 * the list to the adapter. Stopping the card clears the flag, so the next resume loads again.
 */
package com.selmetix.bondmarketimpl.debt

import ab.GridSpacingDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import app.config.ThreadUtil
import welmevan.bridge.Dimens
import welmevan.databinding.JPBlocksBinding
import com.tmall.wireless.tangram.dataparser.concrete.Card
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import com.selmetix.bondmarketimpl.debt.model.JPBondModel
import com.selmetix.bondmarketimpl.request.JPBondDataRequest
import com.selmetix.log.log1.Logger
import com.selmetix.market.base.CardLifecycleService
import gb.JPBlocksAdapter
import lb.QuoteSnapshot

class BondJPBlocksView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    ITangramViewLifeCycle {

    /**
     * Assigned in initView. If inflation fails there, any later access to binding throws.
     */
    lateinit var binding: JPBlocksBinding
    private var bondJPBlocksAdapter: JPBlocksAdapter? = null
    /**
     * Replaced on each requestData call and then changed in place by updateQuotes.
     */
    private var showDataList: MutableList<JPBondModel> = mutableListOf() // 所有债项数据集

    private fun initView() {
        kotlin.runCatching {
            orientation = HORIZONTAL
            binding = JPBlocksBinding.inflate(LayoutInflater.from(context), this, true)
            binding.recyclerView.isNestedScrollingEnabled = false
            // The span count of 3 matches the column count passed to GridSpacingDecoration.
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            bondJPBlocksAdapter = JPBlocksAdapter()
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    context.resources.getDimensionPixelSize(Dimens.dp_6),
                    context.resources.getDimensionPixelSize(Dimens.dp_6)
                )
            )
            binding.recyclerView.adapter = bondJPBlocksAdapter
            // The adapter shows its default data until the first quotes arrive.
            bondJPBlocksAdapter?.setNewData(JPBlocksAdapter.defaultData())
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView", it)
        }
    }

    /**
     * This init block runs before cardLifecycleListener is initialized, because properties
     * initialize in declaration order. initView therefore must not use the listener.
     */
    init {
        initView()
    }

    /**
     * cellInited fills in cell and cardName. It can be registered only after that, since its
     * checks compare against cell's parent card.
     */
    private val cardLifecycleListener = object : CardLifecycleService.CardLifecycleListener {
        var cell: BaseCell<*>? = null
        var resumed: Boolean = false
        var cardName: String = ""

        override fun onCardResume(target: Card) {
            kotlin.runCatching {
                // The request is made only for this cell's own card and only while the extras flag
                // under cardName is unset. This keeps repeated resumes from requesting again.
                if (target == cell?.parent && target.extras.optBoolean(cardName).not()) {
                    requestData(target)
                    target.extras.put(cardName, true)
                    resumed = true
                }
            }.onFailure {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView\$cardLifecycleListener\$1", it)
            }
        }

        override fun onCardStop(target: Card) {
            kotlin.runCatching {
                if (target == cell?.parent) {
                    // Removing the flag lets the next resume of this card request fresh data.
                    target.extras.remove(cardName)
                    resumed = false
                }
            }.onFailure {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView\$cardLifecycleListener\$1", it)
            }
        }
    }


    override fun postBindView(cell: BaseCell<*>?) {
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }

    override fun cellInited(cell: BaseCell<*>?) {
        kotlin.runCatching {
            // Each view of this class uses the same key, its class name, in the card's extras.
            cardLifecycleListener.cell = cell
            cardLifecycleListener.cardName = this.javaClass.name
            cell?.serviceManager?.getService(CardLifecycleService::class.java)?.addCardLifecycleListener(cardLifecycleListener)
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView", it)
        }
    }

    fun requestData(card: Card) {
        kotlin.runCatching {
            val requester = JPBondDataRequest()
            // The list is built before the quotes are requested, so updateQuotes has items to
            // match.
            showDataList = requester.buildBondList(card)
            requester.requestQuotes(card, QuoteDataCallback(card, this))
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView", it)
        }
    }


    /**
     * Keeps the requesting card so that results delivered for any other card can be dropped.
     */
    private class QuoteDataCallback(private val card: Card, val view: BondJPBlocksView) :
        JPBondDataRequest.QuoteListener {
        override fun onQuotesLoaded(target: Card, list: List<ArrayMap<String, QuoteSnapshot>>) {
            kotlin.runCatching {
                if (target != card) return@runCatching
                // updateQuotes changes the adapter, so it is posted to the main thread.
                ThreadUtil.runOnMainThread {
                    updateQuotes(list, view)
                }
            }.onFailure {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView\$requestData\$1", it)
            }
        }

        companion object {
            /**
             * For each map entry, every model whose windCode equals the key gets the quote's
             * price, change and valuation, and is marked not empty. Models with no matching key
             * keep their earlier values. When several maps contain the same code, the later map
             * wins.
             */
            fun updateQuotes(list: List<ArrayMap<String, QuoteSnapshot>>, view: BondJPBlocksView) {
                kotlin.runCatching {
                    for (array in list) {
                        for ((k, v) in array) {
                            view.showDataList.forEach {
                                if (it.windCode == k) {
                                    it.currentPrice = v.currentPrice
                                    it.priceChange = v.priceChange
                                    it.empty = false
                                    it.valuation = v.valuation.toString()
                                }
                            }

                        }
                    }
                    // The whole list is passed to the adapter again, even when no entry matched.
                    view.bondJPBlocksAdapter?.setNewData(view.showDataList)
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.debt.BondJPBlocksView\$requestData\$1", it)
                }
            }
        }
    }
}
