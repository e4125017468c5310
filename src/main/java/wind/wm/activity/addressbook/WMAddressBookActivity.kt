package wind.wm.activity.addressbook

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceUtils2
import app.ids.StringRes2
import kotlinx.coroutines.launch
import wind.wm.activity.addressbook.model.SpecialAddressType
import wind.wm.activity.search.SearchCallback
import wind.wm.activity.search.adapter.WMSearchTypeAdapter
import wind.wm.activity.systemmessage.WMSystemMessageActivity
import wind.wm.base.WMBaseActivity
import wind.wm.network.source.contact.ContactLocalDataSource

/**
 * 通讯录: the new friends and system messages entries, then the login user's friends and groups; a tap opens the chat
 * with them.
 */
class WMAddressBookActivity : WMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationBar.setTitle(ResourceUtils2.getString(StringRes2.wm_address_book))
        val adapter = WMSearchTypeAdapter(this)
        adapter.setShowAll(true)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val systemMessages = TextView(this).apply {
            text = ResourceUtils2.getString(StringRes2.wm_system_messages)
            textSize = 16f
            setPadding(pad, pad, pad, pad)
            setOnClickListener { WMSystemMessageActivity.start(this@WMAddressBookActivity) }
        }
        val newFriends = TextView(this).apply {
            text = ResourceUtils2.getString(SpecialAddressType.NEW_FRIEND.nameRes)
            textSize = 16f
            setPadding(pad, pad, pad, pad)
            setOnClickListener { WMSystemMessageActivity.startNewFriends(this@WMAddressBookActivity) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(newFriends)
            addView(systemMessages)
            addView(RecyclerView(this@WMAddressBookActivity).apply {
                layoutManager = LinearLayoutManager(this@WMAddressBookActivity)
                this.adapter = adapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch {
            adapter.setData(ContactLocalDataSource.getAllContacts().orEmpty().filterIsInstance<SearchCallback>())
        }
    }
}
