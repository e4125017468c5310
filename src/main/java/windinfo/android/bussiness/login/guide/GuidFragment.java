package windinfo.android.bussiness.login.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import windinfo.android.brimelin.R;

/**
 * The guide page shown over the main screen's tabs on a first start. Its button closes it and
 * uncovers the tabs; the main screen also removes it when it shows the home tab.
 */
public class GuidFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setClickable(true);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.guide_welcome);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button start = new Button(inflater.getContext());
        start.setText(R.string.guide_start);
        start.setOnClickListener(v -> close());
        root.addView(start);
        return root;
    }

    public void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
