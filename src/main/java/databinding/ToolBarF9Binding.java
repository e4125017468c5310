package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/f9_tool_bar.xml (a merge layout: its root is the bar it was inflated
 * into) and its views: detailButton, priceView, percentView, actionButton, actionIcon, actionText, alertButton, alertIcon, alertText, noteButton, noteIcon, shareButton, shareIcon, hscreenButton, hscreenIcon.
 */
public final class ToolBarF9Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout detailButton;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView percentView;

    @NonNull
    public final LinearLayout actionButton;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout alertButton;

    @NonNull
    public final ImageView alertIcon;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final LinearLayout noteButton;

    @NonNull
    public final ImageView noteIcon;

    @NonNull
    public final LinearLayout shareButton;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout hscreenButton;

    @NonNull
    public final ImageView hscreenIcon;

    private ToolBarF9Binding(@NonNull View rootView, @NonNull LinearLayout detailButton, @NonNull TextView priceView, @NonNull TextView percentView, @NonNull LinearLayout actionButton, @NonNull ImageView actionIcon, @NonNull TextView actionText, @NonNull LinearLayout alertButton, @NonNull ImageView alertIcon, @NonNull TextView alertText, @NonNull LinearLayout noteButton, @NonNull ImageView noteIcon, @NonNull LinearLayout shareButton, @NonNull ImageView shareIcon, @NonNull LinearLayout hscreenButton, @NonNull ImageView hscreenIcon) {
        this.rootView = rootView;
        this.detailButton = detailButton;
        this.priceView = priceView;
        this.percentView = percentView;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.alertButton = alertButton;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
        this.noteButton = noteButton;
        this.noteIcon = noteIcon;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.hscreenButton = hscreenButton;
        this.hscreenIcon = hscreenIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolBarF9Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.detailButton;
            LinearLayout detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.percentView;
            TextView percentView = ViewBindings.findChildViewById(rootView, id);
            if (percentView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.actionButton;
            LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.actionIcon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.alertButton;
            LinearLayout alertButton = ViewBindings.findChildViewById(rootView, id);
            if (alertButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.alertIcon;
            ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.alertText;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.noteButton;
            LinearLayout noteButton = ViewBindings.findChildViewById(rootView, id);
            if (noteButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.noteIcon;
            ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
            if (noteIcon == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.shareButton;
            LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.shareIcon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.hscreenButton;
            LinearLayout hscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (hscreenButton == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.hscreenIcon;
            ImageView hscreenIcon = ViewBindings.findChildViewById(rootView, id);
            if (hscreenIcon == null) {
                break missingId;
            }
            return new ToolBarF9Binding(rootView, detailButton, priceView, percentView, actionButton, actionIcon, actionText, alertButton, alertIcon, alertText, noteButton, noteIcon, shareButton, shareIcon, hscreenButton, hscreenIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
