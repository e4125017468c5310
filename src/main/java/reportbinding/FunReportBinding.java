package reportbinding;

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
 * View binding of layout/wm_chat_row_fun_report_file.xml: a report file message.
 */
public final class FunReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View sendArea;

    @NonNull
    public final View receiveArea;

    @NonNull
    public final LinearLayout bubbleBg;

    @NonNull
    public final TextView contentText;

    private FunReportBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.sendArea = rootView.findViewById(R.id.sendArea);
        this.receiveArea = rootView.findViewById(R.id.receiveArea);
        this.bubbleBg = rootView.findViewById(R.id.bubbleBg);
        this.contentText = rootView.findViewById(R.id.contentText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FunReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_chat_row_fun_report_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FunReportBinding((LinearLayout) root);
    }
}
