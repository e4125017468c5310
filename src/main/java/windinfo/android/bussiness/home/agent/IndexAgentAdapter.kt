/*
 * Binds each recommended agent to a row showing its image, name and tips, and reports row taps by
 * position to a single registered listener. getView reuses a recycled row when its tag holds a
 * ViewHolder; otherwise it inflates a new row and caches its child views in a ViewHolder. The
 * image path is resolved against the server base URL before it is handed to ImageLoader.
 */
package windinfo.android.bussiness.home.agent

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.ServerConfig
import app.ids.LayoutRes2
import app.ids.ViewIds
import image.ImageLoader
import ui.wui.adapter.ListBaseAdapter

class IndexAgentAdapter(context: Context) : ListBaseAdapter<RecomendAgentModel>(context) {
    private var listener: OnItemClickListener2? = null
    /**
     * Pixel value of 4dp, computed once in init and passed to ImageLoader with every image.
     */
    private val imageSize: Int
    interface OnItemClickListener2 {
        fun onClick(position: Int)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener2) {
        try {
            this.listener = listener
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.IndexAgentAdapter", e)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            var view: View? = null
            var holder: ViewHolder? = null
            val model: RecomendAgentModel = getItemData(position) as RecomendAgentModel
            // A recycled view whose tag is not a ViewHolder is not reused, so a fresh row is
            // inflated.
            if (convertView == null || convertView.tag !is ViewHolder) {
                holder = ViewHolder()
                // Inflated without a parent view group.
                view = LayoutInflater.from(this.context).inflate(LayoutRes2.index_recommend_agent_item_view, null)
                holder.imageView = view!!.findViewById(ViewIds.fundmanager_headimg)
                holder.nameView = view.findViewById<View>(ViewIds.txt_name) as TextView
                holder.tipsView = view.findViewById<View>(ViewIds.txt_tips) as TextView
                holder.itemLayout = view.findViewById<View>(ViewIds.item_constraint) as ConstraintLayout
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as ViewHolder
            }
            var imageSource: String? = model.imageUrl
            // A non-empty imageUrl is treated as a path and prefixed with the server base URL; a
            // null or empty one is passed to ImageLoader unchanged.
            if (!TextUtils.isEmpty(model.imageUrl)) {
                imageSource = ServerConfig.getInstance().getUrl(ServerConfig.SERVER_URL_KEY) + model.imageUrl
            }
            if (holder?.imageView != null) {
                ImageLoader.INSTANCE.load(context, imageSource, holder?.imageView!!,imageSize)
            }
            holder?.nameView?.text = model.name
            holder?.tipsView?.text = model.tips
            // The click handler is reset on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            holder?.itemLayout?.setOnClickListener { v -> onItemClick(position, v) }
            return view
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.IndexAgentAdapter", e)
            // Any failure while binding returns null instead of a row.
            return null
        }
    }

    private fun onItemClick(position: Int, v: View?) {
        try {
            // Taps that arrive before a listener is set are dropped.
            if ((listener != null)) {
                listener?.onClick(position)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.agent.IndexAgentAdapter", e)
        }
    }

    class ViewHolder {
        var imageView: ImageView? = null
        var nameView: TextView? = null
        var tipsView: TextView? = null
        var itemLayout: ConstraintLayout? = null
    }

    init {
        imageSize = SizeUtils.dp2px(4f)
    }
}
