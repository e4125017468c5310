/*
 * Supplies RecyclerView rows for an ordered list of ColumnModel entries, each row showing one
 * column name and a drag handle. setColumns replaces the list and does a full refresh, while
 * moveItem reorders it in place and sends a move notification. Because of this, columnModels, also
 * exposed as columns, keeps the order the user sees on screen. Every method wraps its body in a
 * try whose catch logs to Logger under the class name; the outer catch only rethrows what escapes
 * that handler. The drag handle's touch listener returns false, so touches on it are not consumed
 * and are left to other handlers.
 */
package windinfo.android.bussiness.moneyflow.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import databinding.BottomOperateAdapter
import drawables.DrawableRes2
import app.config.ListUtils
import theme.ThemeUtils
import windinfo.android.bussiness.moneyflow.model.ColumnModel

class ColumnEditAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and bindItem, refilled by setColumns and reordered by
     * moveItem; it is public and mutable, so any direct change needs a matching notify call.
     */
    val columnModels: ArrayList<ColumnModel> = ArrayList()

    public override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            return try {
                // createHolder returns null when inflation fails, and onCreateViewHolder may not
                // return null; the !! turns that into a NullPointerException, which is logged here
                // and rethrown.
                createHolder(group, viewType)!!
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                throw e
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        try {
            return try {
                val binding = BottomOperateAdapter.inflate(LayoutInflater.from(parent.context), parent, false)
                BindingViewHolder(binding)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                null
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            try {
                // The cast assumes every holder came from createHolder; a ClassCastException or a
                // bad position is logged, and the row keeps its previous content.
                bindItem(holder as BindingViewHolder, position)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            try {
                // Shows name when AppLanguageUtils.isChinese() is true and eName otherwise.
                holder.binding.nameText.setText(if (AppLanguageUtils.isChinese()) {
                    columnModels[position].name
                } else {
                    columnModels[position].eName
                })
                holder.binding.dragHandle.setBackground(ThemeUtils.getDrawable(context.resources, DrawableRes2.ico_drag_black, DrawableRes2.ico_drag_white))
                // 拖动把手不消费触摸事件
                holder.binding.dragHandle.setOnTouchListener { _, _ ->
                    try {
                        false
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                        false
                    }
                }
                // Applies the binding changes at once instead of on the next frame, so a recycled
                // row does not briefly show the previous entry.
                holder.binding.executePendingBindings()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    public override fun getItemCount(): Int {
        try {
            return try {
                columnModels.size
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                0
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Returns the adapter's own list object, not a copy, so edits made through it also change what
     * is displayed.
     */
    val columns: ArrayList<ColumnModel>?
        get() {
            try {
                return try {
                    columnModels
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                    null
                }
            } catch (undeclared: Throwable) {
                throw undeclared
            }
        }

    /**
     * A null argument leaves both the list and the view unchanged; otherwise the list is cleared
     * and refilled in the given order, and then every row is redrawn.
     */
    fun setColumns(columns: List<ColumnModel>?) {
        try {
            columns?.let {
                try {
                    columnModels.clear()
                    ListUtils.addAll(columnModels, columns)
                    notifyDataSetChanged()
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
                }
            }
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }

    /**
     * Keeps the data order in step with a row move; when fromPosition equals toPosition, the
     * rotated range has one element and nothing changes.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        try {
            try {
                // Rotating the range between the two positions shifts the entry, which matches
                // notifyItemMoved for any pair. For example, [A,B,C] with (0,2) gives [B,C,A] both
                // ways. An out-of-range position throws before any notification and is logged.
                java.util.Collections.rotate(columnModels.subList(minOf(fromPosition, toPosition), maxOf(fromPosition, toPosition) + 1), if (fromPosition < toPosition) -1 else 1)
                notifyItemMoved(fromPosition, toPosition)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter", e)
            }
        } catch (ex: Throwable) {
            throw ex
        }
    }

    /**
     * Keeps the generated binding, so bindItem can reach nameText and dragHandle directly.
     */
    class BindingViewHolder(val binding: BottomOperateAdapter) : RecyclerView.ViewHolder(binding.getRoot())
}
