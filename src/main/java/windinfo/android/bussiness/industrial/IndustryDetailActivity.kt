/*
 * Shows one industry group as a tab strip and swaps fragments under it as tabs are picked. The
 * group id comes from the launching intent, and the group is loaded through an activity-scoped
 * IndustryViewModel. When the group arrives, the label keys are taken from a matching locally
 * stored group if it has any, and otherwise from the group itself. Tabs are built as the "all"
 * title, then one per label name, then the company-info title. Each fragment is created on first
 * use and then hidden or shown, never replaced.
 */
package windinfo.android.bussiness.industrial

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.selmetix.base.BaseFragment
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import app.config.ListUtils
import app.config.ResourceUtils2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import industrymodel.IndustryGroup
import industrymodel.LabelModel
import ui.wui.weight.ScrollStockTabView
import windinfo.android.bussiness.industrial.industrialchaininfo.ICInfoFragment
import windinfo.android.bussiness.industrial.viewmodel.IndustryGroupRepository
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel

class IndustryDetailActivity : AppeltActivity() {
    private var industryId = ""
    private var industryName = ""
    private lateinit var labelDataModel: IndustryViewModel
    private lateinit var tabView: ScrollStockTabView
    private var labelFragment: LabelDetailFragment? = null
    private var mainFragment: IndustryMainFragment? = null
    private var icInfoFragment: ICInfoFragment? = null
    /**
     * Both titles double as sentinel tab names: a label whose display name equals either one opens
     * that fragment instead of the label view.
     */
    private val companyInfoTitle = ResourceUtils2.getString(StringRes2.company_info)
    private val allTitle = ResourceUtils2.getString(StringRes2.all)

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // A missing extra leaves the id empty, and that empty id is still passed to
            // requestGroup.
            industryId = intent?.getStringExtra("INDUSTRY_ID") ?: ""
            setFunctionId("922603250106")
            // init must run before requestData, because requestData reads labelDataModel, which
            // init sets up.
            init()
            requestData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    private fun init() {
        try {
            setContentView(LayoutRes2.layout_industry_detail)
            tabView = findViewById(ViewIds.tabView)
            // Scoped to this activity, so the fragments that ask for IndustryViewModel with the
            // activity as owner get this same instance and see the group and child labels stored
            // here.
            labelDataModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[IndustryViewModel::class.java]
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    private fun requestData() {
        try {
            // The observer is registered before the request so the loaded group reaches
            // onDataChanged.
            labelDataModel.getGroupData().observe(this) { group -> onDataChanged(group) }
            labelDataModel.requestGroup(industryId)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }


    private fun onDataChanged(group: IndustryGroup?) {
        try {
            // Starts with the group's own labels, which stay null if the group itself is null and
            // so leave the tabs unbuilt.
            var list: MutableList<String>? = group?.getLabels()
            industryName = group?.getName() ?: ""
            setNavigationTitle(String.format(ResourceUtils2.getString(StringRes2.industry_chain_format), industryName))
            this.intent?.putExtra("INDUSTRY_NAME", industryName)
            // A local group with the same id overrides those labels with its label map keys, and
            // each key's child labels are stored in the ViewModel for LabelDetailFragment to read.
            // An empty local map keeps the group's own labels.
            IndustryGroupRepository.getInstance().getGroups().firstOrNull { o -> o.getId() == group?.getId() }?.let { itemLocal ->
                val tempListTest: MutableList<String> = mutableListOf()
                itemLocal.getLabelMap().forEach {
                    ListUtils.addItem(tempListTest, it.key)
                    labelDataModel.putChildLabels(it.key, it.value)
                }
                if (tempListTest.isNotEmpty()) {
                    list = tempListTest
                }
            }

            list?.let { labels ->
                val tabNames = ArrayList<String>()
                ListUtils.addItem(tabNames, allTitle)
                // Maps each display name back to its label key; if two labels share a name, the
                // later key wins, though both tabs are still added.
                val nameList = mutableMapOf<String, String>()
                labels.forEach { label ->
                    nameList[labelDataModel.getLabelName(label)] = label
                    ListUtils.addItem(tabNames, labelDataModel.getLabelName(label))
                }
                ListUtils.addItem(tabNames, companyInfoTitle)
                tabView.addItem(tabNames)
                // For the two sentinel titles the looked-up tag is null and no label is passed;
                // every other name is resolved through nameList to its LabelModel.
                tabView.setItemSelectListener { ToName, item ->
                    try {
                        val tag = nameList[ToName]
                        if (ToName == allTitle || ToName == companyInfoTitle) {
                            showTabContent(null, ToName)
                        } else {
                            showTabContent(labelDataModel.getLabel(tag), ToName)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(TAG, e)
                    }
                }
                // The "all" view is opened first without waiting for a tab selection.
                showTabContent(null, allTitle)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }

    }

    /**
     * Company info and "all" each get their own fragment; any other name, including an empty one,
     * falls through to the single shared label fragment.
     */
    fun showTabContent(labelModel: LabelModel?, ToName: String) {
        try {
            if (TextUtils.isEmpty(ToName).not()) {
                if (ToName == companyInfoTitle) {
                    if (icInfoFragment == null) {
                        icInfoFragment = ICInfoFragment()
                    }
                    icInfoFragment?.let { showFragment(it) }

                    return
                }

                if (ToName == allTitle) {
                    if (mainFragment == null) {
                        mainFragment = IndustryMainFragment()
                    }
                    mainFragment?.let { showFragment(it) }

                    return
                }
            }

            if (labelFragment == null) {
                labelFragment = LabelDetailFragment()
            }
            labelFragment?.let {
                showFragment(it)
                // showFragment only commits the transaction, so the fragment may not have built
                // its adapter yet; showLabel then keeps the label as pending and replays it in
                // onActivityCreated.
                labelModel?.let { labelModel -> it.showLabel(labelModel) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    /**
     * Hides the fragment currently tracked in fragment, then adds the new one into the content
     * container on first use, or shows it if already added. Asking for the fragment already shown
     * does nothing.
     */
    override fun showFragment(baseFragment: BaseFragment) {
        try {
            if (baseFragment == fragment) {
                return
            }
            val mTransaction = mFragMgr.beginTransaction()
            if (fragment != null) {
                mTransaction.hide(fragment as BaseFragment)
            }
            if (!baseFragment.isAdded) {
                mTransaction.add(ViewIds.content, baseFragment
                ).commit()
            } else {
                mTransaction.show(baseFragment).commit()
            }
            fragment = baseFragment
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(TAG, e)
        }
    }

    companion object {
        private const val TAG = "windinfo.android.bussiness.industrial.IndustryDetailActivity"
    }
}
