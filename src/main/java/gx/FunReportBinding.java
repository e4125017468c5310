package gx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_chat_row_fun_report.xml.
 */
public final class FunReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View sendTag;

    @NonNull
    public final View receiveTag;

    @NonNull
    public final LinearLayout bubbleBg;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView shareLabel;

    @NonNull
    public final TextView checkLabel;

    private FunReportBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.sendTag = rootView.findViewById(R.id.sendTag);
        this.receiveTag = rootView.findViewById(R.id.receiveTag);
        this.bubbleBg = rootView.findViewById(R.id.bubbleBg);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.shareLabel = rootView.findViewById(R.id.shareLabel);
        this.checkLabel = rootView.findViewById(R.id.checkLabel);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_chat_row_fun_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunReportBinding bind(@NonNull View rootView) {
        return new FunReportBinding((LinearLayout) rootView);
    }
}
