package windinfo.android.bussiness.industrial.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import industrymodel.IndustryGroup
import industrymodel.LabelModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The industry chain page's data, shared by the page and its tabs (scoped to the activity): the
 * group, its labels by key and each label's child label keys. The group comes first; the label
 * map (child keys by label, with each label's companies filled in) follows when asked for.
 */
class IndustryViewModel : ViewModel() {
    private val groupData = MutableLiveData<IndustryGroup>()
    private val labelMapData = MutableLiveData<Map<String, List<String>>>()
    private val labels = ConcurrentHashMap<String, LabelModel>()
    private val childLabels = ConcurrentHashMap<String, List<String>>()

    fun getGroupData(): LiveData<IndustryGroup> = groupData

    fun getLabelMapData(): LiveData<Map<String, List<String>>> = labelMapData

    /** Asks for the group id; its labels and their children are kept before the group is posted. */
    fun requestGroup(id: String) {
        IndustryGroupRepository.getInstance().requestGroup(id) { group ->
            group.getLabelModels().forEach { labels[it.getKey()] = it }
            group.getLabelModels().groupBy({ it.getParentKey() }, { it.getKey() })
                .forEach { (parent, children) -> if (parent.isNotEmpty()) childLabels[parent] = children }
            groupData.postValue(group)
        }
    }

    /** Asks for the companies of the loaded group's labels, then posts the label map. */
    fun requestLabelMap() {
        val group = groupData.value ?: return
        IndustryGroupRepository.getInstance().requestCompanies(group.getId()) { companies ->
            companies.forEach { (key, list) -> labels[key]?.setCompanies(list) }
            labelMapData.postValue(HashMap(childLabels))
        }
    }

    fun setLabelMap(map: Map<String, List<String>>) {
        childLabels.putAll(map)
    }

    fun putChildLabels(key: String, children: List<String>) {
        childLabels[key] = children
    }

    /** The child label keys of key; null when it has none registered. */
    fun getChildLabels(key: String?): List<String>? = key?.let { childLabels[it] }

    fun getLabel(key: String?): LabelModel? = key?.let { labels[it] }

    /** The label's title, or its key when the label is not known. */
    fun getLabelName(key: String): String = labels[key]?.getTitle() ?: key
}
