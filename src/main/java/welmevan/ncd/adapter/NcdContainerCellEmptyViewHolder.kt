/*
 * Holds the empty-cell binding that NcdCellAdapter leaves unbound to fill a missing term.
 */
package welmevan.ncd.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import welmevan.databinding.NcdEmptyCellBinding

internal class NcdContainerCellEmptyViewHolder(val binding: NcdEmptyCellBinding) :
    ViewHolder(binding.getRoot())
