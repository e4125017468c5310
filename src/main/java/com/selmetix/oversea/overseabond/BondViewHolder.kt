/*
 * Wraps a row binding so the adapter can reach its views directly.
 */
package com.selmetix.oversea.overseabond

import androidx.recyclerview.widget.RecyclerView
import ro.AMTGLinkViewModel

class BondViewHolder(val binding: AMTGLinkViewModel) : RecyclerView.ViewHolder(binding.root)
