/*
 * Adapts a list of AliceFileItem entries to rows of a RecyclerView, inflating one layout per row
 * and filling it in bindItem. The label text, the open icon and a margin depend on fileSourceType,
 * set through setFileSourceType. The layout of the icon and checkbox depends on showCheckBox,
 * fixed at construction. Checkbox toggles are written back into the item's isChoose flag. Row,
 * checkbox and open-icon events are passed to the AliceFileListener from setOnItemClickListener,
 * and are ignored while none is set.
 */
package windinfo.android.bussiness.netdisknew.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils

import app.ids.DrawableRes2
import app.ids.LayoutRes2
import app.ids.StringRes2
import app.ids.ViewIds
import app.config.ResourceUtils2

import netdisk.listener.AliceFileListener

import ui.wui.adapter.RecyclerBaseAdapter

import v7.ThemeUtils

import windinfo.android.bussiness.netdisknew.bean.AliceFileItem
import windinfo.android.bussiness.netdisknew.util.getFileItemIconRes

class CloudDiskAdapter(context: Context?,private val showCheckBox: Boolean = false) :
    RecyclerBaseAdapter<AliceFileItem>(context) {
    private var itemClickListener: AliceFileListener? = null
    /**
     * Stays -1 until setFileSourceType is called, so bindItem leaves formText unchanged and shows
     * the open icon.
     */
    private var fileSourceType = -1

    companion object {}

    /**
     * Every holder comes from createItemViewHolder, which is what makes the cast in
     * onBindViewHolder hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.item_cloud_disk, parent, false)
        )
    }

    /**
     * 1 按文件分类显示，2 按来源显示
     */
    fun setFileSourceType(fileSourceType: Int) {
        this.fileSourceType = fileSourceType
    }


    /**
     * Fills one recycled holder from the item at position, replacing all click listeners each time
     * so they capture the current item and position. A null item throws at the first non-null
     * assertion.
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        val item = getItemData(position)
        var time :String? = null

        if (fileSourceType == 1){
            // 更新 UI
            when (item!!.classification) {
                "REPORT" ->  holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_announcement))
                "DOC" -> {
                    holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_doc))
                }

                "PIC" ->holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_pic))
                "NEWS" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_news))
                "AUDIO" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_audio))
                "OTHER" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_other))
                "VIDEO" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_video))
                "RESEARCH" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_research))
                else -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_other))
            }
        }else if (fileSourceType == 2){
            when(item!!.sourceCategory){
                "UPLOAD" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_upload))
                "COLLECT" -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_collection))
                else -> holder.formText.setText(ResourceUtils2.getString(StringRes2.alice_browsing))
            }
        }

        //checked
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            item!!.isChoose = isChecked

            // isChecked is assigned at the end of bindItem, after this listener is attached. If a
            // recycled box's state differs from the item's, this callback also runs once during
            // binding, with isChoose unchanged.
            itemClickListener?.onPositionChanged(position)
        }

        // performClick toggles the checkbox, which runs the checked-change listener above. A tap
        // on this container therefore selects the item rather than opening it.
        holder.clickLayout.setOnClickListener {holder.checkBox.performClick() }//点击容器，调用checkbox点击事件


        //名称
        holder.nameText.setText(item!!.fileName)

        //日期 今天的显示相对时间，否则显示日期
        try {
            // Today as yyyy-MM-dd, compared with the first ten characters of accessTime, which are
            // taken to be the date part.
            val today = TimeUtils.millis2String(TimeUtils.getNowMills(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            // substring throws when accessTime is shorter than ten characters, which sends control
            // to the catch block. A null accessTime leaves time null, so the text is cleared.
            time = item.accessTime?.substring(0,10)
            if(today == time){
                // The full accessTime is parsed with TimeUtils' default pattern. elapsed is the
                // gap in milliseconds.
                val elapsed = TimeUtils.getNowMills() - TimeUtils.string2Millis(item.accessTime ?: "")
                // Whole minutes, truncated, with inclusive bounds. For example, 1,500,000 ms is 25
                // minutes and shows as minutes ago. Exactly 10 shows just now, and exactly 60
                // still shows minutes. 200 minutes gives 200/60 = 3 hours ago.
                if (elapsed/1000/60 <= 10){
                    //刚刚
                    time = ResourceUtils2.getString(StringRes2.alice_just_now)
                }else if (elapsed/1000/60 <= 60){
                    //xx分钟之前
                    time = String.format(ResourceUtils2.getString(StringRes2.alice_minutes_ago), elapsed/1000/60)
                }else{
                    //xx小时之前
                    time = String.format(ResourceUtils2.getString(StringRes2.alice_hours_ago), elapsed / 1000 / 60 / 60)

                }
            }
            holder.timeText.setText(time)

        }catch (e: Exception){
            e.printStackTrace()
            // take does not throw on short strings, so the fallback shows whatever date prefix
            // exists.
            holder.timeText.setText(item.accessTime?.take(10))
        }

        // The size field is hidden on every bind.
        holder.sizeText.setVisibility(View.GONE)

        // In classification mode there is no open icon. The name's end margin is set to 12dp so
        // the text does not run to the row's edge.
        if (fileSourceType == 1){
            holder.openImage.setVisibility(View.GONE)
            if (holder.nameText.getLayoutParams() is ConstraintLayout.LayoutParams) {
                val params = holder.nameText.getLayoutParams() as ConstraintLayout.LayoutParams
                params.marginEnd = SizeUtils.dp2px(12f)
                holder.nameText.layoutParams = params
            }
        }else{
            // The icon resource is chosen by ThemeUtils between a black and a white drawable.
            holder.openImage.setVisibility(View.VISIBLE)

            // 按主题加载打开图标并设置给 openImage 控件
            holder.openImage.setImageResource(
                ThemeUtils.getThemeRes(
                    DrawableRes2.alice_open_file_black,
                    DrawableRes2.alice_open_file_white
                )
            )
            // Items whose source is COLLECT report false to onFileOpenChanged. All other sources
            // report true.
            if(item.sourceCategory=="COLLECT"){
                //收藏状态
                holder.openImage.setOnClickListener { v: View?  ->
                    itemClickListener?.onFileOpenChanged(
                        item.fileId,
                        false
                    )
                }
            }else{
                //未收藏状态
                holder.openImage.setOnClickListener ({ v: View? ->
                    itemClickListener?.onFileOpenChanged(
                        item.fileId,
                        true
                    )
                })
            }

        }
        // Taps inside clickLayout are consumed by its own listener, so this fires only for the
        // rest of the row.
        holder.itemView.setOnClickListener{v:View?->
            itemClickListener?.onFileClick(item)
        }

        // 文件类型
        holder.iconImage.setImageResource(item.getFileItemIconRes())

        // When the checkbox is hidden, the icon gets a 12dp start margin in its place.
        if (showCheckBox)
            holder.checkBox.visibility = View.VISIBLE
        else {
            holder.checkBox.visibility = View.GONE
            if (holder.iconImage.layoutParams is ConstraintLayout.LayoutParams) {
                val params = holder.iconImage.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = SizeUtils.dp2px(12f)
                holder.iconImage.layoutParams = params
            }
        }
        // Runs last, so the box shows the item's stored selection after the listener is in place.
        holder.checkBox.isChecked = item.isChoose
    }

    fun setOnItemClickListener(itemClickListener: AliceFileListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Looks up each child view once at creation, so bindItem does not search the hierarchy on
     * every bind.
     */
    class ViewHolder internal constructor(private val rootView: View) : RecyclerView.ViewHolder(
        rootView
    ) {
        val checkBox: CheckBox
        val nameText: TextView
        val iconImage: ImageView
        val timeText: TextView
        val formText: TextView
        val sizeText: TextView
        val openImage: ImageView
        private val itemLayout: ConstraintLayout
        val clickLayout : LinearLayout


        init {
            checkBox = itemView.findViewById(ViewIds.cloud_disk_item_checkbox)
            nameText = itemView.findViewById(ViewIds.cloud_disk_item_name)
            iconImage = itemView.findViewById(ViewIds.cloud_disk_item_image)
            timeText = itemView.findViewById(ViewIds.cloud_disk_item_time)
            formText = itemView.findViewById(ViewIds.cloud_disk_item_form)
            sizeText = itemView.findViewById(ViewIds.cloud_disk_item_size)
            openImage = itemView.findViewById(ViewIds.cloud_disk_item_open)
            itemLayout = itemView.findViewById(ViewIds.cloud_itemView)
            clickLayout = itemView.findViewById(ViewIds.cloud_disk_item)
        }
    }
}
