package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/edb_info_popup.xml: the EDB indicator's description popup (name, close
 * button, frequency, date range, update date, meaning, unit, country and source).
 */
public final class EdbInfoPopupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView frequencyText;

    @NonNull
    public final TextView beginDateText;

    @NonNull
    public final TextView endDateText;

    @NonNull
    public final TextView updateDateText;

    @NonNull
    public final TextView meaningText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final TextView sourceText;

    private EdbInfoPopupBinding(@NonNull View rootView, @NonNull TextView nameText, @NonNull ImageView closeView,
            @NonNull TextView frequencyText, @NonNull TextView beginDateText, @NonNull TextView endDateText,
            @NonNull TextView updateDateText, @NonNull TextView meaningText, @NonNull TextView unitText,
            @NonNull TextView countryText, @NonNull TextView sourceText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.closeView = closeView;
        this.frequencyText = frequencyText;
        this.beginDateText = beginDateText;
        this.endDateText = endDateText;
        this.updateDateText = updateDateText;
        this.meaningText = meaningText;
        this.unitText = unitText;
        this.countryText = countryText;
        this.sourceText = sourceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdbInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdbInfoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.edb_info_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of the layout found under rootView (the layout's root, or a parent it was inflated into). */
    @NonNull
    public static EdbInfoPopupBinding bind(@NonNull View rootView) {
        TextView nameText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.nameText);
        ImageView closeView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.closeView);
        TextView frequencyText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.frequencyText);
        TextView beginDateText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.beginDateText);
        TextView endDateText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.endDateText);
        TextView updateDateText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.updateDateText);
        TextView meaningText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.meaningText);
        TextView unitText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.unitText);
        TextView countryText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.countryText);
        TextView sourceText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.sourceText);
        if (nameText == null || closeView == null || frequencyText == null || beginDateText == null
                || endDateText == null || updateDateText == null || meaningText == null || unitText == null
                || countryText == null || sourceText == null) {
            throw new NullPointerException("Missing required view in edb_info_popup");
        }
        return new EdbInfoPopupBinding(rootView, nameText, closeView, frequencyText, beginDateText, endDateText,
                updateDateText, meaningText, unitText, countryText, sourceText);
    }
}
