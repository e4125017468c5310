/*
 * Stacks a grid list, an empty placeholder and a no-permission placeholder in one vertical
 * container, and shows the one that matches the current state. When attached, it gets a view model
 * from NCDLevelOneView and a lifecycle owner from its parent, then observes three streams. The
 * offer list replaces the adapter contents and scrolls to the top. A selected offer is inserted
 * into the adapter, and the UI state is cached in uiState. After each emission applyVisibility
 * works out which child to show from uiState and the adapter's current items, and every failure is
 * logged through Logger rather than rethrown.
 */
package com.selmetix.bondmarketimpl.ncd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import welmevan.bridge.ColorRes2
import databinding.NcdGridEmptyBinding
import databinding.NcdGridListBinding
import databinding.NcdGridNoPermissionBinding
import welmevan.ncd.adapter.NcdCellAdapter
import app.config.ResourceUtils2
import com.selmetix.bondmarketimpl.ncd.emun.NcdUiState
import com.selmetix.bondmarketimpl.ncd.model.NcdOfferBean
import com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOneLevelViewModel
import com.selmetix.log.log1.Logger

class NcdGridContentView : LinearLayoutCompat {

    /**
     * The bindings are inflated without attaching to this view; each constructor adds their roots
     * itself, in the order grid, empty view, permission view.
     */
    private val gridBinding: NcdGridListBinding =
        NcdGridListBinding.inflate(LayoutInflater.from(context), this, false)
    private val emptyBinding: NcdGridEmptyBinding =
        NcdGridEmptyBinding.inflate(LayoutInflater.from(context), this, false)
    private val permissionBinding: NcdGridNoPermissionBinding =
        NcdGridNoPermissionBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * This is assigned only in onAttachedToWindow, so reading it before the view is attached
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NcdOneLevelViewModel
    internal var mAdapter: NcdCellAdapter = NcdCellAdapter()
    /**
     * It starts as Finish and is replaced by each value from viewModel.uiState; applyVisibility
     * reads it to pick the visible child.
     */
    var uiState: NcdUiState = NcdUiState.Finish

    /** The offer most recently passed to insertOffer, so a value delivered again is not re-inserted. */
    private var lastInsertedOffer: NcdOfferBean? = null

    /**
     * All three constructors repeat the same setup, so a change to the child views or their
     * styling must be made in each of them. Every child starts GONE until the first observer
     * callback calls applyVisibility.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL


        addView(gridBinding.recyclerView)
        // -1 is MATCH_PARENT, so this view fills its parent in both directions.
        layoutParams = LinearLayoutCompat.LayoutParams(-1, -1)

        gridBinding.recyclerView.run {
            layoutManager = createLayoutManager(this.context)
            adapter = this@NcdGridContentView.mAdapter
            gridBinding.recyclerView.visibility = GONE
        }

        addView(emptyBinding.emptyView)
        emptyBinding.emptyView.visibility = GONE
        // The background is the color that ResourceUtils2.getThemeColor picks from the two theme
        // color resources.
        emptyBinding.emptyView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))

        addView(permissionBinding.permissionView)
        permissionBinding.permissionView.visibility = GONE
        permissionBinding.permissionView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = VERTICAL

        addView(gridBinding.recyclerView)
        layoutParams = LinearLayoutCompat.LayoutParams(-1, -1)

        gridBinding.recyclerView.run {
            layoutManager = createLayoutManager(this.context)
            adapter = this@NcdGridContentView.mAdapter
            gridBinding.recyclerView.visibility = GONE
        }

        addView(emptyBinding.emptyView)
        emptyBinding.emptyView.visibility = GONE
        emptyBinding.emptyView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))

        addView(permissionBinding.permissionView)
        permissionBinding.permissionView.visibility = GONE
        permissionBinding.permissionView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        orientation = VERTICAL

        addView(gridBinding.recyclerView)
        layoutParams = LinearLayoutCompat.LayoutParams(-1, -1)

        gridBinding.recyclerView.run {
            layoutManager = createLayoutManager(this.context)
            adapter = this@NcdGridContentView.mAdapter
            gridBinding.recyclerView.visibility = GONE
        }

        addView(emptyBinding.emptyView)
        emptyBinding.emptyView.visibility = GONE
        emptyBinding.emptyView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))

        addView(permissionBinding.permissionView)
        permissionBinding.permissionView.visibility = GONE
        permissionBinding.permissionView.setBackgroundColor(ResourceUtils2.getThemeColor(ColorRes2.wind_market_cell_background_black, ColorRes2.wind_market_cell_background_white))
    }

    /**
     * Under Finish, an empty list shows the empty view and any items show the grid; for example,
     * zero items gives the empty view VISIBLE and the grid GONE. Loading shows the grid even when
     * it has no items, and NoPermission shows only the permission view.
     */
    private fun applyVisibility(interestList: List<NcdOfferBean>) {
        runCatching {
            when (uiState) {
                NcdUiState.Finish -> {
                    permissionBinding.permissionView.visibility = GONE
                    if (interestList.none()) {
                        emptyBinding.emptyView.visibility = VISIBLE
                        gridBinding.recyclerView.visibility = GONE
                    } else {
                        emptyBinding.emptyView.visibility = GONE
                        gridBinding.recyclerView.visibility = VISIBLE
                    }
                }
                NcdUiState.Loading -> {
                    emptyBinding.emptyView.visibility = GONE
                    permissionBinding.permissionView.visibility = GONE
                    gridBinding.recyclerView.visibility = VISIBLE
                }
                NcdUiState.NoPermission -> {
                    emptyBinding.emptyView.visibility = GONE
                    permissionBinding.permissionView.visibility = VISIBLE
                    gridBinding.recyclerView.visibility = GONE
                }
                else -> {}
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView", it)
        }

    }

    /**
     * The observers are registered on each attach. Any exception, including one from super, is
     * caught and logged, and the rest of the setup is skipped.
     */
    override fun onAttachedToWindow() {
        runCatching {
            super.onAttachedToWindow()
            viewModel = NCDLevelOneView.viewModelLazy(this)
            val owner = NCDLevelOneView.getLifecycleOwner(parent)
            run {
                viewModel.offerList.observe(owner) {
                    runCatching {
                        // A null list throws at !!, and the error is caught and logged, so the
                        // adapter keeps its previous contents. The lambda given to
                        // replaceDataAndScroll scrolls the grid back to position 0.
                        mAdapter.replaceDataAndScroll(it!!) {
                            runCatching {
                                gridBinding.recyclerView.scrollToPosition(0)
                            }.onFailure { error ->
                                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView\$onAttachedToWindow\$1\$1", error)
                            }
                        }
                        // Visibility is computed from the adapter's items rather than the emitted
                        // list, so the choice matches what the grid actually holds.
                        applyVisibility(mAdapter.getItems())
                    }.onFailure { error ->
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView\$onAttachedToWindow\$1", error)
                    }
                }
                viewModel.selectedOffer.observe(owner) {
                    runCatching {
                        val offer = it!!
                        // The comparison is by identity, so the same instance delivered again is
                        // not inserted a second time, while an equal but distinct object is still
                        // inserted. applyVisibility runs in both cases.
                        if (offer !== lastInsertedOffer) {
                            lastInsertedOffer = offer
                            mAdapter.insertOffer(offer)
                        }
                        applyVisibility(mAdapter.getItems())
                    }.onFailure { error ->
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView\$onAttachedToWindow\$2", error)
                    }
                }
                viewModel.uiState.observe(owner) {
                    runCatching {
                        // A null state throws at !!, is logged, and leaves uiState unchanged.
                        uiState = it!!
                        applyVisibility(mAdapter.getItems())
                    }.onFailure { error ->
                        Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView\$onAttachedToWindow\$3", error)
                    }
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView", it)
        }
    }

    companion object {
        /**
         * If construction fails, the error is logged and null is returned, which leaves the
         * RecyclerView without a layout manager.
         */
        fun createLayoutManager(context: Context): RecyclerView.LayoutManager? = runCatching {
            // There are 25 spans and every item takes 5 of them, giving 5 items per row. For
            // example, positions 0 to 4 fill the first row and position 5 starts the second.
            GridLayoutManager(context, 25, GridLayoutManager.VERTICAL, false).apply {
                // With smooth scrollbar off, the scrollbar thumb's size and position are based on
                // item counts rather than on the pixel extent of the visible items.
                isSmoothScrollbarEnabled = false
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 5
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.ncd.view.NcdGridContentView\$Companion", it)
        }.getOrNull()
    }
}
