/*
 * Hosts a bond quote screen with three tabs, each shown as a child table fragment in the table
 * container. Tab clicks, a successful filter result, onResume and market status 0 all go through
 * switchTab. switchTab records the tab in optRepo and swaps in a cached or newly built table
 * fragment. initData loads the schema list and section ids from BBQApi into the same optRepo on
 * every resume. Each lifecycle and listener body runs inside runCatching, so failures are logged
 * and never rethrown.
 */
package com.selmetix.bondmarketimpl.bbq.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.selmetix.base.BaseFragment
import com.selmetix.bondbase.util.BondLogger
import com.selmetix.bondmarketapi.bbq.BBQApi
import com.selmetix.bondmarketapi.bbq.model.BBQSchema
import com.selmetix.bondmarketimpl.bbq.filter.BBQOptRepoFactory
import com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo
import com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeDetailConstant
import com.selmetix.bondmarketimpl.bbq.model.TradeRankTab
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.component.ComponentFactory
import com.selmetix.log.log1.Logger
import welmevan.databinding.BbqFragmentBinding
import welmevan.bridge.WelmeVanEventIds
import welmevan.bridge.WelmeVanStyleIds
import welmevan.bridge.DrawableRes2
import res.ViewIds
import status.MarketStatusListener
import app.config.ResourceUtils2
import theme.ThemeHelper

class BBQMarketFragment : BaseFragment(), MarketStatusListener {

    /**
     * The component type is nullable; when it is null, the safe call in initData skips loading
     * entirely.
     */
    private val schemaProvider: BBQApi? =
        ComponentFactory.getComponent<BBQApi>(BBQApi::class.java)
    /**
     * Holds one table fragment per tab title, so returning to a tab reuses its instance. Insertion
     * order is kept. onKickedOut empties it, so the next switchTab builds fresh fragments.
     */
    private val tableFragments = LinkedHashMap<String, BBQTableFragment>()
    /**
     * Shared state for the whole screen: the selected tab, schema list and section ids. The !!
     * throws while the fragment is constructed if the factory returns null.
     */
    private val optRepo: BQOptRepo = BBQOptRepoFactory.createRepo()!!
    /**
     * This list order is the order in which tabView shows the tabs.
     */
    private val tabNames = listOf(BestQuotationConstant.title, TradeRankTab.title, TradeDetailConstant.title)

    //添加绑定对象
    private lateinit var contentBinding: BbqFragmentBinding

    /**
     * Each callback copies its list into a mutable list before storing it. Each callback has its
     * own runCatching, so a failure storing schemas does not stop section ids from being stored,
     * or the reverse.
     */
    private fun initData() {
        kotlin.runCatching {
            schemaProvider?.getBBQSchemeListAndSectionIds({ data: List<BBQSchema> ->
                kotlin.runCatching {
                    BondLogger.getInstance().e("BBQMarketFragment initData getBBQSchemeListAndSectionIds BBQSchemaList:${data.size}")
                    optRepo.setSchemaList(data.toMutableList())
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment\$initData\$1", it)
                }
            }, { data: List<String> ->
                kotlin.runCatching {
                    BondLogger.getInstance().e("BBQMarketFragment initData getBBQSchemeListAndSectionIds SectionIdList:${data.size}")
                    optRepo.setSectionIds(data.toMutableList())
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment\$initData\$2", it)
                }
            })
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }

    }

    private fun initNavigatorBar() {
        kotlin.runCatching {
            hideNavigationBar(true)
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }
    }

    /**
     * Inflates the binding with the fragment context and styles the table background and filter
     * icon for the current theme. It wires the tab and filter listeners, selects the first tab,
     * then hands the root view to the base fragment.
     */
    private fun initView() {
        kotlin.runCatching {
            // 初始化绑定对象
            contentBinding = BbqFragmentBinding.inflate(LayoutInflater.from(context))

            //表格body背景色
            contentBinding.tableContainer.background =
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.bond_market_bbq_tab_shape_bg_black,
                    DrawableRes2.bond_market_bbq_tab_shape_bg_black
                )

            //筛选ICON
            contentBinding.filterIcon.setImageDrawable(
                ResourceUtils2.getThemeDrawable(
                    DrawableRes2.bond_market_bbq_filter_icon_black, DrawableRes2.bond_market_bbq_filter_icon_white
                )
            )

            // 配置Tab列表
            contentBinding.tabView.addItem(tabNames)

            // 设置Tab选中监听器
            contentBinding.tabView.setItemSelectListener { s, i ->
                kotlin.runCatching {
                    // A null tab name from the listener is ignored.
                    s?.let { switchTab(it) }
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
                }
            }


            // 默认选择第一个Tab
            switchTab(BestQuotationConstant.title)

            //筛选按钮事件
            contentBinding.filterContainer.setOnClickListener {
                kotlin.runCatching {
                    openFilterOptions()
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
                }

            }

            setContentView(contentBinding.rootLayout)
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }
    }


    //打开过滤设置页面
    fun openFilterOptions() {
        kotlin.runCatching {
            UserActionTracker.track(WelmeVanEventIds.filterClick)
            val intent = Intent(context, BBQFilterOptionsActivityNew::class.java)
            // The request code passed to startActivityForResult must equal the value compared in
            // onActivityResult, or the result is ignored.
            intent.putExtra("requestCode", 922601120004L)
            startActivityForResult(intent, -816848636)
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }
    }

    /**
     * Theme colors and the navigation bar are applied before the view is built and the first tab
     * is selected.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
       kotlin.runCatching {
           super.onActivityCreated(savedInstanceState)

           BondLogger.getInstance().e("BBQMarketFragment onActivityCreated")

           applyNavigationBarColors()

           //初始化才导航条
           initNavigatorBar()

           //初始化UI
           initView()
       }.onFailure {
           Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
       }
    }

    fun applyNavigationBarColors() {
       kotlin.runCatching {
           ThemeHelper.applyTheme(
               activity,
               WelmeVanStyleIds.WelmeVan_black,
               WelmeVanStyleIds.WelmeVan_white
           )
       }.onFailure {
           Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       kotlin.runCatching {
           super.onActivityResult(requestCode, resultCode, data)

           // Only an OK result from the filter screen refreshes the table. It re-selects the
           // current tab, so tabChanged is false and the scroll position is not reset, but the
           // fragment is replaced again.
           if (requestCode == -816848636 && resultCode == Activity.RESULT_OK) {
               val currentTabTitle = optRepo.getSelectedTab()
               switchTab(currentTabTitle)
           }
       }.onFailure {
           Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
       }
    }

    /**
     * Selects a tab and attaches its table fragment to the table container.
     */
    fun switchTab(tabSelectedName: String) {
        kotlin.runCatching {
            // Must be computed before setSelectedTab, or it would always be false. Example:
            // selected "A", switching to "B" gives true and marks a scroll reset; switching to "A"
            // again gives false.
            val tabChanged = tabSelectedName != optRepo.getSelectedTab()

            optRepo.setSelectedTab(tabSelectedName)

            // An unknown title falls back to the best-quotes table. That fragment is still cached
            // and recorded in optRepo under the unknown title.
            val fragment = tableFragments[tabSelectedName] ?: when (tabSelectedName) {
                BestQuotationConstant.title -> BBQBestQuotesTableFragment()
                TradeRankTab.title -> BBQTradeRankTableFragment()
                TradeDetailConstant.title -> BBQTradeDetailTableFragment()
                else -> BBQBestQuotesTableFragment()
            }.also {
                tableFragments[tabSelectedName] = it
            }

            if (tabChanged) {
                fragment.markPendingScrollReset()
            }

            // 使用 FragmentManager 替换 Fragment
            childFragmentManager.beginTransaction()
                .replace(ViewIds.table_container, fragment)
                .commit()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }

    }

    override fun onDestroy() {
        kotlin.runCatching {
            BondLogger.getInstance().e("BBQMarketFragment onDestroy")
            super.onDestroy()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }

    }

    /**
     * Drops the cached fragments and resets the repo's state. The fragment currently attached to
     * the container is left as it is.
     */
    override fun onKickedOut(from: Int, code: Int) {
        kotlin.runCatching {
            BondLogger.getInstance().e("onKickedOut,from:$from,code:$code")
            tableFragments.clear()
            optRepo.reset()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }
    }

    override fun onPause() {
        kotlin.runCatching {
            BondLogger.getInstance().e("BBQMarketFragment onPause")
            super.onPause()
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }

    }

    /**
     * Reloads schemas and section ids on every resume, then re-shows whichever tab optRepo holds.
     */
    override fun onResume() {
        kotlin.runCatching {
            BondLogger.getInstance().e("BBQMarketFragment onResume")

            super.onResume()
            initData()

            val currentTabTitle = optRepo.getSelectedTab()
            switchTab(currentTabTitle)
        }.onFailure {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
        }
    }

    override fun onSkyStatusChange(status: Int, detailMsg: String?) {
        // Only status 0 is handled, by re-showing the selected tab; every other status is ignored.
        when (status) {
            0 -> {
                kotlin.runCatching {
                    val currentTabTitle = optRepo.getSelectedTab()
                    switchTab(currentTabTitle)
                }.onFailure {
                    Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.view.BBQMarketFragment", it)
                }

            }
        }
    }
}
