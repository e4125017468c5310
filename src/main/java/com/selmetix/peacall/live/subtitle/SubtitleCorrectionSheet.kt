package com.selmetix.peacall.live.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.peacall.live.subtitle.api.data.CorrectionBean
import com.selmetix.peacall.network.Ignored
import io.reactivex.Observable
import mainthread.MainSchedulers
import network.ApiFactory
import observer.ResponseObserver
import res.IdRes2
import res.LayoutRes2
import res.StringRes2
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import schedulers.IoScheduler

/**
 * Reports a wrong AI subtitle line (the "correction" argument, a CorrectionBean): the line as shown,
 * a field for the right text, and a submit that sends both, with the caption and the line's time
 * span, to the live server. The sheet closes once the server took it; a failure is told and the
 * sheet stays.
 */
class SubtitleCorrectionSheet : ActionSheet() {

    /** A path of this build's own: the code names none. */
    private interface Api {
        @POST("liveCaption/correctCaption")
        fun correct(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody<Ignored>>
    }

    private val correction: CorrectionBean? by lazy {
        arguments?.getParcelable("correction") as? CorrectionBean
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View =
        inflater.inflate(LayoutRes2.lib_live_sheet_subtitle_correction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = correction
        view.findViewById<TextView>(IdRes2.correction_origin)?.text = bean?.content
        val input = view.findViewById<EditText>(IdRes2.correction_input)
        input?.setText(bean?.content)
        view.findViewById<Button>(IdRes2.correction_submit)?.setOnClickListener {
            val text = input?.text?.toString()?.trim().orEmpty()
            // Nothing is sent without a line, or when the text is empty or unchanged.
            if (bean != null && text.isNotEmpty() && text != bean.content) {
                submit(bean, text)
            }
        }
    }

    private fun submit(bean: CorrectionBean, text: String) {
        val params = mapOf<String, Any?>(
            "captionId" to bean.captionId,
            "startTime" to bean.startTime,
            "endTime" to bean.endTime,
            "content" to bean.content,
            "correctContent" to text
        )
        ApiFactory.create(Api::class.java).correct(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    onSubmitted(response.code == 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onSubmitted(false)
                }
            })
    }

    private fun onSubmitted(ok: Boolean) {
        val context = context ?: return
        Toast.makeText(context, if (ok) StringRes2.lib_live_subtitle_correct_done else StringRes2.lib_live_subtitle_correct_failed,
            Toast.LENGTH_SHORT).show()
        if (ok) {
            dismiss()
        }
    }
}
