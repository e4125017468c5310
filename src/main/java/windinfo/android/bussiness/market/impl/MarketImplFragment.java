package windinfo.android.bussiness.market.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.BaseFragment;

import app.config.ResourceUtils2;
import cast.CastCommand;
import windinfo.android.brimelin.R;

/**
 * The market (行情) tab. Its pages are named by function id: a push or a jump names the page to
 * open with setTargetTab, and jumpToTargetTab opens it (a page added later opens it itself once
 * its view exists). Casting sends the open page to the desktop terminal.
 */
public class MarketImplFragment extends BaseFragment {
    /** The page asked for and not yet opened; null when none. */
    public String targetTab;
    /** The function id of the open page; null until one is opened. */
    public String currentTab;
    private TextView pageView;

    public void setTargetTab(String tabId) {
        this.targetTab = tabId;
    }

    /** Opens the page that setTargetTab named, once. */
    public void jumpToTargetTab() {
        if (TextUtils.isEmpty(targetTab)) {
            return;
        }
        currentTab = targetTab;
        targetTab = null;
        showCurrentTab();
    }

    /** Nothing is cast while no page is open. */
    public void doCastScreen() {
        if (TextUtils.isEmpty(currentTab)) {
            return;
        }
        CastCommand.send("cmdid=8520,NODEID=" + currentTab);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (navigationBar != null) {
            navigationBar.setTitle(ResourceUtils2.getString(R.string.market));
        }
        pageView = new TextView(getActivity());
        pageView.setGravity(Gravity.CENTER);
        setContentView(pageView);
        showCurrentTab();
        jumpToTargetTab();
    }

    private void showCurrentTab() {
        if (pageView != null) {
            pageView.setText(TextUtils.isEmpty(currentTab) ? ResourceUtils2.getString(R.string.market) : currentTab);
        }
    }
}
