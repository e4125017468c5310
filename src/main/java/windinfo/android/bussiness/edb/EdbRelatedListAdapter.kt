/*
 * Shows a list of related `EdbIndexInfo` entries as RecyclerView rows, each labelled with `enName`
 * when the app language is English and with `name` otherwise, and reports row taps through
 * `onItemClick`. RecyclerView calls `onCreateViewHolder` and `onBindViewHolder`, which delegate to
 * `inflateViewHolder` and `bindItem`. Each holder keeps a reference to the adapter so that `bind`
 * can read its row from `data`. Every layer catches and logs its own exceptions, so a bind failure
 * is only logged.
 */
package windinfo.android.bussiness.edb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import databinding.ItemEdbRelatedBinding
import windinfo.android.bussiness.edb.domain.model.EdbIndexInfo

class EdbRelatedListAdapter(private val items: List<EdbIndexInfo>,
    val onItemClick: (EdbIndexInfo) -> Unit) : RecyclerView.Adapter<EdbRelatedListAdapter.RelatedViewHolder>() {

    class RelatedViewHolder(private val adapter: EdbRelatedListAdapter,
        val binding: ItemEdbRelatedBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            try {
                // An out-of-range position throws here and is caught below, so a recycled row
                // keeps its old text and click listener.
                val edb = adapter.data[position] ?: return
                binding.tvName.text = if (AppLanguageUtils.isEnglish()) {
                    edb.enName
                } else {
                    edb.name
                }
                // The listener captures this row's `edb`, so a recycled holder reports the right
                // item only after it has been rebound.
                itemView.setOnClickListener {
                    onItemClicked(adapter, edb, it)
                }
            } catch (throwable: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter\$RelatedViewHolder",
                    throwable)
            }
        }

        companion object {
            fun onItemClicked(adapter: EdbRelatedListAdapter,
                edb: EdbIndexInfo, itemView: View) {
                try {
                    adapter.onItemClick(edb)
                } catch (throwable: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter\$RelatedViewHolder",
                        throwable)
                }
            }
        }

    }


    /**
     * Returns the list passed to the constructor itself, not a copy.
     */
    val data
        get() = try {
            items
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
                throwable)
            items
        }

    override fun getItemCount(): Int = try {
        data.size
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
            throwable)
        0
    }

    /**
     * Returns null instead of throwing when inflation fails; `onCreateViewHolder` turns that null
     * into a failure through `!!`.
     */
    fun inflateViewHolder(parent: ViewGroup,
        viewType: Int): RelatedViewHolder? = try {
        RelatedViewHolder(this,
            ItemEdbRelatedBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false))
    } catch (throwable: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
            throwable)
        null
    }

    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): RelatedViewHolder {
        return try {
            // RecyclerView cannot accept a missing holder, so a null from `inflateViewHolder`
            // becomes a NullPointerException that is logged and then rethrown rather than
            // swallowed.
            inflateViewHolder(parent, viewType)!!
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
                throwable)
            throw throwable
        }
    }

    fun bindItem(holder: RelatedViewHolder, position: Int) {
        try {
            holder.bind(position)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
                throwable)
        }
    }

    override fun onBindViewHolder(holder: RelatedViewHolder, position: Int) {
        try {
            bindItem(holder, position)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbRelatedListAdapter",
                throwable)
        }
    }

}
