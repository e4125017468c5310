package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.iwind.chat.view.infoActionView.InfoActionView;

/**
 * View binding of layout/sound_vibrate_setting.xml.
 */
public final class SoundVibrateSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InfoActionView infoActionView;

    private SoundVibrateSettingBinding(@NonNull LinearLayout rootView, @NonNull InfoActionView infoActionView) {
        this.rootView = rootView;
        this.infoActionView = infoActionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundVibrateSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundVibrateSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.sound_vibrate_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundVibrateSettingBinding bind(@NonNull View rootView) {
        InfoActionView infoActionView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.infoActionView);
        if (infoActionView == null) {
            throw new NullPointerException("Missing required view with ID: infoActionView");
        }
        return new SoundVibrateSettingBinding((LinearLayout) rootView, infoActionView);
    }
}
