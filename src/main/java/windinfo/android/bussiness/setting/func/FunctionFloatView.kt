/*
 * Supplies the content view for a pop view. onCreateView inflates view_monitor_content without
 * attaching it to rootView, and returns null after logging if inflation throws. The layout-params
 * hook and run() do nothing, and onViewCreated only calls the base class.
 */
package windinfo.android.bussiness.setting.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.selmetix.base.config.systempopserver.base.AbsPopView
import com.selmetix.base.config.systempopserver.helper.PopLayoutParams
import com.selmetix.init.iface.IData
import com.selmetix.log.log1.Logger

import monitorres.LayoutRes

class FunctionFloatView : AbsPopView(), Runnable, IData {
    override fun initPopViewLayoutParams(params: PopLayoutParams?) {

    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View? {
        try {
            val mInflater = LayoutInflater.from(context)
            // Because attachToRoot is false, rootView only supplies layout parameters and the
            // returned view is not yet added to it.
            return mInflater.inflate(LayoutRes.view_monitor_content, rootView, false)
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.func.FunctionFloatView",e)
        }
        return null
    }

    override fun onViewCreated(rootView: FrameLayout) {
        try {
            super.onViewCreated(rootView)
        } catch (e:Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.func.FunctionFloatView",e)
        }
    }

    override fun run() {}

}
