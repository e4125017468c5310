/*
 * Shows offers in a RecyclerView as a flat list: one bank row per issuer, followed by five term
 * cells. Both insertOffer and replaceDataAndScroll keep only DATA items. They group them by issuer
 * and then by term with groupByIssuerAndTerm, flatten the result with buildRows, and hand the rows
 * to setNewData. That call replaces the backing list and closes any open issuer tip.
 * onBindViewHolder picks its work by holder class: bank rows open a tip on click, empty cells stay
 * blank, and data cells are coloured by yield and flash once when newly inserted. The single
 * popupWindow field is shared state, so at most one issuer tip is tracked at a time.
 */
package welmevan.ncd.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import bond.date.PopUpWindowUtils

import welmevan.bridge.ColorRes2
import welmevan.bridge.StringRes2

import welmevan.databinding.NcdBankCellBinding
import welmevan.databinding.NcdDataCellBinding
import welmevan.databinding.NcdEmptyCellBinding

import app.config.NameFormatter
import app.config.ResourceUtils2

import v7.ChangeColorUtils

import com.selmetix.bondmarketimpl.ncd.model.NcdCellType
import com.selmetix.bondmarketimpl.ncd.model.NcdOfferBean
import com.selmetix.util.AppLanguageUtils
import com.milerix.base.util.FlashLayout

/**
 * The adapter owns items and edits it in place; every refresh goes through setNewData.
 */
internal class NcdCellAdapter @JvmOverloads constructor(
    private val items: MutableList<NcdOfferBean> = mutableListOf()
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The issuer tip currently tracked, or null when none has been opened or after dismissPopup.
     */
    private var popupWindow: PopupWindow? = null

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum's value, which onCreateViewHolder maps back to a cell layout.
        return items[position].type.value
    }

    /**
     * Swaps the whole content and redraws every row, then closes the tip so it does not stay
     * anchored to a row from the old list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setNewData(list: List<NcdOfferBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        dismissPopup()
    }

    /**
     * Returns the live backing list, not a copy; edits made through it skip the adapter's notify
     * calls.
     */
    fun getItems() = items

    /**
     * Clears the reference even when the window was not showing, so a stale window is never
     * reused.
     */
    fun dismissPopup() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        popupWindow = null
    }

    private fun showIssuerPopup(item: NcdOfferBean, v: View) {
        // Closes the previous tip first so only one is visible.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        val context = v.context
        // Keeps the returned window so dismissPopup and the next tip can close it.
        popupWindow = PopUpWindowUtils.showTipWindow(context, v, item.issuerShortName)
    }

    /**
     * The offer is marked to flash so its cell flashes on its first bind. The list is rebuilt from
     * the current DATA items only, dropping the synthetic BANK and EMPTY rows. The new offer goes
     * last, so it replaces an existing offer with the same issuer and term during grouping.
     */
    fun insertOffer(ncdOfferBean: NcdOfferBean) {
        ncdOfferBean.flash = true
        val list1 = items.filter {
            it.type == NcdCellType.DATA
        }.toMutableList()
        list1.add(ncdOfferBean)
        val list2 = list1.filter { it.type == NcdCellType.DATA  }
        val grouped = groupByIssuerAndTerm(list2)
        val rows = buildRows(grouped)
        setNewData(rows)
    }

    /**
     * Rebuilds from scratch; the scroll callback runs only when at least one row exists. Rows are
     * empty when no offer has both an issuer and a term.
     */
    fun replaceDataAndScroll(newData: List<NcdOfferBean>, scrollToPosition: () -> Unit) {
        val list = newData.filter {
            it.type == NcdCellType.DATA
        }
        val grouped = groupByIssuerAndTerm(list)
        val rows = buildRows(grouped)
        setNewData(rows)
        if (rows.size > 0) {
            scrollToPosition()
        }
    }

    /**
     * Builds a map from issuer, to term, to offer. If two offers share an issuer and term, the
     * later one in the list wins. For example, two "A"/"3M" offers keep only the second. HashMap
     * order is undefined, so buildRows sorts the issuers.
     */
    fun groupByIssuerAndTerm(data: List<NcdOfferBean>): Map<String, Map<String, NcdOfferBean>> {
        val map: MutableMap<String, MutableMap<String, NcdOfferBean>> = HashMap()
        for (item in data) {
            // TextUtils.isEmpty treats null as empty, so skipped items are the ones the !!
            // assertions below would reject.
            if (TextUtils.isEmpty(item.issuerShortName) || TextUtils.isEmpty(item.termNote)) continue
            if (map.containsKey(item.issuerShortName)) {
                map[item.issuerShortName]?.put(item.termNote!!, item)
            } else {
                val innerMap: MutableMap<String, NcdOfferBean> = HashMap()
                innerMap[item.termNote!!] = item
                map[item.issuerShortName!!] = innerMap
            }
        }
        return map
    }

    override fun getItemCount() = items.size

    /**
     * Any view type besides BANK and DATA, including EMPTY, gets the empty cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            NcdCellType.BANK.value -> {
                val bind =
                    NcdBankCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NcdContainerCellBankViewHolder(bind)
            }

            NcdCellType.DATA.value -> {
                val bind =
                    NcdDataCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NcdContainerCellViewHolder(bind)
            }

            else -> {
                val bind = NcdEmptyCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NcdContainerCellEmptyViewHolder(bind)
            }
        }
    }

    // One bank row followed by a cell per term (1M, 3M, 6M, 9M, 1Y); missing terms get an empty cell.
    fun buildRows(grouped: Map<String, Map<String, NcdOfferBean>>?): List<NcdOfferBean> {
        val rows = mutableListOf<NcdOfferBean>()
        // Issuers are ordered by their NameFormatter.format result, not by the raw key, and a null
        // map yields no rows. Each issuer adds exactly six rows, so three issuers give 18 rows.
        // Term keys other than the five below are dropped.
        for ((key, value) in grouped?.entries?.sortedBy {
            NameFormatter.format(
                it.key, false
            )
        } ?: emptyList()) {
            // A synthetic header row built from the issuer key; onBindViewHolder shows its
            // issuerShortName.
            rows.add(NcdOfferBean(key).apply { type = NcdCellType.BANK })
            if (value.containsKey("1M")) {
                rows.add(value["1M"]!!)
            } else {
                rows.add(NcdOfferBean("").apply { type = NcdCellType.EMPTY })
            }
            if (value.containsKey("3M")) {
                rows.add(value["3M"]!!)
            } else {
                rows.add(NcdOfferBean("").apply { type = NcdCellType.EMPTY })
            }
            if (value.containsKey("6M")) {
                rows.add(value["6M"]!!)
            } else {
                rows.add(NcdOfferBean("").apply { type = NcdCellType.EMPTY })
            }
            if (value.containsKey("9M")) {
                rows.add(value["9M"]!!)
            } else {
                rows.add(NcdOfferBean("").apply { type = NcdCellType.EMPTY })
            }
            if (value.containsKey("1Y")) {
                rows.add(value["1Y"]!!)
            } else {
                rows.add(NcdOfferBean("").apply { type = NcdCellType.EMPTY })
            }
        }
        return rows
    }

    /**
     * Clears the flag after the first bind, so scrolling back or a later rebuild does not flash
     * the cell again.
     */
    fun flashOnce(bean: NcdOfferBean,flashLayout: FlashLayout) {
        if (bean.flash) {
            flashLayout.startFlash()
        }
        bean.flash = false
    }

    /**
     * Work is chosen by holder class, matching the types made in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is NcdContainerCellBankViewHolder) {
            holder.binding.tvIssuer.text = item.issuerShortName
            holder.binding.tvIssuer.setTextColor(
                ResourceUtils2.getDayNightColor(
                    ColorRes2.wind_neutral_normal_text_color_black,
                    ColorRes2.wind_neutral_normal_text_color_white
                )
            )
            // The listener captures this bind's item, so a recycled row shows the issuer it
            // currently holds.
            holder.binding.tvIssuer.setOnClickListener {
                showIssuerPopup(
                    item,
                    it
                )
            }
            return
        }
        // Empty cells only fill a missing term slot and have nothing to bind.
        if (holder is NcdContainerCellEmptyViewHolder) return

        if (holder is NcdContainerCellViewHolder) {
            val binding = holder.binding
            // Both texts are reset to yellow on every bind because holders are recycled and the
            // branches below only override the colour in some cases.
            binding.tvCouponRate.text = item.formatCouponRate
            binding.tvCouponRate.setTextColor(ResourceUtils2.getColor(ColorRes2.color_btn_yellow))
            binding.tvYieldBp.setTextColor(ResourceUtils2.getColor(ColorRes2.color_btn_yellow))
            val changeRate = item.changeRate
            // A nonzero change shows the direction icon and, for example, -3 becomes "-3bp". With
            // zero change, the icon is hidden and "0bp" shows only when previousClose is present;
            // otherwise the text is blank.
            if (changeRate != 0) {
                binding.ivChange.visibility = View.VISIBLE
                val resDrawable = ChangeColorUtils.getChangeIconRes(changeRate)
                binding.ivChange.setImageDrawable(ResourceUtils2.getDrawable(resDrawable))
                binding.tvChangeBp.text = "${changeRate}bp"
            } else {
                binding.ivChange.visibility = View.GONE
                if (TextUtils.isEmpty(item.previousClose)) {
                    binding.tvChangeBp.text = ""
                } else {
                    binding.tvChangeBp.text = "0bp"
                }
            }
            if (item.formatYieldRateBP.isNotEmpty()) {
                binding.tvYieldBp.text = item.formatYieldRateBP
                binding.tvYieldBp.visibility = View.VISIBLE
                // A positive yield turns both texts green and a negative one red; zero keeps
                // yellow.
                if (item.yieldRateBp > 0) {
                    binding.tvYieldBp.setTextColor(ResourceUtils2.getColor(ColorRes2.font_color_green))
                    binding.tvCouponRate.setTextColor(ResourceUtils2.getColor(ColorRes2.font_color_green))
                } else if (item.yieldRateBp < 0) {
                    binding.tvYieldBp.setTextColor(ResourceUtils2.getColor(ColorRes2.font_color_red))
                    binding.tvCouponRate.setTextColor(ResourceUtils2.getColor(ColorRes2.font_color_red))
                }
            } else {
                binding.tvYieldBp.text = ""
                binding.tvYieldBp.visibility = View.GONE
            }
            // A non-empty description shows the full label and turns both texts dark gray. It is
            // applied after the yield colours, so it overrides them; the Chinese locale adds a
            // trailing space to the label.
            if (!TextUtils.isEmpty(item.description)) {
                val localZh = AppLanguageUtils.isChinese()
                if (localZh) {
                    binding.tvFull.text = "${ResourceUtils2.getString(StringRes2.bond_market_ncd_full)} "
                } else {
                    binding.tvFull.text = ResourceUtils2.getString(StringRes2.bond_market_ncd_full)
                }
                binding.tvFull.visibility = View.VISIBLE
                binding.tvYieldBp.setTextColor(ResourceUtils2.getColor(ColorRes2.darkGray))
                binding.tvCouponRate.setTextColor(ResourceUtils2.getColor(ColorRes2.darkGray))
            } else {
                binding.tvFull.visibility = View.GONE
            }
            // Runs last, after all views are set, so the flash covers the finished cell.
            flashOnce(item,binding.fl)
        }
    }
}
