/*
 * Shows a bottom-anchored popup of tappable icon-and-label cells and reports which cell was
 * released. show() inflates the share layout and wraps it in a RootView that places it at the
 * bottom. It sizes each cell to a quarter of the screen width and adds one TextLayout per item row
 * into line1Layout. Each TextLayout swaps its icon while pressed and, on release, passes itself to
 * the listener from setListener and closes the popup. Only the first show() builds the window;
 * later calls only re-attach the touch listeners. getNavigationBarHeight raises the popup above
 * the system navigation bar, and RootView re-runs layoutItems when the configuration changes.
 */
package com.lorletec.wfcinfo.wfcshare;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.lang.reflect.Method;
import java.util.List;

import app.config.NumberUtils2;

import ui.listener.TouchEventListener;

import windinfo.android.brimelin.R;

public class WFCShareItemPopUpView implements TouchEventListener, PopupWindow.OnDismissListener {
    public Context context;
    public View contentView;

    public PopupWindow popupWindow;
    /**
     * Rows of {normal icon res id, pressed icon res id, label}. Index 2 also becomes the cell's
     * tag that the listener reads.
     */
    public List<Object[]> items;
    /**
     * A quarter of the screen width in pixels, e.g. 1080 px gives 270. Cells use it as their width
     * and half of it, 135 px, as the icon's side. It must be set before a TextLayout is built,
     * because initViews reads it.
     */
    public int itemWidth;

    /**
     * line1Layout is looked up by its line1 id in show() and receives every cell.
     */
    public LinearLayout line1Layout, line2Layout, line3Layout;

    /**
     * Receives a cell's release. While it is null, a release only closes the popup.
     */
    public TouchEventListener listener;


    public WFCShareItemPopUpView(Context context) {
        this.context = context;


    }

    // 调整布局
    public void layoutItems() {
        // Rebuilds the cells after recomputing itemWidth, and returns early when there is no
        // window or no rows. With an Activity context the width comes from its display, e.g. a 720
        // px display gives 180 px cells. Otherwise it comes from UIScreen.screenWidth. If the
        // display is null, the previous width stays.
        try {
            if (popupWindow == null || items == null || items.size() <= 0) {
                return;
            }

            if (context != null && context instanceof Activity) {
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                if (display != null) {
                    itemWidth = display.getWidth() / 4;
                }
            } else {
                itemWidth = UIScreen.screenWidth / 4;
            }

            // The cells all go into line1Layout, so nothing is laid out until it has been assigned.
            if (line1Layout == null) {
                return;
            }

            // Clearing first keeps a rerun from adding a second copy of each cell.
            line1Layout.removeAllViews();
            ViewGroup parentLayout = null;
            for (int i = 0; i < items.size(); i++) {
                // i / 3 is 0 only for indices 0 to 2, but parentLayout keeps that value
                // afterwards, so later rows also land in line1Layout.
                if (i / 3 == 0) {
                    parentLayout = line1Layout;
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, NumberUtils2.dp2px(85.0F));
                TextLayout layout = new TextLayout(context);
                // The casts unbox the Integer resource ids. A row whose first two entries are not
                // Integers throws ClassCastException, which the catch below logs.
                layout.bind((int) items.get(i)[0], (int) items.get(i)[1], items.get(i)[2].toString());
                layout.setTag(items.get(i)[2].toString());
                parentLayout.addView(layout, params);
                layout.index = i;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView", e);
        }
    }

    public void setListener(TouchEventListener listener) {
        this.listener = listener;
        
    }

    /**
     * The build runs only while popupWindow is null, so items passed to later calls are ignored.
     */
    public void show(List<Object[]> items) {
        try {
            if (popupWindow == null) {
                this.items = items;

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                contentView = layoutInflater.inflate(R.layout.wfc_share_item_view, null);

                // Width and height both end up MATCH_PARENT, so the window spans the screen and
                // rootView puts the content at its bottom through the BOTTOM gravity set below.
                // setFocusable(false) then overrides the true passed to the constructor.
                popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(false);


                rootView = new RootView(context);
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rootParams.gravity = Gravity.BOTTOM;
                rootView.addView(contentView, rootParams);

                popupWindow.setContentView(rootView);
                popupWindow.setTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                popupWindow.setOnDismissListener(this);

                Drawable backGround = new BitmapDrawable();
                popupWindow.setBackgroundDrawable(backGround);


                line1Layout = (LinearLayout) contentView.findViewById(R.id.line1);


                // Unlike layoutItems, the first build always takes the width from
                // UIScreen.screenWidth.
                itemWidth = UIScreen.screenWidth / 4;
                ViewGroup parentLayout = null;

                // The window is shown only when the current activity is a BaseActivity: it is
                // anchored to that activity's mainBody and lifted by the navigation bar height.
                // Otherwise the window and cells are built but stay hidden.
                if (BaseApplication.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) BaseApplication.getInstance().getCurrentActivity();
                    popupWindow.showAtLocation(activity.mainBody, Gravity.BOTTOM, 0, getNavigationBarHeight(context));
                }

                for (int i = 0; i < items.size(); i++) {
                    if (i / 3 == 0) {
                        parentLayout = line1Layout;
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, NumberUtils2.dp2px(85.0F));
                    TextLayout layout = new TextLayout(context);
                    layout.bind((int) items.get(i)[0], (int) items.get(i)[1], items.get(i)[2].toString());
                    layout.setTag(items.get(i)[2].toString());
                    parentLayout.addView(layout, params);
                    layout.index = i;
                }
            }

            // setOnTouchListener replaces any earlier listener, so calling show() again
            // re-attaches these rather than stacking them.
            Button closePopUp = (Button) contentView.findViewById(R.id.closePopUp);
            closePopUp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Down darkens the button, and up restores its colour and closes the
                        // popup. Returning true consumes the gesture, so it never reaches
                        // contentView's listener.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setBackgroundColor(Color.parseColor("#bfbfbf"));
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setBackgroundColor(Color.parseColor("#dbdbdb"));
                            popupWindow.dismiss();
                        }
                        return true;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$1", e);
                        return false;
                    }
                }
            });

            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // A release on the content area that no child consumed closes the popup.
                        // Cells consume their own touches, so tapping one does not trigger this.
                        if (event.getAction() == MotionEvent.ACTION_UP) {

                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                        return true;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$2", e);
                        return false;
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView", e);
        }
    }

    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView", e);
        }
    }

    public boolean isShowing() {
        // Returns false until the first show() has built the window.
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * One cell, with a square icon half the cell width at the top and a label pinned to the
     * bottom. Pressing swaps the icon; releasing notifies the outer listener and closes the popup.
     */
    public class TextLayout extends RelativeLayout {
        public ImageView icon;
        public TextView label;

        public int normalIconRes;
        public int pressedIconRes;
        public String text;
        public int index;

        public TextLayout(Context context) {
            super(context);

            initViews();
        }

        public void initViews() {
            try {
                icon = new ImageView(getContext());
                // Uses itemWidth as it is when the cell is constructed, e.g. a 270 px cell gets a
                // 135 px icon.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth / 2, itemWidth / 2);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(0, NumberUtils2.dp2px(5.0F), 0, 0);
                addView(icon, params);

                label = new TextView(getContext());
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The 45dp top margin keeps the label below the icon inside the 85dp-high cell.
                labelParams.setMargins(0, NumberUtils2.dp2px(45.0F), 0, 0);
                label.setTextColor(Color.parseColor("#020100"));
                label.setTextSize(13);
                label.setGravity(Gravity.CENTER_HORIZONTAL);

                addView(label, labelParams);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$TextLayout", e);
            }

        }

        public void bind(int normalIconRes, int pressedIconRes, String text) {
            try {
                this.normalIconRes = normalIconRes;
                this.pressedIconRes = pressedIconRes;
                this.text = text;

                // Only the normal icon is shown at rest; pressedIconRes is used only between DOWN
                // and UP or CANCEL.
                icon.setImageResource(this.normalIconRes);
                label.setText(text);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$TextLayout", e);
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            try {
                try {
                    // CANCEL restores the normal icon without notifying, so a gesture that is
                    // taken away from the cell selects nothing.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_CANCEL: {
                            if (icon != null) {
                                icon.setImageResource(normalIconRes);
                            }
                        }
                        break;
                        case MotionEvent.ACTION_DOWN:
                            if (icon != null) {
                                icon.setImageResource(pressedIconRes);
                            }

                            break;
                        case MotionEvent.ACTION_UP: {
                            if (icon != null) {
                                icon.setImageResource(normalIconRes);
                            }

                            if (listener != null) {
                                // The tag is set back to the label just before the call, because
                                // the listener identifies the option through view.getTag().
                                setTag(text);
                                listener.touchEvent(this, event);
                            }

                            // The popup closes on every release, with or without a listener.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                        break;

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Returning true for DOWN is what makes the view receive the following UP. Without
                // it, no release would ever be reported.
                return true;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$TextLayout", e);
                return false;
            }
        }
    }


    /**
     * The popup implements the touch interface but does nothing here; releases go to the separate
     * listener field instead.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {

    }

    /**
     * Registered as the window's dismiss listener in show(); it takes no action when the popup
     * closes.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * SystemProperties is not part of the public SDK, so its static get(String) is reached through
     * reflection. It returns null on any failure, and hasNavigationBar treats null as no override.
     */
    public static String getMainKeysProperty() {
        String mainKeys = null;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            mainKeys = (String) method.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable e) {
        }
        return mainKeys;
    }

    /**
     * 获取虚拟按键的高度
     *
     * @param context 上下文
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns the platform's navigation_bar_height dimension in pixels when a bar is detected.
        // It returns 0 when no bar is detected, when that dimension is absent, or on error.
        int height = 0;
        try {
            boolean hasMenuKey = hasNavigationBar(context);
            if (hasMenuKey) {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height",
                        "dimen", "android");
                if (resourceId > 0) {
                    height = resources.getDimensionPixelSize(resourceId);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView", e);
            return 0;
        }

        return height;
    }

    //判断是否有虚拟按键
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar flag when that resource exists. The
        // property from getMainKeysProperty then overrides it: "1" forces false, "0" forces true,
        // and anything else, including null, keeps the flag. Without the resource, a bar is
        // assumed whenever the device has no permanent menu key. Errors yield false.
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool",
                    "android");
            if (id != 0) {
                boolean hasNav = rs.getBoolean(id);

                // check override flag
                String sNavBarOverride = getMainKeysProperty();

                if ("1".equals(sNavBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNav = true;
                }
                return hasNav;
            } else { // fallback
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView", e);
            return false;
        }
    }

    /**
     * Holds contentView at the bottom of the full-window popup. Its one override lays the cells
     * out again when the configuration changes while the popup is showing, so the cell width
     * follows the new screen width, e.g. after rotation.
     */
    public class RootView extends LinearLayout {

        public RootView(Context context) {
            super(context);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            try {

                if (popupWindow != null && popupWindow.isShowing()) {
                    layoutItems();
                }

                // The superclass is called after the cells are rebuilt, and only if layoutItems
                // did not throw.
                super.onConfigurationChanged(newConfig);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.WFCShareItemPopUpView$RootView", e);
            }

        }
    }

    /**
     * Created in the first show() and set as the window's content view. It is null until then.
     */
    public WFCShareItemPopUpView.RootView rootView;


}
