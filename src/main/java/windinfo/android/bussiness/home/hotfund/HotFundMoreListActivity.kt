package windinfo.android.bussiness.home.hotfund

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import app.config.ResourceUtils2
import app.ids.StringRes2
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import kotlinx.coroutines.launch

/**
 * The whole hot fund list of one period (the "more" of a group on the hot fund page): the extra
 * timeType names the period; one row a fund, as the hot fund request ranks them.
 */
class HotFundMoreListActivity : AppeltActivity() {
    lateinit var listView: ListView
    val funds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(ResourceUtils2.getString(StringRes2.hot_fund))
        listView = ListView(this)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, funds)
        listView.adapter = adapter
        setContentView(listView)
        val timeType = intent.getIntExtra("timeType", 1)
        lifecycleScope.launch {
            runCatching {
                // The hot fund page's market type (10), with a longer list than a group's.
                HotFundRepository.requestHotFundList(10, 20, timeType, SkyProcessor.getInstance().getUserId())
            }.onSuccess { data ->
                data.forEach { funds.add(it.f_001) }
                adapter.notifyDataSetChanged()
            }.onFailure { Logger.getInstance().saveThrowableLog(it) }
        }
    }
}
