/*
 * Home-screen card that shows up to three offline alert messages in a non-scrolling list backed by
 * AlertComponentAdapter. Every constructor runs initViews, which inflates the layout, attaches the
 * adapter and routes item clicks to AlertBoxUtil. Each onShow first reads the cached list, then
 * asks AlertMessageManager to load messages (at most once per second), then refreshes the divider.
 * New messages arrive through setData on the main thread, which trims them, caches them under
 * cacheName and replaces the adapter items. The cached list is applied only while the adapter is
 * still empty, so it fills the card before fresh data arrives and never overwrites it.
 */
package windinfo.android.bussiness.home.alert

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.ColorIds
import app.ids.LayoutRes2
import app.ids.ViewIds
import alertbox.AlertBoxUtil
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.messagechannel.processor.Receiver
import com.selmetix.messagechannel.util.ThreadType
import cache.CacheManager
import ui.bell.NoScrollListView
import windinfo.android.bussiness.alertbox.AlertBoxMainActivity
import windinfo.android.bussiness.bulletinalert.model.OfflineMessage
import windinfo.android.bussiness.home.base.HomeComponentView

class AlertComponentView : HomeComponentView {
    private lateinit var  listView:NoScrollListView
    private lateinit  var mAdapter:AlertComponentAdapter
    /**
     * Timestamp in milliseconds of the last request that was actually sent; it starts at 0, so the
     * first request always passes the throttle.
     */
    var lastRequestTime=0L
    private val cacheName="ALERT_CACHE_NAME"
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }


    /**
     * This has to finish before onShow or updateDivider run, since both use the lateinit listView
     * and mAdapter.
     */
    private fun initViews() {
        try {
            setTitle("Alert")
            inflate(context, LayoutRes2.alert_view_layout,this)
            listView=findViewById(ViewIds.my_list_view)
            listView.setScrollAble(false)
            mAdapter= AlertComponentAdapter(context)
            listView.adapter=mAdapter
            listView.setOnItemClickListener { parent, view, position, id ->
                try {
                    // getMessage may return null for an invalid position, and that null is passed
                    // on to AlertBoxUtil as it is.
                    AlertBoxUtil.handlePushMessage(context,mAdapter.getMessage(position))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
                }
            }
            updateDivider()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }

    /**
     * Requests closer than one second apart are dropped. For example, calls at 5000 ms and 5600 ms
     * differ by 600, so the second is only logged; a gap of exactly 1000 is also dropped because
     * the test is strict.
     */
    private fun requestData(){
        try {
            val alertMessageManager= AlertMessageManager(context)
            //1秒去重
            if (System.currentTimeMillis()-lastRequestTime>1000){
                lastRequestTime=System.currentTimeMillis()
                alertMessageManager.loadMessages()
            }else{
                LogHelper.d("wnyin","System.currentTimeMillis() - lastSendRequestTime < 1s")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }

    }

    /**
     * Hands the cached string saved by setData to handleCachedData, which fills the list only if
     * it is still empty.
     */
    private fun subscribeCache(){
        try {
            CacheManager.getInstance().read(cacheName){
                handleCachedData(this,it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }

    /**
     * The cache read comes before the network request so that stored messages can fill the empty
     * card immediately.
     */
    override fun onShow() {
        try {
            super.onShow()
            subscribeCache()
            requestData()
            updateDivider()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }

    override fun onHide() {
        try {
            super.onHide()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }

    override fun openAlertBox() {
        try {
            super.openAlertBox()
            context.startActivity(Intent(context,AlertBoxMainActivity::class.java))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }

    /**
     * Footer dividers are enabled only when the adapter holds two or more items. The decision uses
     * the item count at the time of the call, and setData does not call this method.
     */
    override fun updateDivider() {
        try {
            super.updateDivider()
            //设置Divider
            val drawable = ColorDrawable(ResourceUtils2.getColor(ColorIds.translucent_background))
            //设置divider
            listView.divider = drawable
            //设置divider的高度
            listView.dividerHeight = SizeUtils.dp2px(9f)
            if (ListUtils.isNotEmpty(mAdapter.items)&&mAdapter.items.size>1){
                listView.setFooterDividersEnabled(true)
            }else{
                listView.setFooterDividersEnabled(false)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }
    /**
     * Runs on the main thread, as the Receiver annotation requests, so it can touch the adapter
     * directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun setData(messages: AlertPushMessage?){
        try {
            // A null or empty payload switches to the empty state but leaves the existing adapter
            // items in place.
            if (messages==null||messages.offlineMessages.isNullOrEmpty()){
                showEmpty()
           }else{
               //最多就显示三条消息
               var lastsSbList:List<OfflineMessage>
               // Keeps only the first three messages. For example, five messages give positions 0
               // to 2, while two messages are used as they are.
               if (messages.offlineMessages.size>3){
                   lastsSbList= messages.offlineMessages.subList(0, 3)
               }else{
                   lastsSbList= messages.offlineMessages
               }
               if (lastsSbList.isNotEmpty()){
                   CacheManager.getInstance().save(cacheName,lastsSbList)
                   showContent()
                   // subList returns a view of the incoming list, so it is copied into a new
                   // ArrayList before it becomes the adapter's data.
                   mAdapter.items=ArrayList(lastsSbList)
                   mAdapter.notifyDataSetChanged()
               }else{
                   showEmpty()
               }
           }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
        }
    }



    companion object{
        /**
         * Runs only when data is non-empty and the adapter has no items yet. The JSON is parsed
         * into OfflineMessage objects and copied into a fresh list; an empty or unparseable result
         * leaves the view unchanged.
         */
        private fun handleCachedData(view: AlertComponentView, data:String?){
            try {
                if (!TextUtils.isEmpty(data)&&ListUtils.isEmpty(view.mAdapter.items)){
                    val newData=JsonUtils2.parseList(data,OfflineMessage::class.java)
                    if (ListUtils.isNotEmpty(newData)){
                        view.showContent()
                        val renderData=arrayListOf<OfflineMessage>()
                        ListUtils.addAll(renderData,newData)
                        view.mAdapter.items=renderData
                        view.mAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.alert.AlertComponentView", e)
            }
        }
    }
}
