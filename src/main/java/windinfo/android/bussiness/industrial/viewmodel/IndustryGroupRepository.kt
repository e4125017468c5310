package windinfo.android.bussiness.industrial.viewmodel

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import industrymodel.IndustryGroup
import industrymodel.LabelModel
import skydata.SkyResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the data service (SkyFund, the app's main connection) for industry chain groups and keeps
 * each group it got, so that the pages find it again by its id. The first commit names no report
 * for either request, so the names are this build's:
 * "report name=IndustryChain.Group id=[group id]", whose rows are the group's name, a label's key,
 * its title and its parent label's key (empty for a top label), and
 * "report name=IndustryChain.Companies id=[group id]", whose rows are a label's key, then a
 * company's wind code and name. Answers arrive on the connection's thread.
 */
class IndustryGroupRepository private constructor() {
    private val groups = CopyOnWriteArrayList<IndustryGroup>()

    /** The groups got so far. */
    fun getGroups(): List<IndustryGroup> = groups

    /** Asks for the group id; onGroup gets it (no rows: a group with no name and no labels). */
    fun requestGroup(id: String, onGroup: (IndustryGroup) -> Unit) {
        request("report name=IndustryChain.Group id=[$id]") { rows ->
            val labels = rows.filter { it.size >= 3 }.map { LabelModel(it[1], it[2], it.getOrNull(3)) }
            val group = IndustryGroup(id, rows.firstOrNull()?.get(0) ?: "", labels)
            groups.removeAll { it.getId() == id }
            groups.add(group)
            onGroup(group)
        }
    }

    /** Asks for the companies of the group id; onCompanies gets each label key's companies. */
    fun requestCompanies(id: String, onCompanies: (Map<String, List<LabelModel.Company>>) -> Unit) {
        request("report name=IndustryChain.Companies id=[$id]") { rows ->
            onCompanies(rows.filter { it.size >= 3 }.groupBy({ it[0] }, { LabelModel.Company(it[1], it[2]) }))
        }
    }

    private fun request(command: String, onRows: (List<List<String>>) -> Unit) {
        SkyFund.request(command, SkyLogInfo(), object : ISkyDataListenerEx {
            override fun OnSkyCallback(skyResult: SkyResult?) {
                try {
                    onRows((skyResult?.rows ?: emptyList<Any>()).filterIsInstance<List<*>>().map { row -> row.map { it?.toString() ?: "" } })
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                Logger.getInstance().tryCatchLog(TAG, IllegalStateException("$command failed: $errorNo"))
                try {
                    onRows(emptyList())
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(TAG, e)
                }
            }
        })
    }

    companion object {
        private const val TAG = "windinfo.android.bussiness.industrial.viewmodel.IndustryGroupRepository"
        private val instance = IndustryGroupRepository()

        @JvmStatic
        fun getInstance(): IndustryGroupRepository = instance
    }
}
