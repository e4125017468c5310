package com.selmetix.peacall.live.anchor.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import imageload.loadAsCircle
import res.R
import richtext.ContentCodec

/**
 * The head of an anchor's page (AnchorInstActivity): its logo, name and introduction, the follow
 * button, and its rich-text detail once the page's hidden web view has measured its height. All
 * of it comes from the activity's AnchorDetailViewModel.
 */
class AnchorDetailTopFragment : Fragment() {
    private val viewModel: AnchorDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_anchor_detail_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val follow = view.findViewById<TextView>(R.id.anchor_follow)
        // Tapping follows the anchor, or stops following one that is followed.
        follow.setOnClickListener { viewModel.toggleFollow(viewModel.subscribed.value != true) }
        viewModel.anchorData.observe(viewLifecycleOwner) { data ->
            view.findViewById<ImageView>(R.id.anchor_logo)
                .loadAsCircle(data.anchorIconId, R.drawable.default_member_circle, R.drawable.default_member_circle)
            view.findViewById<TextView>(R.id.anchor_name).text = data.anchorName
            view.findViewById<TextView>(R.id.anchor_introduction).text = data.anchorIntroduction
            // A cancelled anchor can't be followed.
            follow.visibility = if (data.isCancelled) View.GONE else View.VISIBLE
        }
        viewModel.subscribed.observe(viewLifecycleOwner) { subscribed ->
            follow.setText(if (subscribed == true) R.string.lib_live_anchor_followed else R.string.lib_live_anchor_follow)
            follow.isSelected = subscribed == true
        }
        viewModel.webHeight.observe(viewLifecycleOwner) { height ->
            val detail = view.findViewById<WebView>(R.id.anchor_detail_web)
            val content = viewModel.anchorData.value?.anchorDetail
            if (height == null || height <= 0 || content.isNullOrEmpty()) {
                detail.visibility = View.GONE
            } else {
                detail.layoutParams = detail.layoutParams.apply { this.height = height }
                detail.loadDataWithBaseURL(null, ContentCodec.toHtml(content), "text/html", "utf-8", null)
                detail.visibility = View.VISIBLE
            }
        }
    }
}
