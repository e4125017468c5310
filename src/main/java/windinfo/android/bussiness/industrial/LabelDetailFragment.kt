/*
 * Lists, for one label, the LabelModels of its child labels in a RecyclerView built in code.
 * showLabel can be called before onActivityCreated has set up the adapter; the label is then held
 * in pendingLabel and shown once setup is done.
 */
package windinfo.android.bussiness.industrial

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ListUtils
import com.selmetix.log.log1.Logger
import industrymodel.LabelModel
import label.LabelDetailAdapter
import windinfo.android.bussiness.industrial.viewmodel.IndustryViewModel
import windinfo.android.common.BaseFragment4WinfInfo

class LabelDetailFragment : BaseFragment4WinfInfo() {
    private var labelViewModel: IndustryViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: LabelDetailAdapter? = null
    private var pendingLabel: LabelModel? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
            hideNavigationBar(true)
            activity?.let {
                recyclerView = RecyclerView(activity!!)
                adapter = LabelDetailAdapter(activity!!)
                recyclerView?.adapter = adapter
                // Takes the activity-scoped ViewModel, where the hosting activity stored each
                // label's child labels.
                labelViewModel = ViewModelProvider(it, ViewModelProvider.NewInstanceFactory())[IndustryViewModel::class.java]
                recyclerView?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                setContentView(recyclerView)
                // Replays a label requested before the adapter existed.
                pendingLabel?.let { showLabel(it) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.LabelDetailFragment", e)
        }

    }

    fun showLabel(labelModel: LabelModel) {
        try {
            // Looks up the child keys the activity stored with putChildLabels; before
            // onActivityCreated, the ViewModel is still null and this yields null.
            var list = labelViewModel?.getChildLabels(labelModel.getKey())
            // Without children, the label lists itself: key "A" with children ["A1","A2"] gives
            // two rows, and with none it gives one row for "A".
            if (list.isNullOrEmpty()) {
                list = mutableListOf(labelModel.getKey())
            }
            // A null adapter means the view is not built yet, so the label is kept for later
            // rather than shown.
            if (adapter == null) {
                pendingLabel = labelModel
            } else {
                val listTemp: MutableList<LabelModel> = ArrayList<LabelModel>()
                // Keys that the ViewModel cannot resolve to a LabelModel are left out of the list.
                list.forEach { v -> labelViewModel?.getLabel(v)?.let { ListUtils.addItem(listTemp, it) } }
                adapter?.setData(listTemp)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.LabelDetailFragment", e)
        }

    }
}
