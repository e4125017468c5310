/*
 * Shows an input page that opens the F5 detail screen for one or more wind codes. The layout is
 * inflated in onCreateView and the button listener is attached in onActivityCreated. A click reads
 * the input, stores a code array in F5Session and routes through ARouter to "/F5Adapter/f5detail"
 * at position 0. Blank input falls back to a fixed list of ten codes, and input without a dot only
 * shows a toast.
 */
package com.selmetix.f5adaptermodel.mock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.base.RootWindFragment
import com.selmetix.base.cache.F5Session
import f5res.IdRes2
import f5res.LayoutIds

//<editor-fold desc="描述" defaultstate="collapsed">
/**
 * f5 mock 内容页：输入 windcode 后跳转 f5 详情页
 */
//</editor-fold>
class F5MockFragment : RootWindFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_f5_mock, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists once onCreateView has returned, so the safe call finds the button here.
        view?.findViewById<View>(IdRes2.f5_code_btn)?.setOnClickListener { onCodeButtonClick(it) }
    }

    /**
     * 点击详情button
     * @param view view
     */
    private fun onCodeButtonClick(view: View) {
        val windCodes = mutableListOf<String>()
        val code: String = requireView().findViewById<EditText>(IdRes2.f5_code_input_text).text.toString()
        // Whitespace-only input counts as empty, so the default list is used.
        if (code.trim() == "") {
            // 未输入时使用默认的代码列表
            windCodes.addAll(
                listOf(
                    "600000.SH", "0700.HK", "000001.SZ", "688001.SH", "300001.SZ", "0001.HK",
                    "000001.SH", "BABA.N", "510050.SH", "000001.OF"
                )
            )
            // The route carries only position 0, so the code list has to be in F5Session before
            // navigation starts.
            F5Session.getInstance().setWindCodes(windCodes.toTypedArray())
            ARouter.getInstance().build("/F5Adapter/f5detail")
                .withInt("position", 0)
                .navigation()

        } else {
            // The trimmed text must contain a dot to be accepted, but the untrimmed text is what
            // gets stored.
            if (code.trim().contains(".")) {
                windCodes.add(code)
                F5Session.getInstance().setWindCodes(windCodes.toTypedArray())
                ARouter.getInstance().build("/F5Adapter/f5detail")
                    .withInt("position", 0)
                    .navigation()

            } else ToastUtils.showShort("请输入windcode")
        }
    }
}
