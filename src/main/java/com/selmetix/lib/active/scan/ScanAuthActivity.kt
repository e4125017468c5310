/*
 * Shows a scan-authorization screen whose button posts the launching intent's extras to
 * ReportAuthApi and, on success, turns the screen into a done state. The click handler builds a
 * string map from the extras and hands it to reportAuth2. reportAuth2 shows loading on subscribe
 * and hides it in doFinally, whether the call ends in success or error. A zero response code goes
 * through applyResult to showResult, which swaps the image, text and button. A nonzero code or a
 * failure only shows a toast and leaves the button ready to submit again.
 */
package com.selmetix.lib.active.scan

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import api.ReportAuthApi
import com.selmetix.lib.common.base.PeacallSimpleActivity
import com.selmetix.lib.pui.toast.PUIToast
import logging.Logger2
import network.ApiFactory
import resources.DrawableIds
import resources.IdIds
import resources.LayoutIds
import resources.StringIds
import rtc.api.netservice.SimpleResponse
import observer.ResponseObserver
import rx.RtcTransformer
import utils.AutoDisposer
import statusbar.StatusBarHelper

class ScanAuthActivity : PeacallSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setColor(this, Color.WHITE)
        StatusBarHelper.setLightMode(this, true)

        setContentView(LayoutIds.activity_scan_auth)

        findViewById<Button>(IdIds.activity_scan_auth_btn).setOnClickListener {
            run {
                // Without extras the tap does nothing and no request is sent.
                if (intent != null && intent.extras != null) {
                    val m = hashMapOf<String, String>()
                    this.intent.extras?.let {
                        for (key in it.keySet()) {
                            // Bundle.getString with a default yields "" for keys holding a null or
                            // non-String value, so such keys are still sent, each with an empty
                            // string.
                            it.getString(key, "")?.let { value ->
                                m[key] = value
                            }
                        }
                    }
                    reportAuth2(m)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    fun reportAuth2(body: Map<String, Any>) {
        Logger2.log("Loong/ScanAuthActivity", "reportAuth $body")
        AutoDisposer.bind(
            ApiFactory.instance.create(ReportAuthApi::class.java)
                .reportAuth(body)
                .compose(RtcTransformer())
                .doOnSubscribe { showDefaultLoading() }
                .doFinally { hideLoading() }
                .subscribeWith(object :
                    ResponseObserver<SimpleResponse>() {
                    override fun onNext(response: SimpleResponse) {
                        run {
                            // Only code 0 counts as success; any other code shows the server's msg
                            // and leaves the screen unchanged.
                            if (response.code != 0) {
                                PUIToast.showShortToast(response.msg)
                            } else {
                                applyResult(this@ScanAuthActivity, true)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // ResponseObserver's own error handling runs first, then the fixed
                        // submit-failed toast.
                        super.onError(e)
                        PUIToast.showShortToast(StringIds.submit_failed)
                    }
                }), this
        )
    }

    companion object {


        private fun applyResult(activity: ScanAuthActivity, success: Boolean) {
            activity.showResult(success)
        }
    }

    fun showResult(success: Boolean) {
        findViewById<Button>(IdIds.activity_scan_auth_btn).text = getString(StringIds.lib_active_filter_done)
        // Replacing the listener means a tap after success closes the screen instead of posting
        // the extras again.
        findViewById<Button>(IdIds.activity_scan_auth_btn).setOnClickListener { finish() }
        findViewById<ImageView>(IdIds.activity_scan_auth_img)
            .setImageResource(DrawableIds.lib_active_img_scan_success)
        findViewById<TextView>(IdIds.activity_scan_auth_text).text = getString(StringIds.lib_active_scan_auth_verify_success)
    }
}
