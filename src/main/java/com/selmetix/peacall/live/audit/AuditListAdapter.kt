/*
 * Binds live audit items into list rows and handles taps on them. Each bind stores the row's item
 * in the item view's tag, and the click handler reads it back from there. A tap sends a read
 * request in the background, hides the row's unread dot at once, and opens either the live room or
 * the audit detail page, depending on the status.
 */
package com.selmetix.peacall.live.audit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import auditapi.AuditApi
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.peacall.live.audit.api.LiveAuditItem
import imageload.loadRounded
import schedulers.IoScheduler
import mainthread.MainSchedulers
import resources.R
import router.LiveRouter
import dateutils.DateFormatter

internal class AuditListAdapter(ctx: Context) : CleverHeaderAdapter<LiveAuditItem>(ctx) {
    /**
     * Kept as a property because the inner holder uses it for colours and navigation.
     */
    val context = ctx
    private val inflater = LayoutInflater.from(ctx)

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        val view = inflater.inflate(R.layout.lib_live_item_audit_item, parent, false)
        return AuditItemHolder(view)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        if (holder is AuditItemHolder) {
            holder.setData(getItem(position))
        }
    }


    private inner class AuditItemHolder(v: View) : BaseCleverHolder<LiveAuditItem>(v) {
        private val logoView: ImageView = v.findViewById(R.id.logo)
        private val nameView: TextView = v.findViewById(R.id.name)
        private val timeView: TextView = v.findViewById(R.id.time)
        private val statusView: TextView = v.findViewById(R.id.status)
        private val dotView: View = v.findViewById(R.id.dot)

        init {
            v.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // The tag is written by setData. A row bound with null data has a null tag, so a tap
            // on it does nothing.
            val item = view.tag as? LiveAuditItem
            item?.let {
                AuditApi.instance.run {
                    // The request runs on the IO scheduler. Both its result and its errors are
                    // ignored, so navigation never waits for it or depends on it.
                    service().send(readRequest(item.liveId, 2))
                            .subscribeOn(IoScheduler.io())
                            .observeOn(MainSchedulers.main())
                            .subscribe({ }, { })
                }
                // Hides the dot only on the view that was tapped, and does so before the request
                // has finished.
                view.findViewById<View>(R.id.dot)?.visibility = View.GONE
                // 审核通过直接跳直播间，否则跳详情页
                if (item.auditStatus == 20) {
                    LiveRouter.instance().navigator().goLiveRoom(context, item.liveId)
                } else {
                    LiveRouter.instance().navigator()
                            .goLiveAuditDetail(context, item.liveId)
                }

            }
        }

        override fun setData(data: LiveAuditItem?) {
            // The tag is written even when data is null, so a recycled row cannot keep the item
            // from its previous bind.
            itemView.tag = data
            data?.let {
                // Uses smallIconId unless it is null or empty, in which case iconId is used. For
                // example, smallIconId "" with iconId "a" loads "a", with 2f rounding.
                logoView.loadRounded(data.smallIconId.takeUnless { it.isNullOrEmpty() }?: data.iconId, 2f, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
                nameView.text = data.title
                timeView.text = DateFormatter.format(data.startTime, "yyyy-MM-dd HH:mm")
                // The dot is shown only while isView is false.
                dotView.visibility = if (data.isView) View.GONE else View.VISIBLE
                when (data.auditStatus) {
                    20 -> {
                        statusView.setText(R.string.lib_live_audit_status_pass)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_pass)
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.lib_live_audit_status_pass))

                        statusView.visibility = View.VISIBLE
                    }
                    30 -> {
                        statusView.setText(R.string.lib_live_audit_status_reject)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_reject)
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.lib_live_audit_status_reject))

                        statusView.visibility = View.VISIBLE
                    }
                    10 -> {
                        statusView.setText(R.string.lib_live_audit_status_todo)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_todo)
                        statusView.setTextColor(ContextCompat.getColor(context, R.color.lib_live_audit_status_todo))

                        statusView.visibility = View.VISIBLE
                    }
                    else -> {
                        statusView.visibility = View.GONE
                    }
                }
            }
        }

    }
}
