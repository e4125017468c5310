/*
 * Shows a list of dated documents from a view model shared with the activity, lets the user pick
 * one by date through a single-choice filter, and renders it in a web view, optionally compared
 * with the entry after it. On creation the fragment inflates and sets up its views, loads a local
 * page, attaches observers and requests the document list. When the list arrives, the filter is
 * rebuilt and the first entry is selected. Selecting clears both HTML values and asks the view
 * model to load the chosen document and, if one follows it, that one too. Each HTML change calls
 * refreshDiff, which Base64-encodes the content and passes it to the page's JavaScript.
 */
package com.selmetix.bondmarketimpl.gcb.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.base.BaseFragment
import com.selmetix.bondmarketimpl.gcb.viewmodel.BondGCBImportDocumentChildModel
import com.selmetix.bondmarketimpl.gcb.viewmodel.BondGCBImportantDocumentViewModel
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.Base64
import welmevan.R
import welmevan.databinding.BondGcbImportantDocumentBinding
import app.config.ResourceUtils2
import tabswitch.FragmentTabSwitcher
import ui.filterview.data.FilterItem
import ui.filterview.data.Option

private const val LOG_TAG = "com.selmetix.bondmarketimpl.gcb.fragment.BondGCBImportantDocumentFragment"

// Runs the block and logs any failure instead of letting it propagate.
private inline fun <T> tryCatchWrap(tag: String = LOG_TAG, block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog(tag, e)
        // Callers that need a value, such as createFragment, get null when the block throws.
        null
    }
}

class BondGCBImportantDocumentFragment : BaseFragment() {
    lateinit var binding: BondGcbImportantDocumentBinding
    val viewModel: BondGCBImportantDocumentViewModel by activityViewModels()
    /**
     * Holds the last list from the view model and is used for filter options and date-to-index
     * lookup, while selectDocument reads the view model's value directly.
     */
    var documentList : List<BondGCBImportDocumentChildModel> = ArrayList()
    /**
     * Only the filter callback changes this, and compare-mode toggles reload the document at this
     * position.
     */
    private var selectedIndex = 0
    private var selectedDate : String = ""

    private fun initObserver() {
        tryCatchWrap {
            viewModel.documentList.observe(this) { list ->
                tryCatchWrap("$LOG_TAG\$initObserver\$1") {
                    documentList = list
                    initFilter()
                    // Each newly delivered list starts by showing its first entry, matching the
                    // option that initFilter marks selected.
                    selectDocument(0)
                }
            }
            // Both HTML observers call refreshDiff, including for the empty strings set by
            // selectDocument, which refreshDiff skips.
            viewModel.html.observe(this) {
                tryCatchWrap("$LOG_TAG\$initObserver\$2") {
                    refreshDiff()
                }
            }
            viewModel.htmlOld.observe(this) {
                tryCatchWrap("$LOG_TAG\$initObserver\$3") {
                    refreshDiff()
                }
            }
        }
    }

    private fun initFilter() {
        tryCatchWrap {
            // Dates keep list order, and the first one is marked selected; on an empty list
            // forEach never runs, so dateOptions[0] is never read.
            val dateOptions = documentList.map { it.formatDate }
            
            binding.filterView.initData(FilterItem("time").apply {
                setModel("singleChoice")
                isShowTitle = true
                isAutoSize = true
                name = ResourceUtils2.getString(R.string.bond_market_gcb_statement)
                options = ArrayList()
                dateOptions.forEach { date ->
                    options?.add(Option(date, date, date == dateOptions[0]))
                }
            })
            
            binding.filterView.addSelectedCallback { map ->
                tryCatchWrap {
                    map?.get("time")?.let { selectedDateValue ->
                        selectedDate = selectedDateValue.value
                        // If two entries share a date, say positions 2 and 3, the later one (3) is
                        // chosen; a date with no match gives -1, which selectDocument ignores.
                        val p = documentList.indexOfLast { it.formatDate == selectedDate }
                        selectedIndex = p
                        selectDocument(p)
                    }
                }
            }

        }
    }

    private fun initView(){
        tryCatchWrap {
            // At this point the list has not loaded, so the filter is built with no options and is
            // rebuilt when the observer receives data.
            initFilter()
            initListeners()
            initBottomTab()
        }
    }

    private fun initBottomTab() {
        tryCatchWrap {
            val titles = listOf(
                ResourceUtils2.getString(R.string.bond_market_gcb_detail_meeting_minutes),
                ResourceUtils2.getString(R.string.bond_market_gcb_detail_beige_book)
            )
            binding.bottomTabView.addItem(titles)
            binding.bottomTabView.setPaddingLR(0)
            // One slot per tab, null until FragmentTabSwitcher uses createFragment to fill it.
            val fragments: Array<Fragment?> = arrayOfNulls(titles.size)
            val selectListener: (String, Int) -> Unit = { _, p ->
                tryCatchWrap("$LOG_TAG\$initBottomTab\$selectListener\$1") { switchTabFragment(fragments, p) }
            }
            // Calling the listener directly shows the first tab before the user taps anything; the
            // title argument is ignored.
            selectListener.invoke("", 0)
            binding.bottomTabView.setItemSelectListener(selectListener)
        }
    }

    private fun switchTabFragment(fragments: Array<Fragment?>, index: Int){
        tryCatchWrap {
            FragmentTabSwitcher.switchFragment(
                this.childFragmentManager,
                fragments,
                index,
                "gcb_map_child_f",
                R.id.fl,
                ::createFragment
            )
        }
    }

    private fun createFragment(p: Int): BondGCBImportantDocumentChildFragment? {
        return tryCatchWrap { BondGCBImportantDocumentChildFragment(p) }
    }


    private fun initListeners() {
        tryCatchWrap {
            // Compare mode starts on, in step with the checkbox being checked below.
            viewModel.isCompareMode = true
            
            val listener = View.OnClickListener { _ ->
                tryCatchWrap {
                    // The checkbox takes the inverted value before the flag flips, so both end up
                    // equal; the three views share one listener, so tapping anywhere in the row
                    // toggles the mode.
                    binding.compareCheckBox.isChecked = !viewModel.isCompareMode
                    viewModel.isCompareMode = !viewModel.isCompareMode
                    // Reselecting reloads the HTML, so the view switches between diff and
                    // single-document display.
                    selectDocument(selectedIndex)
                }
            }
            binding.compareCheckBox.setOnClickListener(listener)
            binding.compareLabel.setOnClickListener(listener)
            binding.compareLayout.setOnClickListener(listener)
            binding.compareCheckBox.isChecked = true
        }
    }
    private fun loadDocuments() {
        tryCatchWrap {
            viewModel.loadDocumentList()
        }
    }
    
    private fun selectDocument(index: Int) {
        if (index < 0) return
        tryCatchWrap {
            val documents = viewModel.documentList.value
            if (documents != null && documents.isNotEmpty()) {
                val document = documents[index]
                // Clearing both values first prevents refreshDiff from pairing new content with
                // stale content from the previous selection.
                viewModel.html.value = ""
                viewModel.htmlOld.value = ""
                viewModel.loadHtml(document.idFirst)
                // With three documents and index 2, hasNext is false and only a single document is
                // shown.
                val hasNext = index+1 < documents.size
                viewModel.hasOlderDocument = hasNext
                if(viewModel.hasOlderDocument){
                    documents[index+1].let{
                        nextDocument->
                        viewModel.loadHtml(nextDocument.idFirst, true)
                    }
                }
            }
        }
    }

    private fun initWebView() {
        tryCatchWrap {
            binding.webView.setVerticalScrollBarEnabled(true)
            binding.webView.loadUrl("file:///android_asset/gcb/diff.html")
            // The value 1 selects the dark theme and 0 the light one; it is passed to applyTheme
            // once the page has finished loading.
            val style = if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) 1 else 0
            binding.webView.setBackgroundColor(
                ResourceUtils2.getStyleColor(
                    R.color.bg_black_color,
                    R.color.bg_white_color
                )
            )
            binding.webView.registerOnPageFinishedCallBack {
                tryCatchWrap {
                    binding.webView.evaluateJavascript(
                        "javascript:applyTheme($style);") { }
                    // HTML may arrive before the page's script is ready, so the diff is redrawn
                    // once loading finishes.
                    refreshDiff()
                }
            }
        }
    }

    private fun refreshDiff() {
        tryCatchWrap {
            // A diff needs both values to be non-empty, so it is drawn only after the second of
            // the two loads completes.
            if(viewModel.isCompareMode && viewModel.hasOlderDocument){
                if(!TextUtils.isEmpty(viewModel.html.value)&&
                        !TextUtils.isEmpty(viewModel.htmlOld.value)){
                    // Base64 output contains no quotes or line breaks, so the HTML cannot break
                    // out of the single-quoted JavaScript string literal.
                    val htmlContent = String(
                        Base64.encode(viewModel.html.value.toString().toByteArray()))
                    val oldHtmlContent = String(
                        Base64.encode(viewModel.htmlOld.value.toString().toByteArray()))
                    binding.webView.evaluateJavascript(
                        "javascript:showDiff('$htmlContent','$oldHtmlContent');") { }
                }
            }else{
                if(!TextUtils.isEmpty(viewModel.html.value)){
                    val htmlContent = String(
                        Base64.encode(viewModel.html.value.toString().toByteArray()))
                    binding.webView.evaluateJavascript(
                        "javascript:showDiff('$htmlContent');") { }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        tryCatchWrap {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            // The binding must exist before initView and initWebView run, and loadDocuments comes
            // last so the observers are already attached when results arrive.
            binding = BondGcbImportantDocumentBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
            initWebView()
            initObserver()
            loadDocuments()
        }
    }
}
