package com.selmetix.peacall.home.main.modules.speaker

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.lib.active.ad.api.data.AdvertBean
import image.ImageLoader

/** The speaker page's banner: one page an advert, its picture filling the page. */
class MessageParser : RecyclerView.Adapter<MessageParser.BannerHolder>() {

    private val adverts = ArrayList<AdvertBean>()

    class BannerHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setData(data: List<AdvertBean>) {
        adverts.clear()
        adverts.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerHolder(image)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val advert = adverts[position]
        holder.image.contentDescription = advert.name
        ImageLoader.loadImage(holder.image, advert.imageId)
    }

    override fun getItemCount(): Int = adverts.size
}
