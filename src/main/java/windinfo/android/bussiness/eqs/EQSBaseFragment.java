package windinfo.android.bussiness.eqs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.BaseFragment;

import windinfo.android.brimelin.R;

/**
 * A tab of the stock screener's plans: a title row that the tab fills (titleContainer), the plan
 * list, the tip that replaces it (no plans, network error) and the view shown without a login.
 * Messages sent with sendMessage reach handleMessage on the main thread.
 */
public class EQSBaseFragment extends BaseFragment {
    public ViewGroup titleContainer;
    public ListView listView;
    public TextView tipView;
    public View notLoggedInView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideNavigationBar(true);
        setContentView(R.layout.fragment_eqs_plans);
        titleContainer = view.findViewById(R.id.title_container);
        listView = view.findViewById(R.id.listview);
        tipView = view.findViewById(R.id.tip_view);
        notLoggedInView = view.findViewById(R.id.not_logged_in_view);
    }

    /** Hands msg to handleMessage on the main thread; dropped once the tab is destroyed. */
    public boolean sendMessage(final Message msg) {
        return handler.post(() -> {
            if (isAdded()) {
                handleMessage(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
