/*
 * Holds the bank-row binding where NcdCellAdapter sets the issuer name and its click tip.
 */
package welmevan.ncd.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import welmevan.databinding.NcdBankCellBinding

internal class NcdContainerCellBankViewHolder(val binding: NcdBankCellBinding) :
    ViewHolder(binding.getRoot())
