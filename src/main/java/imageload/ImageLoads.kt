package imageload

import android.widget.ImageView
import com.bumptech.glide.Glide
import image.ImageLoader

/**
 * Loads an image of the live server (a file id or an address) into this view, cut to a circle;
 * placeholder shows while it loads and error when it fails or there is none.
 */
fun ImageView.loadAsCircle(url: String?, placeholder: Int, error: Int) {
    val address = ImageLoader.resolveUrl(url)
    if (address.isEmpty()) {
        setImageResource(error)
        return
    }
    Glide.with(context).load(address).circleCrop().placeholder(placeholder).error(error).into(this)
}

/** The same with corners rounded by radiusDp (dp) instead of a circle. */
fun ImageView.loadRounded(url: String?, radiusDp: Float, placeholder: Int, error: Int) {
    val address = ImageLoader.resolveUrl(url)
    if (address.isEmpty()) {
        setImageResource(error)
        return
    }
    val radius = Math.round(radiusDp * resources.displayMetrics.density).coerceAtLeast(1)
    Glide.with(context).load(address).transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
        .placeholder(placeholder).error(error).into(this)
}
