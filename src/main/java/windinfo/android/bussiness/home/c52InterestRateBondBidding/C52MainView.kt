/*
 * Shows a home-screen card of recently issued bonds: it posts a query to a fixed-income server,
 * splits the returned issues into two groups by bid state, totals count and amount for three bond
 * types, and fills a stats view plus two list views. Refresh runs on a message loop through
 * AsyncRunner: onStart or a successful login queues refreshWhat, handleMessage sends the request,
 * and each parsed response queues the next request 60 seconds later. A failed request cancels the
 * pending refresh and shows the empty view, so polling resumes only on the next onStart or login.
 * onStop removes the login listener and any queued refresh.
 */
package windinfo.android.bussiness.home.c52InterestRateBondBidding

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.config.JsonUtils2
import app.config.ResourceUtils2
import app.event.EventNames
import app.http2.HttpCallbacks
import app.http2.HttpClient
import app.ids.StringRes2
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.init.jump.JumpRouter
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import com.selmetix.sky.SkyLoginManager
import com.selmetix.util.AppLanguageUtils
import databinding.C52MainViewBinding
import format.NumberFormatter
import handler.AsyncRunner
import login.SkyLoginListener
import okhttp3.Call
import stats.BondIssueStats
import wind.android.f9.activity.bond.government.model.EconPostModel
import windinfo.android.bussiness.home.base.HomeComponentView
import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52BondBiddingBean
import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52IssueModel

/**
 * 首页利率债招投标组件
 */
class C52MainView : HomeComponentView,
    AsyncRunner.MessageCallback, SkyLoginListener{

    /**
     * Set only by initView; if inflation throws, it stays uninitialized and later reads throw,
     * which the surrounding try/catch blocks log.
     */
    private lateinit var binding: C52MainViewBinding

    /**
     * Every constructor calls this, so title, inflation and listeners are in place before the view
     * is shown.
     */
    private fun initView(context: Context) {
        try {
            orientation = VERTICAL
            setTitle(ResourceUtils2.getString(StringRes2.home_c52_issue_title))
            // Attaches the inflated layout straight to this view, so the child views appear below
            // the title set just above.
            binding = C52MainViewBinding.inflate(LayoutInflater.from(context), this, true)
            setupViews()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    /**
     * Runs once from initView and again on every onStart, so the totals are cleared each time the
     * card starts, before fresh data comes in.
     */
    private fun setupViews() {
        try {
            setupClickListeners()
            binding.statsView.reset()
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    /**
     * A tap on the totals opens the full bidding page (the rows open their own bond).
     */
    private fun setupClickListeners() {
        // setOnClickListener replaces any earlier listener, so calling this on every onStart
        // leaves just one handler.
        binding.statsView.setOnClickListener {
            JumpRouter.build("922601130001") {
            }.navigate(context)
        }
    }

    /**
     * 请求发行招标数据
     */
    fun requestIssueData() {
        try {
            LogHelper.d("Debt", "requestEconData")
            // Positional parameters for the GetNewlyIssued method: today's date first, then fixed
            // filter strings; their order must match what the server expects.
            val postModel = EconPostModel().apply {
                MethodAlias = "GetNewlyIssued"
                Parameter.add(NumberFormatter.getCurrentDate())
                Parameter.add("1")
                Parameter.add("a101020100000000,1000002990000000,1000016062000000,1000011553000000,1000016063000000,1000016064000000,1000011555000000,1000011554000000,a101020200000000")
                Parameter.add("0,1,2,3,4,5,6,7,8,9")
                Parameter.add("1,2,3,4,5")
                Parameter.add("");
                // Sort order is bond type descending, then _inviteTime and _bondShortName
                // ascending; the list views show items in this order.
                Parameter.add("_chineseBondType=desc,_inviteTime=asc,_bondShortName=asc")
            }
            val jsonParams = JsonUtils2.toJson(postModel)

            val serverUrl =
                ServerConfig.getInstance().getServerUrl("FixedIncomeServer") + "/Wind.FixedIncome.Data.Web/static/BDC/AjaxRedisUnlockHandler.aspx?lan=" + AppLanguageUtils.getLanguage()
            // A null serialization falls back to an empty string, so the form field "data" is
            // always sent.
            val jsonParams2 = jsonParams ?: ""
            val postParams = mutableMapOf<String, String>().apply {
                put("data", jsonParams2)
            }
            val headerMap = mutableMapOf<String, String>().apply {
                put("wind-language", AppLanguageUtils.getLanguage())
            }

            // The JSON is sent as one form field, and the language goes in both the query string
            // and the header.
            HttpClient.post(
                serverUrl,
                postParams,
                headerMap,
                object : HttpCallbacks.ResponseCallback<String> {
                    override fun onFailure(call: Call, e: Exception) {
                        try {
                            // Dropping the pending refresh means no further automatic request is
                            // made until onStart or a successful login queues one again.
                            AsyncRunner.of(this@C52MainView)
                                .removeMessages(refreshWhat)
                            // The callback runs off the UI thread, so the view changes are posted
                            // to the main thread.
                            AsyncRunner.of(this@C52MainView).runOnMainThread {   // 异步回调切换到主线程更新UI
                                try {
                                    binding.issueFinishedView.visibility = View.GONE
                                    binding.issuingView.visibility = View.GONE
                                    binding.emptyView.visibility = View.VISIBLE
                                }catch (e2: Throwable){
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView\$requestEconData\$1",e2)
                                }
                            }
                        }catch (e2: Throwable){
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView\$requestEconData\$1",e2)
                        }
                    }

                    override fun onResponse(responseStr: String) {
                        try {
                            val response = JsonUtils2.fromJson(
                                responseStr,
                                C52BondBiddingBean::class.java
                            )

                            // On a null body or empty data, the method returns without touching
                            // the views or queuing the next refresh.
                            if (response == null || response.data.isNullOrEmpty()) {
                                return
                            }

                            // Only the first entry is read; it is itself a JSON string holding the
                            // list of issues.
                            val jsonString = response.data[0]

                            val issueList = JsonUtils2.parseList(jsonString, C52IssueModel::class.java)


                            updateIssueList(issueList)
                            // Queued only after a parsed response, which keeps one request in
                            // flight at a time.
                            AsyncRunner.of(this@C52MainView)
                                .sendEmptyMessageDelayed(refreshWhat, 60 * 1000L)
                        }catch (e: Throwable){
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView\$requestEconData\$1",e)
                        }
                    }
                }
            )
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)
        }

    }

    /**
     * 更新发行列表
     */
    private fun updateIssueList(list: List<C52IssueModel>?) {
        try {
            val mainView = this
            // post runs the update on the UI thread, because onResponse is called from the network
            // callback.
            post {
                try {
                    if (!list.isNullOrEmpty()) {
                        // 有数据：隐藏无数据状态，显示统计和状态列表
                        mainView.binding.emptyView.visibility = View.GONE

                        // 按状态分类
                        val newIssue = ArrayList<C52IssueModel>()
                        val finishedIssues = ArrayList<C52IssueModel>()
                        // Counters start at zero for each response, so totals reflect only the
                        // current list.
                        val stats1 = BondIssueStats()
                        // 分类统计
                        list.forEach { issue ->
                            if (TextUtils.equals(issue._bidState, "2")) {
                                newIssue.add(issue)
                            } else {
                                finishedIssues.add(issue)
                            }
                            // When the actual amount is empty or "--", the planned amount is
                            // written into the model and used instead; e.g. real "--", plan 100
                            // gives 100.
                            if (TextUtils.isEmpty(issue._reallyIssueAmount) || TextUtils.equals(
                                    issue._reallyIssueAmount,
                                    "--"
                                )
                            ) {
                                issue._reallyIssueAmount = issue._planIssueAmount.toString()
                            }
                            val issuceAmount = NumberFormatter.parseDouble(issue._reallyIssueAmount)
                            // Issues whose type matches none of the three labels still go into a
                            // list but add nothing to the totals.
                            if (issue._chineseBondType == "国债") {
                                stats1.setGovCount(stats1.getGovCount() + 1)
                                stats1.setGovAmount(stats1.getGovAmount() + issuceAmount)
                            } else if (issue._chineseBondType == "政策银行债") {
                                stats1.setPolicyCount(stats1.getPolicyCount() + 1)
                                stats1.setPolicyAmount(stats1.getPolicyAmount() + issuceAmount)
                            } else if (issue._chineseBondType == "地方政府债") {
                                stats1.setLocalCount(stats1.getLocalCount() + 1)
                                stats1.setLocalAmount(stats1.getLocalAmount() + issuceAmount)
                            }


                        }
                        // 更新统计显示
                        mainView.binding.statsView.setData(stats1)

                        if (newIssue.size == 0 && finishedIssues.size == 0) {
                            mainView.binding.issueFinishedView.setIssueFinishedList(emptyList())
                            mainView.binding.issueFinishedView.visibility = View.GONE
                            mainView.binding.issuingView.setIssuingList(emptyList())
                            mainView.binding.issuingView.visibility = View.GONE
                        } else if (newIssue.size == 0) {
                            // With no issue in bid state "2", issuingView shows up to the first 5
                            // of the others; e.g. 8 issues show 5.
                            mainView.binding.issuingView.setIssuingList(finishedIssues.filterIndexed { index, _ -> index < 5 })
                            mainView.binding.issuingView.visibility = View.VISIBLE
                            mainView.binding.issueFinishedView.setIssueFinishedList(emptyList())
                            mainView.binding.issueFinishedView.visibility = View.GONE
                        } else if (finishedIssues.size == 0) {
                            // With every issue in bid state "2", issueFinishedView shows up to the
                            // first 5 of them.
                            mainView.binding.issueFinishedView.setIssueFinishedList(newIssue.filterIndexed { index, _ -> index < 5 })
                            mainView.binding.issueFinishedView.visibility = View.VISIBLE
                            mainView.binding.issuingView.setIssuingList(emptyList())
                            mainView.binding.issuingView.visibility = View.GONE
                        } else {
                            // When both groups are non-empty, the smaller group keeps at most 3
                            // rows and the larger fills the rest, up to 6 rows in total.
                            if (newIssue.size > finishedIssues.size) {
                                val finishedList =
                                    if (finishedIssues.size > 3) finishedIssues.subList(0, 3) else finishedIssues
                                mainView.binding.issuingView.visibility = View.VISIBLE
                                mainView.binding.issuingView.setIssuingList(finishedList)
                                // Example: 7 in state "2" and 2 others gives 2 rows here and 6 - 2
                                // = 4 state-"2" rows; with 7 and 5, the others are cut to 3, which
                                // leaves 3.
                                val newSize = 6 - finishedList.size
                                mainView.binding.issueFinishedView.visibility = View.VISIBLE
                                mainView.binding.issueFinishedView.setIssueFinishedList(newIssue.filterIndexed { index, _ -> index < newSize })

                            } else {
                                // Ties land here; e.g. 4 and 4 cuts the state-"2" group to 3,
                                // leaving 6 - 3 = 3 rows for the others.
                                val newIssueList = if (newIssue.size > 3) newIssue.subList(0, 3) else newIssue
                                mainView.binding.issueFinishedView.visibility = View.VISIBLE
                                mainView.binding.issueFinishedView.setIssueFinishedList(newIssueList)
                                val newSize = 6 - newIssueList.size
                                mainView.binding.issuingView.visibility = View.VISIBLE
                                mainView.binding.issuingView.setIssuingList(finishedIssues.filterIndexed { index, _ -> index < newSize })
                            }
                        }
                    } else {
                        // 无数据：显示无数据状态，隐藏其他可视元素
                        mainView.binding.emptyView.visibility = View.VISIBLE
                        mainView.binding.issueFinishedView.visibility = View.GONE
                        mainView.binding.issuingView.visibility = View.GONE
                        // 重置统计数据
                        mainView.binding.statsView.setData(BondIssueStats())
                    }
                }catch (e: Throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

                }
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    /**
     * 定时刷新
     */
    private fun scheduleRefresh() {
        try {
            // The 20 ms delay only moves the first request onto the message loop; handleMessage
            // makes the call.
            AsyncRunner.of(this).sendEmptyMessageDelayed(refreshWhat, 20)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)
        }
    }
    /**
     * 启动时重新加载数据
     */
    override fun onStart() {
        try {
            super.onStart()
            setupViews()
            scheduleRefresh()
            // Registered on each start and removed in onStop, so logins are noticed only while the
            // card is started.
            SkyLoginManager.getInstance().addLoginListener(this)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    override fun onStop() {
        try {
            super.onStop()
            SkyLoginManager.getInstance().removeLoginListener(this)
            // Cancels the queued refresh so no request runs while stopped; a response already in
            // flight still queues one, which handleMessage will run.
            AsyncRunner.of(this).removeMessages(refreshWhat)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    override fun handleMessage(msg: Message?){
        try {
            // A null message is ignored; any other what value falls through untouched.
            msg ?: return
            if (msg.what == refreshWhat) {
                // Clearing other queued refreshes first merges bursts, for example from onStart
                // and a login arriving together, into one request.
                AsyncRunner.of(this).removeMessages(refreshWhat)
                requestIssueData()
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    override fun onMoreClick() {
        try {
            super.onMoreClick()
            UserActionTracker.track(EventNames.homeBondTbondBidMore)
            JumpRouter.build("922601130001") {
            }.navigate(context)
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }

    }

    override fun onSkyLoginResp(respCode: Int) {
        try {
            // Only response code 0 starts a refresh; any other code leaves the schedule as it is.
            if(respCode == 0){
                scheduleRefresh()
            }
        }catch (e: Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52MainView",e)

        }
    }

    companion object {
        /**
         * Set once when the class loads and shared by every instance, always in 0..9999; e.g. a
         * clock reading ending in 1234567 gives 4567.
         */
        private val refreshWhat: Int = (System.currentTimeMillis() % 10000).toInt()
    }

    /**
     * Each of the three standard view constructors passes to the matching super constructor and
     * then runs initView.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

}
