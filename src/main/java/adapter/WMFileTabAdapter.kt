/*
 * Shows one tab for each file-source type and highlights the selected one, which is held in
 * lastFileType. Callers fill the tabs with setData. The first time position 0 is bound, its type
 * becomes the selection. When the user clicks a different tab, the adapter updates lastFileType,
 * reports the new type through the callback, and rebinds every tab so the highlight moves.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TabItemBinding
import app.res.DrawableIds
import utils.ResourceUtils2
import wind.wm.activity.file.WMSelectFileFromType
import wind.wm.util.ThemeUtils

class WMFileTabAdapter(val context: Context, val callback: (WMSelectFileFromType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<WMSelectFileFromType> = ArrayList()
    /**
     * The selected type, compared by equality with each item during binding. setData never resets
     * it, so the selection survives when the tab list is replaced.
     */
    lateinit var lastFileType: WMSelectFileFromType

    override fun getItemCount(): Int = items.size


    class TabViewHolder(
        val binding: TabItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTabHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTab(holder as TabViewHolder, position)
    }


    /**
     * Replaces the whole list and rebinds every row, leaving the current selection untouched.
     */
    fun setData(data: List<WMSelectFileFromType>) {
        items.clear()
        items.addAll(data)

        notifyDataSetChanged()
    }

    fun createTabHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = TabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TabViewHolder(binding)
    }


    fun bindTab(holder: TabViewHolder, position: Int) {
        val fileType = items[position]
        // The first tab counts as selected until another one is picked
        if (!this::lastFileType.isInitialized && position == 0) {
            lastFileType = fileType;
        }

        holder.binding.tabNameTv.text = ResourceUtils2.getString(fileType.typeNameRes)
        holder.binding.root.setOnClickListener { view ->
            onTabClick(fileType, view)
        }

        // The selected tab gets the theme's main font colour and every other tab gets the
        // secondary one.
        holder.binding.tabNameTv.setTextColor(
            ResourceUtils2.getColor(
                ThemeUtils.resolveColorRes(
                    context,
                    if (lastFileType == fileType) DrawableIds.wm_font_main_color else DrawableIds.wm_font_secondary_color
                )
            )
        )
        // INVISIBLE rather than GONE keeps the indicator's space, so tabs do not change size when
        // the selection moves.
        holder.binding.indicatorView.visibility = if (lastFileType == fileType) View.VISIBLE else View.INVISIBLE
    }


    fun onTabClick(fileType: WMSelectFileFromType, view: View) {
        // Clicking the tab that is already selected does nothing: there is no callback and no
        // redraw.
        if (!this::lastFileType.isInitialized || lastFileType != fileType) {
            lastFileType = fileType;
            callback?.invoke(fileType)

            // A full rebind is needed because both the old and the new tab must update their
            // colour and indicator.
            notifyDataSetChanged()
        }
    }

}
