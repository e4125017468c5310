/*
 * Shows the user's drafts in a swipe-menu list loaded through DraftApi, and lets the user pick
 * one, delete one, or clear all after a confirmation dialog. Picking a draft finishes with
 * RESULT_OK and a "draft" JSON extra holding page 2 and the draft id. Pressing back sends the same
 * extra without an id. After each load or successful delete, the empty view and the clear button
 * are shown or hidden from the adapter's item count. Network results reach the adapter through
 * runOnUiThread, and mAdapter must be assigned in onCreate before loadDrafts runs.
 */
package com.selmetix.peacall.live.draft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.slide.SlideRecyclerView
import com.selmetix.lib.pui.widget.SimpleEmptyView
import com.selmetix.peacall.live.draft.api.LaunchLiveJsonData
import com.selmetix.peacall.network.Ignored

import res.ColorRes2
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

import callback.ResultCallback

import draftapi.DraftApi
import draftapi.DraftItem

import draftlist.DraftAdapter

import org.json.JSONException
import org.json.JSONObject

import tracking.EventTracker

import util.ResourceUtils2
import statusbar.StatusBarHelper

class LiveDraftActivity : PeacallSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_live_draft)
        StatusBarHelper.setColor(this, -0x1);
        StatusBarHelper.setLightMode(this, true)
        val activity = this
        findViewById<SlideRecyclerView>(IdRes2.list).layoutManager = LinearLayoutManager(this)
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(activity, DrawableRes2.peacall_divider)
        drawable?.let {
            itemDecoration.setDrawable(it)
        }
        findViewById<SlideRecyclerView>(IdRes2.list).addItemDecoration(itemDecoration)
        // Starts empty and is filled only when loadDrafts gets a response.
        mAdapter = DraftAdapter(activity, ArrayList<DraftItem>())
        mAdapter.setListener(object : DraftAdapter.DraftAdapterListener {
            // finish() only schedules the activity's teardown, so the tracking call after it still
            // runs.
            override fun onItemClick(v: View, position: Int, data: DraftItem) {
                val it = Intent()
                val jsonObject = JSONObject()
                jsonObject.put("page", 2)
                jsonObject.put("id", data.id)
                it.putExtra("draft", jsonObject.toString())
                setResult(Activity.RESULT_OK, it)
                finish()
                EventTracker.track("922603190105", mapOf("Page" to "\u8def\u6f14\u8349\u7a3f\u7bb1\u9875"))
            }

            override fun onDeleteClick(v: View, position: Int, data: DraftItem) {
                val dialog =
                    RtcTipsDialog(activity, getString(StringRes2.lib_live_draft_delete_confirm), getString(StringRes2.rtc_ok),
                        getString(StringRes2.rtc_cancel))
                dialog.setPositiveListener {
                    // A real position selects the single-item path in deleteDraft, which sends
                    // data.id.
                    deleteDraft(position, data)
                    EventTracker.track("922603190107", mapOf("Page" to "\u8def\u6f14\u8349\u7a3f\u7bb1\u9875"))
                }
                dialog.show()
            }
        })
        findViewById<SlideRecyclerView>(IdRes2.list).adapter = mAdapter
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setText(StringRes2.lib_live_draft_box_clear)
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setTextColor(ContextCompat.getColor(activity,
            ColorRes2.rtc_red))
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        // INVISIBLE keeps the button's space in the title bar until loadDrafts finds at least one
        // draft.
        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2.setVisibility(View.INVISIBLE)
        findViewById<TitleBar>(IdRes2.title_bar).setRightBtn2OnclickListener {
            val dialog =
                RtcTipsDialog(activity, getString(StringRes2.lib_live_draft_clear_confirm), getString(StringRes2.rtc_confirm),
                    getString(StringRes2.rtc_cancel))
            dialog.setPositiveListener {
                // Position -1 with null data selects the clear-all path, which sends id -1 with
                // the clear flag set.
                deleteDraft(-1, null)
                EventTracker.track("922603190108", mapOf("Page" to "\u8def\u6f14\u8349\u7a3f\u7bb1\u9875"))
            }
            dialog.show()
        }
        findViewById<SimpleEmptyView>(IdRes2.empty_view).withText(ResourceUtils2.getString(this, StringRes2.lib_live_draft_empty))
            .withImg(DrawableRes2.base_icon_empty)
        // Called last because its callback writes into mAdapter and the views set up above.
        loadDrafts()
        EventTracker.track("922603190104", mapOf("Page" to "\u8def\u6f14\u8349\u7a3f\u7bb1\u9875"))
    }

    override fun onBackPressed() {
        // Reuses the launching intent as the result, so its existing extras go back along with
        // "draft", which holds page 2 and no id.
        val resultIntent = intent
        val jsonObject = JSONObject()
        jsonObject.put("page", 2)
        resultIntent.putExtra("draft", jsonObject.toString())
        setResult(Activity.RESULT_OK, resultIntent)
        EventTracker.track("922603190106", mapOf("Page" to "\u8def\u6f14\u8349\u7a3f\u7bb1\u9875"))
        super.onBackPressed()
    }

    /**
     * lateinit: any access before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: DraftAdapter

    fun loadDrafts() {
        DraftApi.getDraftList(object : ResultCallback<Ignored?> {
            // Expects the response as data.list. Each element is turned back into a string and
            // parsed with fastjson into LaunchLiveJsonData, keeping only title, startTime and
            // liveId. A JSONException, for example a missing "data" key, is printed and leaves the
            // list as it was. The method returns true in every case.
            override fun callJsonStr(jsonStr: String): Boolean {
                runOnUiThread {
                    try {
                        val data = ArrayList<DraftItem>()
                        val liveList= JSONObject(jsonStr).getJSONObject("data").getJSONArray("list")
                        val length: Int = liveList.length()
                        repeat(length) {
                            val item = liveList.get(it).toString()
                            val data1 = JSON.parseObject(item, LaunchLiveJsonData::class.java)
                            data.add(DraftItem(data1.title, data1.startTime, data1.liveId))
                        }
                        // Clearing before setmData makes each load replace the old contents rather
                        // than append to them.
                        mAdapter.clear()
                        mAdapter.setmData(data)
                        // With zero drafts, the empty view becomes VISIBLE and the clear button
                        // INVISIBLE; with one or more, the reverse.
                        findViewById<SimpleEmptyView>(IdRes2.empty_view).setVisibility(if (mAdapter.getItemCount() == 0) View.VISIBLE else View.GONE)
                        findViewById<TitleBar>(IdRes2.title_bar).rightBtn2
                            .setVisibility(if (mAdapter.getItemCount() == 0) View.INVISIBLE else View.VISIBLE)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        })
    }

    /**
     * Position -1 means clear all and sends id -1. Otherwise the draft's id is sent, and a single
     * delete with null data returns before any request. The final argument, position == -1, tells
     * DraftApi which mode to use.
     */
    fun deleteDraft(position: Int, data: DraftItem?) {
        // position -1 clears all drafts
        val id = if (position == -1) -1 else data?.id
        if (id == null) {
            return
        }
        DraftApi.deleteDraft(object : ResultCallback<Ignored?> {
            override fun callJsonStr(jsonStr: String): Boolean {
                try {
                    // Unlike loadDrafts, this parse runs on the callback's own thread, and only
                    // the UI update is moved to the main thread.
                    val json = JSONObject(jsonStr)
                    // Any non-zero code leaves the list unchanged without telling the user.
                    if (json.getInt("code") == 0) {
                        runOnUiThread {
                            if (position == -1) {
                                mAdapter.clear()
                            } else {
                                // Removes by the item object rather than the position, so a shift
                                // in positions after the swipe does not remove the wrong row.
                                mAdapter.removeData(data)
                            }
                            findViewById<SimpleEmptyView>(IdRes2.empty_view).setVisibility(if (mAdapter.getItemCount() == 0) View.VISIBLE else View.GONE)
                            findViewById<TitleBar>(IdRes2.title_bar).rightBtn2
                                .setVisibility(if (mAdapter.getItemCount() == 0) View.INVISIBLE else View.VISIBLE)
                            // Closes the swipe menu that was opened to reach the delete button.
                            findViewById<SlideRecyclerView>(IdRes2.list).closeMenu()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return true
            }
        }, id, position == -1)
    }
}
