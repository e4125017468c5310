/*
 * Lists the user's live audit items, with pull-to-refresh and paging handled by
 * LiveAuditListViewModel. The activity observes the view model's loading state and list LiveData,
 * and passes each list to AuditListAdapter. It runs refresh once on creation, after the observers
 * are attached. When a result comes back for request code 1000, it runs a quiet refresh.
 */
package com.selmetix.peacall.live.audit

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.peacall.live.audit.api.LiveAuditItem
import resources.R
import utils.ResourceUtils2
import statusbar.StatusBarHelper
import wind.rtcbase.ui.itemdecoration.HorizontalDividerItemDecoration

internal class LiveAuditListActivity : PeacallSimpleActivity() {
    /**
     * Created lazily with this activity as its context, the first time it is used, when onCreate
     * sets up the list.
     */
    private val adapter by lazy {
        AuditListAdapter(this)
    }
    private val viewModel by viewModels<LiveAuditListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarColor(this, Color.WHITE)
        StatusBarHelper.setLightStatusBar(this, true)
        setContentView(R.layout.lib_live_activity_audit_list)
        findViewById<SmartRecyclerView>(R.id.audit_list).apply {
            layoutManager = LinearLayoutManager(this@LiveAuditListActivity)
            // Dividers are inset by 16dp, converted to pixels for this screen.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@LiveAuditListActivity).margin(ResourceUtils2.dp2px(this@LiveAuditListActivity, 16f)).color(
                ContextCompat.getColor(this@LiveAuditListActivity, R.color.color_f2)).build())
            setAdapter(this@LiveAuditListActivity.adapter)
            // Sets the message and icon shown when the list has no items.
            setEmptyMode(getString(R.string.lib_live_audit_list_empty), R.drawable.base_icon_empty)
            setSmartRefreshLoadMoreListener(object : SmartRecyclerView.SmartRefreshLoadMoreListener {
                override fun canLoadMore(): Boolean {
                    // More pages are loaded only while the view model reports more data.
                    return viewModel.isHasMore()
                }

                override fun canRefresh(): Boolean {
                    return true
                }

                override fun onLoadMore() {
                    viewModel.loadNextPage()
                }

                override fun onRefresh() {
                    // Pull-to-refresh calls refreshQuietly, while the first load in onCreate calls
                    // refresh.
                    viewModel.refreshQuietly()
                }

            })
        }
        viewModel.loadingState.observe(this, ::onLoadingChanged)

        viewModel.getLiveAuditListData().observe(this, ::onListChanged)

        viewModel.refresh()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 1000 reloads the list, whatever the result code.
        if (requestCode == 1000) {
            viewModel.refreshQuietly()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value is treated the same as false and hides the loading indicator.
        if (isLoading == true) {
            showDefaultLoading()
        } else {
            hideLoading()
        }
    }

    private fun onListChanged(list: List<LiveAuditItem>?) {
        // The list is passed to the adapter as it is, even when it is null.
        adapter.setData(list)
    }
}
