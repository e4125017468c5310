/*
 * Builds and shows a bottom-anchored popup of share items laid out in rows of four, each cell an
 * icon over a label whose icon swaps while pressed and which reports a tap to a listener. show
 * builds the window once, sizes cells from the screen width, fills the rows from the items list,
 * then moves its own lifecycle to resumed and, when the context offers configuration live data,
 * observes it so that refreshItems re-lays the cells. RootView also calls refreshItems on a
 * configuration change while the window is showing. Any dismissal reaches onDismiss, which clears
 * popupWindow and moves the lifecycle to destroyed, ending that observation.
 */
package wind.android.f9.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.selmetix.base.BaseActivity;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.NumberUtils2;

import res.IdRes2;

import res.LayoutRes2;

import ui.listener.ConfigurationChangedProvider;
import ui.listener.TouchEventListener;

/**
 * Each entry of items is an Object[] holding the normal icon resource (Integer) at 0, the pressed
 * icon resource (Integer) at 1, and the label at 2, read through toString.
 */
public class ShareItemPopUpView implements TouchEventListener, PopupWindow.OnDismissListener, LifecycleOwner {

    /**
     * 分享项所在的三行，每行最多4个
     */
    public LinearLayout line1;
    public LinearLayout line2;
    public LinearLayout line3;
    public Context context;
    public PopupWindow popupWindow;

    /**
     * Receives touchEvent with the tapped TextLayout, whose view tag has been set to the item's
     * label, and a null MotionEvent.
     */
    public TouchEventListener listener;
    /**
     * A quarter of the display width in pixels, so four cells fill a row; for example, 1080 gives
     * 270.
     */
    public int itemWidth;
    /**
     * Side length of each icon and half the cell height: itemWidth / 6 on large screens and
     * itemWidth / 3 otherwise, so 270 gives 45 or 90.
     */
    public int itemUnit;
    /**
     * Kept so refreshItems can rebuild the cells; dismiss sets it to null, after which
     * refreshItems returns early.
     */
    public List<Object[]> items;
    public View contentView;
    public RootView rootView;
    /**
     * 弹窗自身作为LifecycleOwner，用于观察配置变化
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public ShareItemPopUpView(Context context) {
        this.context = context;
    }

    /**
     * Builds only while popupWindow is null, so a call while the window exists keeps the old items
     * and only rebinds the close button.
     */
    public void show(List<Object[]> items) {
        try {
            if (popupWindow == null) {
                this.items = items;
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                contentView = layoutInflater.inflate(LayoutRes2.share_item_ad_view, null);
                // Item cells consume their own touches, so this click fires only for taps on the
                // rest of the content, and it dismisses the popup.
                contentView.setOnClickListener(v -> this.onContentClick(v));
                popupWindow = new PopupWindow(context);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);

                rootView = new RootView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                lp.gravity = Gravity.BOTTOM;
                rootView.addView(contentView, lp);

                popupWindow.setContentView(rootView);
                popupWindow.setTouchable(true);
                popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                popupWindow.setOnDismissListener(this);
                // A non-null background lets outside touches and the back key dismiss the window
                // on older platform versions.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());


                if (context != null && context instanceof Activity) {
                    Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
                    if (d != null) {
                        itemWidth = d.getWidth() / 4;
                    }
                } else {
                    itemWidth = UIScreen.getScreenWidth(context) / 4;
                }
                if (UIScreen.isLargeScreen()) {
                    itemUnit = itemWidth / 6;
                } else {
                    itemUnit = itemWidth / 3;
                }

                line1 = (LinearLayout) contentView.findViewById(IdRes2.line1);
                line2 = (LinearLayout) contentView.findViewById(IdRes2.line2);
                line3 = (LinearLayout) contentView.findViewById(IdRes2.line3);

                // The context is cast to BaseActivity here, and the window is anchored to its
                // mainBody only while that activity is not finishing.
                if (context != null && ((BaseActivity) context).mainBody != null && !((Activity) context).isFinishing()) {
                    popupWindow.showAtLocation(((BaseActivity) context).mainBody, Gravity.BOTTOM, 0, 0);
                }

                int size = items.size();
                // Fewer than four items use one centred row with the other two hidden; four to
                // seven hide only the third row. For example, 6 gives 6 / 4 = 1, so items 0 to 3
                // go to line1 and 4 to 5 to line2.
                if (size / 4 == 0) {
                    line1.setGravity(Gravity.CENTER_HORIZONTAL);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                } else if (size / 4 == 1) {
                    line3.setVisibility(View.GONE);
                }

                ViewGroup llGp = null;
                for (int i = 0; i < items.size(); i++) {
                    // Row is chosen by i / 4; an index of 12 or more matches no branch and keeps
                    // the last row chosen, line3.
                    if (i / 4 == 0) {
                        llGp = line1;
                    } else if (i / 4 == 1) {
                        llGp = line2;
                    } else if (i / 4 == 2) {
                        llGp = line3;
                    }
                    // Cell height is twice itemUnit, so 90 gives 180 pixels.
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(itemWidth, itemUnit << 1);
                    TextLayout textLayout = new TextLayout(context);
                    textLayout.bind((Integer) items.get(i)[0], (Integer) items.get(i)[1], items.get(i)[2].toString());
                    llGp.addView(textLayout, llParams);
                    textLayout.index = i;
                }

                // Resumed before observe so the observer is active at once and is removed when
                // onDismiss destroys this lifecycle.
                this.resumeLifecycle();

                if(context instanceof ConfigurationChangedProvider){
                    ((ConfigurationChangedProvider) context).getConfigChangedLiveData().observe(this, configuration ->
                            this.onConfigChanged(configuration));
                }

            }
            // Runs on every call, including when the window was already built.
            contentView.findViewById(IdRes2.closePopUp).setOnClickListener(v -> onClosePopUpClick(v));
        } catch (Throwable thr) {
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), thr);
        }
    }

    public final void onConfigChanged(Configuration configuration) {
        try {
            refreshItems();
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), throwable);
        }
    }

    /**
     * Dismisses without clearing fields here; onDismiss then clears popupWindow and destroys the
     * lifecycle.
     */
    public final void onClosePopUpClick(View v) {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Throwable thr) {
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), thr);
        }
    }

    private void onContentClick(View v) {
        try {
            dismiss();
        } catch (Throwable thr) {
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), thr);
        }
    }

    /**
     * Unlike the close button, this also clears items so a later refresh has nothing to rebuild.
     */
    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (items != null) {
                items = null;
            }
        } catch (Throwable thr) {
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), thr);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        try{
            return lifecycleRegistry;
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
        return null;
    }

    /**
     * Reports whether a popup object exists, not whether PopupWindow itself is currently showing.
     */
    public boolean isShowing(){
        try{
            return popupWindow != null;
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
        return false;
    }

    @Override
    public void touchEvent(View view, MotionEvent motionEvent) {

    }

    /**
     * Reached by every dismissal path: outside touch, close button, content tap or item tap. The
     * null check makes a repeated call do nothing, so the lifecycle is destroyed at most once per
     * window.
     */
    @Override
    public void onDismiss() {
        try{
            if (popupWindow != null) {
                popupWindow = null;
                destroyLifecycle();
            }
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
    }

    private void resumeLifecycle() {
        try{
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
    }

    private void destroyLifecycle() {
        try{
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
    }

    public void setListener(TouchEventListener listener) {
        try{
            this.listener = listener;
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(),throwable);
        }
    }

    /**
     * Recomputes itemWidth and itemUnit the same way as show and rebuilds every cell. Row
     * visibility and gravity set in show are left unchanged, and it returns early when no window
     * exists or items is null or empty.
     */
    public void refreshItems() {
        try {
            if (popupWindow == null) {
                return;
            }
            if (items == null || items.size() <= 0) {
                return;
            }
            if (context != null && context instanceof Activity) {
                Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
                if (d != null) {
                    itemWidth = d.getWidth() / 4;
                }
            } else {
                itemWidth = UIScreen.getScreenWidth(context) / 4;
            }
            if (UIScreen.isLargeScreen()) {
                itemUnit = itemWidth / 6;
            } else {
                itemUnit = itemWidth / 3;
            }
            if (line1 == null || line2 == null || line3 == null) {
                return;
            }
            // Clearing first stops the rebuild from appending a second copy of each cell.
            line1.removeAllViews();
            line2.removeAllViews();
            line3.removeAllViews();

            ViewGroup llGp = null;
            // Same placement rule as show: row i / 4, with indices past 11 staying in line3.
            for (int i = 0; i < items.size(); i++) {
                if (i / 4 == 0) {
                    llGp = line1;
                } else if (i / 4 == 1) {
                    llGp = line2;
                } else if (i / 4 == 2) {
                    llGp = line3;
                }
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(itemWidth, itemUnit << 1);
                TextLayout textLayout = new TextLayout(context);
                textLayout.bind((Integer) items.get(i)[0], (Integer) items.get(i)[1], items.get(i)[2].toString());
                llGp.addView(textLayout, llParams);
                textLayout.index = i;
            }
        } catch (Throwable thr) {
            Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName(), thr);
        }
    }


    /**
     * Popup content container whose configuration hook refreshes the cells only while the window
     * is actually showing, alongside the live-data path used in show.
     */
    public class RootView extends LinearLayout {
        public RootView(Context context) {
            super(context);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            try {
                if (popupWindow != null && popupWindow.isShowing()) {
                    refreshItems();
                }
                // The superclass handler runs after the cells are rebuilt.
                super.onConfigurationChanged(newConfig);
            } catch (Throwable thr) {
                Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName() + "$RootView", thr);
            }

        }
    }

    /**
     * One share cell. The constructor sizes the icon from the outer itemUnit, so itemUnit must be
     * computed before any cell is created.
     */
    public class TextLayout extends RelativeLayout {
        public ImageView icon;
        public TextView label;
        public int index;
        public String tag;
        public int normalIcon;
        public int pressedIcon;

        public TextLayout(Context context) {
            super(context);
            this.buildViews();
        }

        public void buildViews() {
            try {
                icon = new ImageView(this.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemUnit, itemUnit);
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(CENTER_HORIZONTAL);
                // Icon sits 10 dp below the cell top and is centred horizontally; the label is
                // pinned to the bottom.
                params.setMargins(0, NumberUtils2.dipToPx(10.0F), 0, 0);
                addView(icon, params);
                label = new TextView(this.getContext());
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(ALIGN_PARENT_BOTTOM);
                // Grey text for the black style, black text for every other style.
                label.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? 0xff9d9d9d : 0xff000000);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                label.setGravity(Gravity.CENTER_HORIZONTAL);
                label.setSingleLine();
                label.setEllipsize(TextUtils.TruncateAt.END);
                addView(label, params2);
            } catch (Throwable thr) {
                Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName() + "$TextLayout", thr);
            }
        }

        /**
         * Stores both icon resources for the press feedback in onTouchEvent and keeps the label as
         * tag for the listener.
         */
        public void bind(int normalIcon, int pressedIcon, String text) {
            try {
                this.normalIcon = normalIcon;
                this.pressedIcon = pressedIcon;
                this.tag = text;
                icon.setImageResource(normalIcon);
                label.setText(text);
            } catch (Throwable thr) {
                Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName() + "$TextLayout", thr);
            }
        }

        /**
         * Returning true claims the whole gesture, so ACTION_UP arrives even if the finger moved
         * outside the cell, and the tap is reported then.
         */
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            try {
                int action = motionEvent.getAction();
                try {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            if (icon != null) {
                                // The pressed icon shows for as long as the finger is down; cancel
                                // and up restore the normal icon.
                                icon.setImageResource(pressedIcon);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                            if (icon != null) {
                                icon.setImageResource(normalIcon);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (icon != null) {
                                icon.setImageResource(normalIcon);
                            }
                            if (listener != null) {
                                // Copies the label into the view tag so the listener can tell
                                // items apart through getTag.
                                setTag(tag);
                                listener.touchEvent(TextLayout.this, null);
                            }
                            if (popupWindow != null) {
                                // Closing comes after the listener call, so the listener runs
                                // while the popup is still open.
                                popupWindow.dismiss();
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
                // Touch is reported as handled even when a NullPointerException was logged above;
                // only other throwables make this return false.
                return true;
            } catch (Throwable thr) {
                Logger.getInstance().tryCatchLog(ShareItemPopUpView.class.getName() + "$TextLayout", thr);
                return false;
            }
        }
    }
}
