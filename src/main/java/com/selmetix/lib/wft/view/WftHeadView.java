/*
 * Builds the header of the home group: a top navigation widget and a transparent, clickable mask
 * view, both added to a container the caller passes in. initHeaderViews must run before setTitle
 * has any effect and before showMask, which uses both views without null checks. Close and back
 * finish the host activity, and the title and search buttons open search. The more button shows a
 * popup menu whose entries depend on the plugin's applet type, and choosing one sends an "appelt"
 * jump carrying the chosen label.
 */
package com.selmetix.lib.wft.view;

import jsonutil.JsonParser;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.w3c.R;
import com.selmetix.lib.w3c.sdk.W3CSDK;
import com.selmetix.lib.wft.view.appelt.TextPopupModel;
import com.selmetix.lib.wft.view.appelt.TextPopupView;
import com.selmetix.lib.wft.view.appelt.TopNavigationWidget;

import java.util.ArrayList;
import java.util.HashMap;

import router.LiveRouter;

public class WftHeadView {
    Activity mActivity;
    TopNavigationWidget topNavigationWidget;
    private View mMaskView;

    public WftHeadView(Activity activity) {
        mActivity = activity;

    }

    /**
     * The labels are resolved once, when the header is created, and the clicked label itself goes
     * into the jump payload, so the receiver gets these display strings.
     */
    protected String appeltAddMyAppStr = StringUtils.getString(R.string.add_to_myapp);
    protected String appeltDeleteMyAppStr = StringUtils.getString(R.string.move_from_myapp);
    protected String appeltShareStr = StringUtils.getString(R.string.share_to_others);

    public void showMorePopView(View anchor) {
        // The popup is rebuilt on every click, so its entries follow the applet type at that
        // moment.
        TextPopupView popupView = new TextPopupView(mActivity.getBaseContext());
        popupView.setData(getMenuList());
        popupView.setClickListener(model -> {
            processShowPopClick(model.getShowString());
        });
        popupView.showPopView(anchor);

    }

    public void processShowPopClick(String showString) {
        // Sends {"page":"appelt","appelt":label}, so choosing the share entry sends the
        // share_to_others string.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", "appelt");
        hashMap.put("appelt", showString);
        W3CSDK.getInstance().jump(mActivity, JsonParser.toJson(hashMap));
    }

    public ArrayList<String> getMenuList() {
        ArrayList<String> listMenu = new ArrayList<>();
        // Applet type "1" offers removal from my apps and "2" offers adding. Any other value,
        // including the empty default, offers neither, and share is always added last, so type "2"
        // gives [add, share].
        String appeltT = LiveRouter.getInstance().getPluginService().pluginGetData("appletType", "");
        if ("1".equals(appeltT)) {
            listMenu.add(appeltDeleteMyAppStr);
        } else if ("2".equals(appeltT)) {
            listMenu.add(appeltAddMyAppStr);
        }
        listMenu.add(appeltShareStr);
        return listMenu;

    }

    public void initHeaderViews(FrameLayout flTop) {
        topNavigationWidget = new TopNavigationWidget(flTop.getContext());
        topNavigationWidget.setId(R.id.appelt_top_naviegation);
        topNavigationWidget.setRightNavHide(false);
        flTop.addView(topNavigationWidget);
        topNavigationWidget.setOptListener(new TopNavigationWidget.OptListener() {
            @Override
            public void onClickCloseBtn() {
                mActivity.finish();
            }

            @Override
            public void onLongClickCloseBtn(View v) {

            }

            @Override
            public void onClickMoreBtn(View v) {
                showMorePopView(v);
            }

            @Override
            public void onClickTitleView() {
                LiveRouter.getInstance().getLiveService().goSearch(mActivity,"");
            }

            @Override
            public void onBackBtn() {
                mActivity.finish();
            }

            @Override
            public void onSearchClick() {
                LiveRouter.getInstance().getLiveService().goSearch(mActivity,"");
            }
        });

        // The mask is added after the widget, so it is drawn above it and, while visible, takes
        // touches on the 50dp strip it covers. It starts hidden.
        mMaskView = new View(flTop.getContext());
        mMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50)));
        mMaskView.setBackgroundColor(Color.TRANSPARENT);
        mMaskView.setClickable(true);
        mMaskView.setVisibility(View.GONE);
        flTop.addView(mMaskView);
    }


    public void setTitle(String titleText) {
        // Does nothing until initHeaderViews has created the widget.
        if (topNavigationWidget != null) {
            topNavigationWidget.setTitle(titleText);
        }
    }

    public void showMask(boolean masked) {
        mMaskView.setVisibility(masked ? View.VISIBLE : View.GONE);
        // The title text colour changes along with the mask, with one shade while masked and
        // another otherwise.
        topNavigationWidget.setTitleTextColor(Color.parseColor(masked ? "#FF080808" : "#FF333333"));
    }

}
