/*
 * Shows a ranked bond list for one bondType: it loads rows through PopularityViewModel and keeps
 * the rows on screen subscribed to live quotes. onActivityCreated builds the views, the observers,
 * the type popup and the sortable headers, then calls requestData. The list reply fills models
 * and, outside hot mode, asks for a sorted quote over every code and subscribes the visible
 * window. Quote replies patch name, price and change into models and may reorder them before the
 * adapter redraws. Scrolling, type changes, header taps, later resumes and status 0 all lead back
 * to requestData, and every step catches Throwable and logs it instead of throwing.
 */
package windinfo.android.bussiness.stockpopularity.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.ListUtils
import app.config.ResourceUtils2
import app.event.UrlConstants
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds

import com.selmetix.base.BaseFragment
import com.selmetix.base.cache.F5Session
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity
import com.selmetix.log.log1.Logger

import wind.android.f9.view.base.StockDatePopView

import windinfo.android.bussiness.shell.ConfigSettingActivity
import windinfo.android.bussiness.stockpopularity.adapter.BondAdapter
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel
import windinfo.android.bussiness.stockpopularity.utils.SortUtil
import windinfo.android.bussiness.stockpopularity.viewmodel.PopularityViewModel

class BondPopularityListFragment : BaseFragment() {
    companion object {
        val sortTitles = arrayOf(
            ResourceUtils2.getString(StringRes2.top_ir_bond),
            ResourceUtils2.getString(StringRes2.top_cr_bond),
            ResourceUtils2.getString(StringRes2.top_issuer)
        )

        /**
         * Values run parallel to sortTitles and equal their indices, so the chosen value also
         * serves as the index for the label and for setSelectedIndex.
         */
        val sortValues = intArrayOf(0, 1, 2)

        //列表界面的类型
        var typeNormal = 1
        /**
         * A bondType equal to this value (2, the third popup option) selects hot headers, opens
         * issuer detail on click and skips quote sorting and subscription.
         */
        var typeHot = 2

        fun getHotType():Int {
            return typeHot
        }

        /**
         * Stores bondType in the arguments; onActivityCreated reads it back, defaulting to 0 when
         * it is absent.
         */
        fun newInstance(bondType: Int): BondPopularityListFragment {
            return BondPopularityListFragment().apply {
                arguments = Bundle().apply {
                    putInt("bondType", bondType)
                }
            }
        }
    }

    private lateinit var viewModel: PopularityViewModel
    private lateinit var adapter: BondAdapter

    //请求数据
    private fun requestData(){
        try{
            // Shows the progress indicator and the list before the request; the list observer
            // hides progress and swaps in the empty view when the reply holds no rows.
            showProgressMum()
            recyclerView?.setVisibility(View.VISIBLE)
            emptyView?.visibility = View.GONE
            emptyView?.text = (ResourceUtils2.getString(StringRes2.no_data))
            viewModel.requestList(bondType)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    private var bondType = 0
    /**
     * startIndex and endIndex bound the adapter positions whose codes are subscribed; the scroll
     * listener sets them when scrolling stops, and the first non-hot list reply seeds endIndex to
     * 20.
     */
    private var startIndex = 0
    private var endIndex = 0
    private var emptyView: TextView? = null

    private var recyclerView: RecyclerView? = null
    private var typeLayout: View? = null
    private var typeText: TextView? = null

    /**
     * Own copy of the rows: replaced on each list reply, patched and reordered by quote replies,
     * and read to pick the codes to subscribe.
     */
    private val models = ArrayList<StockPopularityModel>()
    /**
     * Codes currently subscribed; unsubscribeAll empties it and subscribeVisibleItems refills it.
     */
    private val windCodes = ArrayList<String>()

    /**
     * Holds the chosen header column and order, read by requestSortedList and reset when the type
     * changes.
     */
    private val sortUtil = SortUtil()

    private fun subscribeVisibleItems() {
        try{
            if (ListUtils.isEmpty(models)) return
            // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully visible, and an
            // inverted window has nothing to subscribe.
            if(startIndex<0||startIndex>endIndex) return

            // Drops the previous subscription first so only the new window stays subscribed.
            unsubscribeAll()

            // The end is clipped to the list size: with startIndex 0 and endIndex 20, 50 rows give
            // subList(0, 21), 21 codes, while 15 rows give subList(0, 15).
            val subList = models.subList(
                startIndex, if (endIndex < models.size) endIndex + 1 else models.size
            )
            for (data in subList) {
                ListUtils.add(windCodes, data.windCode)
            }
            viewModel.subscribe(windCodes)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    /**
     * Ends the view model's quote subscription and forgets the codes; called before each
     * resubscribe, on pause and before a sorted request.
     */
    private fun unsubscribeAll() {
        try{
            viewModel.unSub()
            windCodes.clear()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    private fun initView() {
        try{
            recyclerView = view?.findViewById(ViewIds.recycler_view)
            typeLayout = view?.findViewById(ViewIds.ll_type)
            typeText = view?.findViewById(ViewIds.tv_type)
            // Header titles are chosen once here, from the bondType read in onActivityCreated.
            if(bondType == typeHot) {
                view?.findViewById<TextView>(ViewIds.title2)?.setText(ResourceUtils2.getString(StringRes2.hot_value))
                view?.findViewById<TextView>(ViewIds.title3)?.setText(ResourceUtils2.getString(StringRes2.hot_level))
            } else {
                view?.findViewById<TextView>(ViewIds.title2)?.setText(ResourceUtils2.getString(StringRes2.last_deal))
                view?.findViewById<TextView>(ViewIds.title3)?.setText(ResourceUtils2.getString(StringRes2.change))
            }

            emptyView = view?.findViewById(ViewIds.empty_view)

            adapter = BondAdapter(requireContext())
            recyclerView?.adapter = adapter
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    try{
                        super.onScrollStateChanged(recyclerView, newState)
                        // The cast throws if the RecyclerView has no LinearLayoutManager; the
                        // catch below logs that.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Positions are recorded and subscribed only when scrolling settles, not
                        // on every intermediate scroll state.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            endIndex = layoutManager.findLastCompletelyVisibleItemPosition()
                            startIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                            subscribeVisibleItems()
                        }
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initView\$1",e)
                    }
                }
            })
            adapter.setOnItemActionListener(object : BondAdapter.OnItemActionListener {
                override fun onItemClick(item: StockPopularityModel) {
                    try{
                        // In hot mode the row's windCode is passed as the issuer id to the issuer
                        // detail screen; otherwise only a row with a code opens the quote detail.
                        if(bondType == (getHotType())){
                            val intent = Intent(activity, BodyDebtDetailActivity::class.java)
                            intent.putExtra("issuerId", item.windCode)
                            intent.putExtra("issuerName", item.name)
                            startActivity(intent)
                        } else if (!TextUtils.isEmpty(item.windCode)) {
                            val intent = Intent(context, WindInfoSpeedDetailActivity::class.java)
                            intent.putExtra("position", 0)
                            // The code reaches the detail screen through the F5Session singleton
                            // as a one-element array, with position 0 pointing at it.
                            F5Session.getInstance().setWindCodes(arrayOf(item.windCode))
                            startActivity(intent)
                        }
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initView\$2",e)
                    }
                }

                override fun onItemSettingClick(item: StockPopularityModel) {
                    try{
                        // Rows without a code have no settings page, so the tap is ignored.
                        if (TextUtils.isEmpty(item.windCode)) return
                        val intent = Intent(context, ConfigSettingActivity::class.java)
                        // The URL template is filled with bondType and then the row's code, in
                        // that order.
                        val url = String.format(UrlConstants.BOND_SETTING_URL, bondType.toString(), item.windCode)
                        intent.putExtra(
                            "stock_commom_url",
                            url
                        )
                        intent.putExtra("adfAppeltFuncitonId", "922603250121")
                        // setPackage confines the intent to this app's own package.
                        intent.setPackage(context?.packageName)
                        startActivity(intent)
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initView\$2",e)
                    }
                }

            })

            // bondType doubles as the index into sortTitles.
            typeText?.text = ListUtils.getItem(sortTitles, bondType)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }

    }

    private fun initViewModel() {
        try{
            // NewInstanceFactory over this fragment's own viewModelStore gives one
            // PopularityViewModel per fragment, built with its no-argument constructor.
            viewModel = ViewModelProvider(
                viewModelStore,
                ViewModelProvider.NewInstanceFactory()
            ).get(PopularityViewModel::class.java)


            // The observers use the view's lifecycle owner, so they are removed when the view is
            // destroyed.
            viewModel.getListData().observe(viewLifecycleOwner, Observer<List<StockPopularityModel>> {
                try {
                    hideProgressMum()
                    // models is cleared before the check so an empty reply leaves no stale rows
                    // behind.
                    models.clear()
                    if (ListUtils.isNotEmpty(it)) {
                        ListUtils.addAll(models, it)
                        adapter.setData(it, bondType)
                        if (bondType != (getHotType())) {
                            // Before any scroll has set the window, endIndex 0 is widened to 20 so
                            // rows 0 to 20, 21 codes, get subscribed.
                            if (endIndex == 0) endIndex = 20
                            // requestSortedList unsubscribes first, so subscribeVisibleItems must
                            // run after it to leave the visible rows subscribed.
                            requestSortedList(it)
                            subscribeVisibleItems()
                        }
                        recyclerView?.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                    } else {
                        //列表为空的时候显示
                        recyclerView?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                    }
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initViewModel\$1", e)
                }
            })
            viewModel.getQuoteData().observe(viewLifecycleOwner, Observer<List<StockPopularityModel>> {
                try {
                    // Each reply item is matched against every model by windCode, so duplicate
                    // codes in models all receive the update.
                    for (item in it) {
                        models.forEach { model ->
                            if (model.windCode == item.windCode) {
                                model.name = item.name
                                model.price = item.price
                                model.priceChg = item.priceChg
                            }
                        }
                    }
                    // The sorted reply holds every row, so the list takes its order.
                    if (it.size >= models.size) models.sortBy { model -> it.indexOfFirst { item -> item.windCode == model.windCode } }
                    adapter.setData(models, bondType)
                } catch (e: Throwable) {
                    Logger.getInstance()
                        .tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initViewModel\$2", e)
                }
            })
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    /**
     * Sends every loaded code, not only the visible ones, with the field and order held in
     * sortUtil; the answer arrives through getQuoteData. An empty list leaves the subscription
     * cleared and sends nothing.
     */
    fun requestSortedList(dataList: List<StockPopularityModel>) {
        try{
            unsubscribeAll()
            if (ListUtils.isEmpty(dataList)) return
            val allSecuCodes = ArrayList<String>()
            for (item in dataList) {
                 ListUtils.add(allSecuCodes, item.windCode)
            }
            viewModel.requestSorted(allSecuCodes, sortUtil.getSortField(), sortUtil.getSortOrder())
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    /**
     * The popup lists sortTitles with sortValues; choosing one changes bondType, the adapter mode
     * and the label, resets the sort and reloads.
     */
    fun initSortPopup(){
        try{
            val popSelectView = StockDatePopView(context)
            popSelectView.setOptions(sortTitles, sortValues)
            popSelectView.setOnDismissListener {
                try{
                    // typeLayout's selected state tracks whether the popup is open: set on click,
                    // cleared on dismiss.
                    typeLayout?.isSelected = (false)
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
                }
            }
            popSelectView.setOnSelectListener{
                try{
                    bondType = it!!.getValue()
                    // Bond mode is on for values 0 and 1 and off for 2, the hot type.
                    adapter.setBondMode(bondType == 0 || bondType == 1)
                    typeText?.text = (ListUtils.getItem(sortTitles, it.getIndex()))
                    // Resetting the header sort keeps the new list from being requested with the
                    // previous type's column.
                    sortUtil.reset()
                    //排序发生改变了，刷新列表
                    requestData()
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
                }
            }
            typeLayout?.setOnClickListener {
                try{
                    typeLayout?.isSelected = (true)
                    popSelectView.showAt(it,true)
                }catch (e:Throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
                }
            }
            popSelectView.setSelectedIndex(bondType)
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    /**
     * The two headers map to the fields YieldRate and Minus_Yield_CNBD. The first lambda yields
     * true outside hot mode and null if it throws. The second ignores its column and position and
     * calls requestData, whose list reply passes the new field and order on through
     * requestSortedList.
     */
    fun initSortHeaders(){
        try{
            val ll_title2: LinearLayout? = view?.findViewById(ViewIds.ll_title2)
            val iv_title2: ImageView? = view?.findViewById(ViewIds.iv_title2)
            val ll_title3: LinearLayout? = view?.findViewById(ViewIds.ll_title3)
            val iv_title3: ImageView? = view?.findViewById(ViewIds.iv_title3)
            sortUtil.setup(
                listOf(ll_title2, ll_title3),
                listOf("YieldRate", "Minus_Yield_CNBD"),
                listOf(iv_title2, iv_title3),
                {
                    try{
                        (bondType != (getHotType()))
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initSort\$1",e)
                        null
                    }
                },
                { column, palceIndex ->
                    try{
                        requestData()
                    }catch (e:Throwable){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment\$initSort\$2",e)
                    }
                }
            )
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    /**
     * Order matters: bondType must be read before initView and the popup use it, initView creates
     * the adapter the observers use, and initViewModel must set viewModel before requestData calls
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try{
            super.onActivityCreated(savedInstanceState)
            arguments?.let {
                bondType = it.getInt("bondType", 0)
            }
            hideNavigationBar(true)
            setContentView(LayoutRes2.fragment_bond_popularity_list)
            initView()
            initViewModel()
            //初始化排序PopupView
            initSortPopup()
            requestData()
            initSortHeaders()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    override fun onPause() {
        try{
            super.onPause()
            // Pausing stops live quotes for the rows and empties windCodes.
            unsubscribeAll()
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }

    private var firstResume = true
    override fun onResume() {
        try{
            super.onResume()
            if (!windCodes.isEmpty()) {
                viewModel.subscribe(windCodes)
            }

            // onActivityCreated has already requested the list, so only later resumes reload; that
            // reload's list reply subscribes the visible rows again.
            if (firstResume) {
                firstResume = false
            } else {
                requestData()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }

    }

    override fun onSkyStatusChange(status: Int, detailMsg: String) {
        try{
            super.onSkyStatusChange(status, detailMsg)
            // Only status 0 triggers a fresh load; any other status leaves the list as it is.
            if (status == 0) {
                requestData()
            }
        }catch (e:Throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment",e)
        }
    }
}
