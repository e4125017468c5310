/*
 * Maps the event names of news items to link text and to the screens opened when an item is
 * tapped. handleNewsClick chooses by the model's title. "分红" shows the shared sub-model dialog,
 * and "业绩预告" and titles containing "披露" open the announcement list. "增持股份" and "大宗交易" launch
 * company or trade detail activities at a given tab. Every launched intent carries the security
 * code in the "windcode" extra.
 */
package wind.android.f9.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selmetix.base.config.news.NewsTitleModel
import com.milerix.android.dialog.SubModelDialog
import resources.StringIds
import sectype.FundCodeUtil
import stock.SecTypeChecks
import app.config.ResourceUtils2
import wind.android.f9.activity.CompanyInfoViewPagerActivity
import wind.android.f9.activity.CompanyInfoViewPagerHKActivity
import wind.android.f9.activity.MoreAnnouncementActivity
import wind.android.f9.activity.StockTradeInfoExtendActivity

object EventUtil {
    /**
     * Created with the context passed and reused while later calls pass the same activity; those
     * calls only replace its sub-models.
     */
    var dialog: SubModelDialog? = null

    /**
     * Names are compared exactly, except that "披露" matches any name containing it; any other name,
     * including null, yields null. Only "分红" uses isF5, which picks a fixed string when true and
     * the dividend_process resource otherwise.
     */
    fun resolveEventText(eventName:String?, isF5:Boolean = true):String?{
        var text:String?=null
        if("大宗交易" == eventName){
            text="查看明细"
        }else if("增持股份" == eventName){
            text = "查看高管增持明细"
        }else if("分红" == eventName){
            text = if(isF5){
                "更多分红详情"
            }else{
                ResourceUtils2.getString(StringIds.dividend_process)
            }
        }else if(eventName?.contains("披露")?:false){
            text = ResourceUtils2.getString(StringIds.bt_view_announcements)
        }
        return text
    }
    fun showDialog(context: Context, model: NewsTitleModel) {
        // The dialog is rebuilt when none exists or it belongs to another activity; otherwise only
        // its sub-models are swapped, so the same dialog is reused for repeated taps in one
        // activity.
        if (dialog == null || dialog!!.ownerActivity !== context) {
            dialog = SubModelDialog(context, model.subModelList)
        } else {
            dialog!!.updateSubModels(model.subModelList)
        }
        // The context must be an Activity or this cast throws. Showing is skipped while the
        // activity is finishing, but the dialog has still been created or updated by then.
        if (!(context as Activity).isFinishing) {
            dialog!!.show()
        }
    }
    fun openAnnouncements(context:Context,windCode:String){
        val intent = Intent()
        intent.setClass(context, MoreAnnouncementActivity::class.java)
        intent.putExtra("windcode",windCode)
        context.startActivity(intent)
    }
    /**
     * Exact title matches are tried first and return early. Only titles matching none of them
     * reach the "披露" substring test, and any other title does nothing. type is used only by the
     * "增持股份" branch.
     */
    fun handleNewsClick(context:Context,model:NewsTitleModel){
        val type = FundCodeUtil.getCodeType(model.windCode)
        when (model.title) {
            "分红" -> {
                showDialog(context,model)
                return
            }
            "业绩预告" -> {
                openAnnouncements(context , model.windCode)
                return
            }
            "增持股份" -> {
                val intent = Intent()
                // A-share codes open the A-share company screen at tab 2; every other code type
                // opens the HK screen at tab 1.
                if (SecTypeChecks.isAShare(type)) {
                    intent.setClass(context, CompanyInfoViewPagerActivity::class.java)
                    intent.putExtra("tabIndex", 2)
                }else{
                    intent.setClass(context, CompanyInfoViewPagerHKActivity::class.java)
                    intent.putExtra("tabIndex", 1)
                }
                intent.putExtra("windcode", model.windCode)
                context.startActivity(intent)
                return
            }
            "大宗交易" -> {
                val intent = Intent(context, StockTradeInfoExtendActivity::class.java)
                intent.setPackage(context.packageName)
                intent.putExtra("windcode", model.windCode)
                intent.putExtra("stockName", model.stockName)
                intent.putExtra("tabIndex", 3)
                intent.putExtra("tabName", "大宗交易")
                context.startActivity(intent)
                return
            }
        }
        if(model.title.contains("披露")){
            openAnnouncements(context , model.windCode)
            return
        }
    }
}
