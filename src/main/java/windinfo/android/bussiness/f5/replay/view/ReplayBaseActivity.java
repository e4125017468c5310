package windinfo.android.bussiness.f5.replay.view;

import com.selmetix.base.BaseActivity;

/** A replay screen: the security it replays, and the loading layer shown while a day is asked for. */
public abstract class ReplayBaseActivity extends BaseActivity {

    public abstract String getWindCode();

    /** Shows the loading layer; a cancelable one closes on a tap. */
    public void showLoading(boolean cancelable) {
        showProgressMum(cancelable);
    }

    public void hideLoading() {
        hideProgressMum();
    }
}
