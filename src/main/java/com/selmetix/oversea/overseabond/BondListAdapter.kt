/*
 * Shows the bond quotes held in a MutableLiveData, one row per quote with its short name and a
 * delete button. Deleting removes the quote from that same list and reassigns the list to the
 * LiveData so its observers are notified. The row count is 0 while the LiveData holds null.
 */
package com.selmetix.oversea.overseabond

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ro.AMTGLinkViewModel
import bond.quote.BondQuote

class BondListAdapter(private val liveItems: MutableLiveData<List<BondQuote>>) : RecyclerView.Adapter<BondViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BondViewHolder {
        val binding = AMTGLinkViewModel.inflate(LayoutInflater.from(parent.context), parent, false)
        return BondViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BondViewHolder, position: Int) {
        val item = liveItems.value?.getOrNull(position)
        holder.binding.btnDelete.setOnClickListener {
            liveItems.value?.let { (it as MutableCollection<BondQuote?>).remove(item) }
            // Reassigning the same list is needed because an in-place removal alone does not make
            // LiveData notify its observers.
            liveItems.value = liveItems.value
        }
        holder.binding.tvName.text = item?.bondShortName
    }

    override fun getItemCount(): Int {
        return liveItems.value?.size ?: 0
    }

}
