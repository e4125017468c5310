/*
 * Holds the data-cell binding whose rate, change, yield and flash views NcdCellAdapter sets.
 */
package welmevan.ncd.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import welmevan.databinding.NcdDataCellBinding

internal class NcdContainerCellViewHolder(val binding: NcdDataCellBinding) :
    ViewHolder(binding.getRoot())
