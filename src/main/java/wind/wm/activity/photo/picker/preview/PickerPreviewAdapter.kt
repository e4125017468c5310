package wind.wm.activity.photo.picker.preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide

/**
 * The pages of the picker's preview, one per file: a video plays on its page
 * (WMPickerVideoFragment), a picture is shown whole.
 */
class PickerPreviewAdapter(
    activity: FragmentActivity,
    private val files: List<wind.wm.activity.mediapicker.WMMediaPickerFileInfo>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = files.size

    override fun createFragment(position: Int): Fragment {
        val file = files[position]
        if (file.type == wind.wm.activity.mediapicker.WMMediaPickerFileType.VIDEO) {
            WMPickerVideoFragment.newInstance(file)?.let { return it }
        }
        return ImagePage().apply { arguments = Bundle().apply { putString(ARG_URI, file.uri) } }
    }

    /** One picture, fitted to the page. */
    class ImagePage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this).load(Uri.parse(requireArguments().getString(ARG_URI))).into(this)
            }
    }

    companion object {
        private const val ARG_URI = "arg_picker_uri"
    }
}
