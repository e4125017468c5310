package wind.wm.activity.addressbook

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.search.SearchCallback
import wind.wm.activity.search.adapter.WMSearchTypeAdapter
import wind.wm.base.WMBaseActivity
import wind.wm.network.source.contact.ContactLocalDataSource

/** 通讯录: the login user's friends, then groups; a tap opens the chat with them. */
class WMAddressBookActivity : WMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.wm_address_book))
        val adapter = WMSearchTypeAdapter(this)
        adapter.setShowAll(true)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@WMAddressBookActivity)
            this.adapter = adapter
        })
        lifecycleScope.launch {
            adapter.setData(ContactLocalDataSource.getAllContacts().orEmpty().filterIsInstance<SearchCallback>())
        }
    }
}
