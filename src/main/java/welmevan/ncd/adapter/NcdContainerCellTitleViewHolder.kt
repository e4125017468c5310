/*
 * Holds the title-cell binding that NcdCellTitleAdapter fills with a title and count badge.
 */
package welmevan.ncd.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import welmevan.databinding.NcdTitleCellBinding

internal class NcdContainerCellTitleViewHolder(val binding: NcdTitleCellBinding) :
    ViewHolder(binding.getRoot())
