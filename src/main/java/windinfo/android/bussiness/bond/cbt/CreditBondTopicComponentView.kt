/*
 * Shows a titled home-screen card with a four-column grid of eleven bond tool entries, each made
 * of a title string and a drawable that ResourceUtils.getThemeRes picks from a white and a black
 * variant. Construction inflates the binding, then initView sets the card header, wires the grid's
 * click listener and calls applyGridSettings, which sizes the columns from the screen width and
 * loads topicItems into the adapter. A tap passes the tapped model's title to openComponent, which
 * maps that title to a route and starts a JumpRequest. Every route sets the same boolean flag, and
 * the research-report entry also passes a prepared search bundle. Every step catches Throwable and
 * logs it rather than letting it escape.
 */
package windinfo.android.bussiness.bond.cbt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.AdapterView

import com.selmetix.init.config.UIScreen
import com.selmetix.init.jump.JumpRequest
import com.selmetix.log.log1.Logger

import ids.DrawableRes
import ids.StringRes

import databinding.CreditBondTopicBinding

import config.ResourceUtils

import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.thematicdata.view.ThemeGridAdapter
import windinfo.android.bussiness.home.thematicdata.view.ThemeGridAdapter.ThematicSingleModel
import windinfo.android.bussiness.report.allreport.SearchModel

class CreditBondTopicComponentView(context: Context) : HomeComponentView(context) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this component
     * view; it is declared before init, so it exists when initView runs.
     */
    private val binding = CreditBondTopicBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val gridAdapter = ThemeGridAdapter(context)

    //table列数
    private val columnCount = 4

    /**
     * Order here is the grid order: with 4 columns the 11 entries fill rows of 4, 4 and 3. Titles
     * double as keys, because openComponent matches the tapped title against the same string
     * resources, so changing a title here also needs the matching branch there changed.
     */
    private val topicItems = listOf(
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_rpi_command_white,
                DrawableRes.bond_base_rpi_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_issuance_progress_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_dcm_command_white,
                DrawableRes.bond_base_dcm_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_credit_bond_first_market_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_bbq_command_white,
                DrawableRes.bond_base_bbq_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_broker_quotes_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_bmw_command_white,
                DrawableRes.bond_base_bmw_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_bond_market_watch_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.app_bond_transaction_w,
                DrawableRes.app_bond_transaction_b
            ),
            ResourceUtils.getString(StringRes.bond_market_bond_applet_bond_transaction)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_lgfv_command_white,
                DrawableRes.bond_base_lgfv_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_lgfv_map_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_lgfvl_command_white,
                DrawableRes.bond_base_lgfvl_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_lgfv_list_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_lgfvc_command_white,
                DrawableRes.bond_base_lgfvc_command_black
            ),
            ResourceUtils.getString(StringRes.bond_applet_lgfv_comparison)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_kfb_command_white,
                DrawableRes.bond_base_kfb_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_kungfu_bond_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_brr_command_white,
                DrawableRes.bond_base_brr_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_bond_default_stats_component_title)
        ),
        ThematicSingleModel(
            ResourceUtils.getThemeRes(
                DrawableRes.bond_base_rpp_command_white,
                DrawableRes.bond_base_rpp_command_black
            ),
            ResourceUtils.getString(StringRes.bond_base_bond_research_report_component_title)
        )
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding,
     * gridAdapter and topicItems are already set when initView runs; moving this block above them
     * would leave them null.
     */
    init {
        initView()
    }

    private fun initView() {
        try {
            setTitle(ResourceUtils.getString(StringRes.bond_base_credit_bond_topic_component_title))
            // This card has no more action in its header, so its entries are opened through the
            // grid.
            setMoreBtnVisible(GONE)
            binding.apply {
                gridView.adapter = gridAdapter
                // position indexes the adapter's current items, which applyGridSettings filled
                // from topicItems, so position 0 is the first entry of that list.
                gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    try {
                        // A null title is skipped, so a model without a title does nothing when
                        // tapped.
                        gridAdapter.getModel(position).getTitle()?.apply {
                            openComponent(this)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
                    }
                }
            }
            // Runs after the adapter is attached, so the notifyDataSetChanged inside it refreshes
            // this grid.
            applyGridSettings()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
        }
    }

    private fun applyGridSettings() {
        try {
            // Clearing first means a repeat call replaces the entries instead of appending a
            // second copy; if getItems() returns null, both clear and addAll are skipped and the
            // grid stays empty.
            gridAdapter.getItems()?.clear()
            binding.gridView.apply {
                val screenWidth: Int = UIScreen.getScreenWidth(this@CreditBondTopicComponentView.getContext())
                // Integer division: a 1080 px screen gives 270 px per column, and a 1081 px screen
                // also gives 270, dropping the remainder.
                val columnWidth = screenWidth / columnCount

                // 设置列宽
                setColumnWidth(columnWidth)
                // 设置行列数
                numColumns = columnCount
                gridAdapter.getItems()?.addAll(topicItems)
                gridAdapter.notifyDataSetChanged()
                // A transparent selector removes the default press highlight on grid cells.
                selector = ColorDrawable(Color.TRANSPARENT);
                gravity = Gravity.CENTER_VERTICAL
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
        }
    }

    /**
     * Dispatches on the displayed title text, so it relies on the current strings matching those
     * used when topicItems was built; Kotlin's when takes the first equal branch, and an unknown
     * title yields null, so nothing opens.
     */
    fun openComponent(componentName: String) {
        try {
            val path: String? = when (componentName) {
                ResourceUtils.getString(StringRes.bond_base_issuance_progress_component_title) ->
                    "922607850001"
                ResourceUtils.getString(StringRes.bond_base_credit_bond_first_market_component_title) ->
                    "922601750109-0001"
                ResourceUtils.getString(StringRes.bond_base_broker_quotes_component_title) ->
                    "922601750035"
                ResourceUtils.getString(StringRes.bond_base_bond_market_watch_component_title) ->
                    "922603250170"
                ResourceUtils.getString(StringRes.bond_base_lgfv_map_component_title) ->
                    "922604720120"
                ResourceUtils.getString(StringRes.bond_base_lgfv_list_component_title) ->
                    "922604720121"
                ResourceUtils.getString(StringRes.bond_base_kungfu_bond_component_title) ->
                    "922603250006"
                ResourceUtils.getString(StringRes.bond_base_bond_default_stats_component_title) ->
                    "922601750111"
                // This entry builds its own request with an extra bundle and returns early, which
                // skips the shared navigation below.
                ResourceUtils.getString(StringRes.bond_base_bond_research_report_component_title) ->{
                    val bundle = Bundle()
                    val searchModel = SearchModel()
                    // The search model is flagged to clear other criteria and given the
                    // fixed-income type name and a report type code, then travels serialized
                    // inside the Bundle.
                    searchModel.setClearOther(true)
                    searchModel.setTypeName(ResourceUtils.getString(StringRes.fixed_income))
                    searchModel.setReportType("806004008")
                    bundle.putSerializable("searchModel", searchModel)
                    // The lambda configures the request before start; a throw inside it is caught
                    // and logged there and does not reach the outer catch.
                    JumpRequest().navigate("922600950001") {
                        try {
                            withBoolean("BOND_ARG_FROM_UIB", true)
                            withBundle("searchModelBundle", bundle)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
                        }
                    }.start(getContext())
                    return
                }

                ResourceUtils.getString(StringRes.bond_market_bond_applet_bond_transaction)->
                    "922603250033"

                ResourceUtils.getString(StringRes.bond_applet_lgfv_comparison)->
                    "922607850002"
                else -> null
            }
            // Only a non-empty route navigates; the null from the else branch falls through
            // without any action.
            if (!path.isNullOrEmpty()) {
                JumpRequest().navigate(path) {
                    try {
                        withBoolean("BOND_ARG_FROM_UIB", true)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
                    }
                }.start(getContext())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bond.cbt.CreditBondTopicComponentView", e)
        }
    }
}
