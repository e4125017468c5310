/*
 * Backs a list that compares financial figures across companies, one row per CompareItem. getView
 * fills a recycled or newly inflated row, keeps the row's horizontal scroll in line with a shared
 * title view, and starts an asynchronous lookup on the row's company code. The callback chain
 * (CompanyCodeListener, then CompanyInfoCallback if the security type check fails) turns the name
 * blue and adds a click target. The holder's boundCode is the shared state that lets late results
 * for a recycled row be dropped. setTitleView must be called before rows are drawn.
 */
package windinfo.android.bussiness.financialinstitution.compare.model

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import commonres.ColorRes
import comparedata.CompareItem
import fundcode.FundCodeUtil
import fundcode.SecTypeChecks
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.ViewIds
import skydata.SkyResult
import utils.JsonUtils
import app.config.ListUtils
import utils.ResourceUtils
import wind.android.f9.util.EnterpriseJumpUtils
import wind.android.f9.util.EnterpriseJumpUtils.CompanyInfoModel
import windinfo.android.bussiness.financialinstitution.FinancialInstitutionActivity

class CompareAdapter(private val activity: Activity?) : BaseAdapter() {
   /**
    * setItems only swaps this reference and does not refresh the list, so the caller must notify
    * the adapter afterwards.
    */
   @JvmField
   var items : ArrayList<CompareItem>
   /**
    * Reading this before setTitleView throws; getTitleView catches that and returns null, so
    * getView then fails at the !! and returns null for the row.
    */
   private lateinit var titleView : View

   /**
    * Caches the nine views of one inflated row; it is stored as the row's tag and reused whenever
    * the row is recycled.
    */
   class ViewHolder(@JvmField val numView : TextView, @JvmField val titleLayout: LinearLayout, @JvmField val stockNameView : TextView, @JvmField val incomeView : TextView, @JvmField val profitView : TextView, @JvmField val assetsValueView : TextView, @JvmField val debtView : TextView, @JvmField val roeView : TextView, @JvmField val assetsDebtRadioView : TextView) {
      /**
       * Captured once from the freshly inflated layout, so getView can undo the blue color a
       * callback may have applied while the row showed another company.
       */
      @JvmField val defaultNameColors: ColorStateList = stockNameView.textColors
      /**
       * Code of the company the row currently shows; each asynchronous callback compares against
       * it and ignores a result for a row that has since been rebound.
       */
      @JvmField var boundCode: String? = null
      /**
       * Each getter just returns its constructor field; the logged catch and null fallback wrap
       * that read.
       */
      fun getAssetsDebtRadioView(): TextView? {
         try {

            return assetsDebtRadioView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getAssetsValueView(): TextView? {
         try {

            return assetsValueView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getDebtView(): TextView? {
         try {

            return debtView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getIncomeView(): TextView? {
         try {

            return incomeView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getNumView(): TextView? {
         try {

            return numView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getProfitView(): TextView? {
         try {

            return profitView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getRoeView(): TextView? {
         try {

            return roeView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getStockNameView(): TextView? {
         try {

            return stockNameView
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }

      fun getTitleLayout(): LinearLayout? {
         try {

            return titleLayout
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$ViewHolder", ex)
         }
         return null
      }
   }

   init {
      items = ArrayList<CompareItem>()
   }

   fun getActivity(): Activity? {
      try {

         return activity
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return null
   }

   /**
    * Falls back to 0 rows if reading the list fails.
    */
   override fun getCount(): Int {
      try {

         return items.size
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return 0
   }

   /**
    * An out-of-range position throws inside the try, so it is logged and null is returned, e.g.
    * position 5 with 3 items.
    */
   fun getCompareItem(position: Int): CompareItem? {
      try {

         return items[position]
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return null
   }

   override fun getItem(position: Int): Any? {
      try {

         return getCompareItem(position)
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return null
   }

   /**
    * Ids are positions, so they do not follow an item when setItems reorders the list.
    */
   override fun getItemId(position: Int): Long {

      return position.toLong()
   }

   fun getTitleView(): View? {
      try {

         return titleView
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return null
   }

   override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
      try {
         var view = convertView
         var holder: ViewHolder? = null
         // Inflating against parent with attachToRoot false applies the parent's layout params
         // without adding the row, since the list view attaches it itself.
         if (view == null) {
            view = LayoutInflater.from(activity).inflate(LayoutRes2.fragment_insti_compare_item, parent, false)
            holder = ViewHolder(view!!.findViewById<TextView>(ViewIds.num),
               view.findViewById<LinearLayout>(ViewIds.compareTitleLayout),
               view.findViewById<TextView>(ViewIds.stockName),
               view.findViewById<TextView>(ViewIds.compareIncome),
               view.findViewById<TextView>(ViewIds.compareProfit),
               view.findViewById<TextView>(ViewIds.compareAssets),
               view.findViewById<TextView>(ViewIds.compareDebt),
               view.findViewById<TextView>(ViewIds.compareROE),
               view.findViewById<TextView>(ViewIds.compareAssetsDebtRadio))
            view!!.setTag(holder)
         } else {
            // A recycled row already carries the holder set at the tag when it was first inflated.
            holder = view!!.getTag() as ViewHolder
         }

         val item = getCompareItem(position)
         holder!!.getNumView()!!.setText(item!!.getNum())
         val stockNameView = holder!!.getStockNameView()
         stockNameView!!.setText(item.getStockName())
         // Reset color and click listener before the new lookup; otherwise a recycled row would
         // keep the previous company's blue link until the callback arrives, or forever if it
         // never does.
         stockNameView.setTextColor(holder.defaultNameColors)
         stockNameView.setOnClickListener(null)

         holder.getIncomeView()!!.setText(item.getIncome())
         holder.getProfitView()!!.setText(item.getProfit())
         holder.getAssetsValueView()!!.setText(item.getAssets())
         holder.getDebtView()!!.setText(item.getDebt())
         holder.getRoeView()!!.setText(item.getRoe())
         holder.getAssetsDebtRadioView()!!.setText(item.getAssetsDebtRadio())
         getTitleView()
         val scrollX = getTitleView()!!.getScrollX()
         // keep the row scrolled in step with the title
         if (holder.getTitleLayout()!!.getScrollX() != scrollX) {
            holder.getTitleLayout()!!.scrollTo(scrollX, 0)
         }

         val windCode = getCompareItem(position)!!.getCompanyCode()
         // Set before the query starts so the callbacks can tell whether this row still shows this
         // code.
         holder.boundCode = windCode

         // With an empty code no lookup runs and the name stays plain and not clickable.
         if (!TextUtils.isEmpty(windCode)) {
            FundCodeUtil.querySecType(windCode, CompanyCodeListener(holder, windCode, this))
         }
         return view
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
      return null
   }

   fun setItems(items: ArrayList<CompareItem>) {
      try {
         this.items = items
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
   }

   /**
    * Must be set before the first getView, because every row reads this view's scroll offset.
    */
   fun setTitleView(titleView: View) {
      try {
         this.titleView = titleView
      } catch (ex: Throwable) {
         Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter", ex)
      }
   }

   /**
    * Receives the security type for one row's code; the holder, code and adapter are captured so
    * the result can be applied to the right row.
    */
   class CompanyCodeListener(private val holder: ViewHolder, private val code: String, private val adapter: CompareAdapter) : FundCodeUtil.ResultCallback {
      override fun onResult(type: Int, windCode: String) {
         try {
            // Drops a late result: if the row was bound to code A and rebound to B before A's
            // result arrived, boundCode is B and nothing changes.
            if (holder.boundCode != code)
               return

            // Institution codes link to FinancialInstitutionActivity; any other type goes through
            // a company info request to find a company page instead.
            if (SecTypeChecks.isInstitution(type)) {
               holder.getStockNameView()!!.setTextColor(ResourceUtils.getColor(ColorRes.color_txt_blue))
               // The click opens the code the lookup was made for, not whatever boundCode holds
               // when the user taps.
               val companyCode = code
               holder.getStockNameView()!!.setOnClickListener { v ->
                  try {
                     val intent: Intent = Intent(adapter.getActivity(), FinancialInstitutionActivity::class.java)
                     // The target screen reads the company code from "windcode" and opens at tab
                     // index 1.
                     intent.putExtra("windcode", companyCode)
                     intent.putExtra("tabIndex", 1)
                     adapter.getActivity()!!.startActivity(intent)
                     // The current activity is finished after starting the new one, so the new
                     // screen replaces this one rather than stacking on top of it.
                     adapter.getActivity()!!.finish()
                  } catch (ex: Throwable) {
                     Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$getView\$3", ex)
                  }
               }
            } else {
               // The answer arrives later in CompanyInfoCallback, which checks again that the row
               // still shows this code.
               SkyFund.requestCompanyInfo("", "", code, SkyLogInfo("请求公司companyCode"), CompanyInfoCallback(holder, adapter))
            }
         } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$getView\$3", ex)
         }
      }

      /**
       * Handles the company info answer for a row whose code is not an institution.
       */
      class CompanyInfoCallback(private val holder: ViewHolder, private val adapter: CompareAdapter) : ISkyDataListenerEx {
         /**
          * Taken at construction, when boundCode has just been checked to equal the listener's
          * code; a later rebind makes it differ.
          */
         private val requestCode: String? = holder.boundCode
         override fun OnSkyCallback(data: SkyResult?) {
            try {
               // Second staleness check, needed because the row may be recycled while this request
               // is in flight.
               if (holder.boundCode != requestCode)
                  return

               // Only the first list element is used, and only if the list is present, non-empty
               // and that element is non-null.
               if (data?.list != null && !ListUtils.isEmpty(data.list) && data.list.get(0) != null) {
                  val data1 = data.list.get(0)
                  // The element is expected to be a JSON string; any other type throws
                  // ClassCastException, which the outer catch logs, leaving the row plain.
                  val info = JsonUtils.fromJson(data1 as String, CompanyInfoModel::class.java)
                  if (info == null)
                     return
                  // A parsed record without a company code gives no link, so the name keeps its
                  // default color.
                  if (TextUtils.isEmpty((info as CompanyInfoModel).getCompanyCode()))
                     return
                  holder.getStockNameView()!!.setTextColor(ResourceUtils.getColor(ColorIds.color_txt_blue))
                  holder.getStockNameView()!!.setOnClickListener { v ->
                     try {

                        // Opens the company page for the code returned by the server, which may
                        // differ from the code that was queried.
                        EnterpriseJumpUtils.jumpToCompanyInfo(adapter.getActivity(), info.getCompanyCode())
                     } catch (ex: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$getView\$3\$onResult\$2", ex)
                     }
                  }
               }
            } catch (ex: Throwable) {
               Logger.getInstance().tryCatchLog("windinfo.android.bussiness.financialinstitution.compare.model.CompareAdapter\$getView\$3\$onResult\$2", ex)
            }
         }

         /**
          * Errors are ignored, so a failed request leaves the name in its default color with no
          * click listener.
          */
         override fun OnSkyError(code: Int, serialNum: Int) {
         }

      }

   }

}
