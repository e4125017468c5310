/*
 * A sort header label with an arrow icon that cycles through no arrow, a down arrow and an up
 * arrow on each tap. onTouch tracks whether a drag left the view's bounds, applies a shared 800 ms
 * tap debounce, advances status and then forwards the event to the TouchEventListener. setIcon and
 * clearIcon set the state directly and keep the icon and status in step.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import ui.listener.TouchEventListener;

import windinfo.android.brimelin.R;

public class SortTextView extends RelativeLayout implements View.OnTouchListener {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.SortTextView";

    /**
     * 0 means no arrow, 1 the down arrow and 2 the up arrow; onTouch and setIcon keep the icon
     * matching this value.
     */
    public int status = 0;
    public int type = 0;
    public int bitmap = -1;
    public RelativeLayout mainView;
    public ImageView icon;
    public TextView label;
    public TouchEventListener touchListener;
    /**
     * Static, so one tap on any instance starts the debounce window for every SortTextView.
     */
    public static long lastClickTime;

    /**
     * When true, taps cycle only between 1 and 2 instead of returning to 0.
     */
    public boolean hasNoIcon = false;
    public int[] iconResIds = new int[]{R.drawable.wfc_arrowdown, R.drawable.wfc_arrowdown,
            R.drawable.wfc_arrowup, R.drawable.wfc_arrowup};
    public boolean touchOutside = false;

    public SortTextView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wfc_sort_view_navigation, this);
        this.mainView = (RelativeLayout) this.findViewById(R.id.sortMainView);
        this.icon = (ImageView) this.findViewById(R.id.sortIcon);
        this.label = (TextView) this.findViewById(R.id.sortLabel);
        this.label.setTextColor(Color.BLACK);
        int w = UIScreen.screenWidth;
        w = w / 11;
        // Text size in sp derived from screen width: with a width of 1080 and density 3, 1080 / 11
        // = 98, and 98 / 6.9 ≈ 14.2.
        label.setTextSize(w / (UIScreen.density * 2.3f));
        icon = (ImageView) this.findViewById(R.id.sortIcon);
        type = 1;
    }

    public SortTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wfc_sort_view_navigation, this);

        // Touch handling is wired only in this constructor; views built with the Context-only
        // constructor do not react to touches on their own.
        setOnTouchListener(this);

        icon = (ImageView) this.findViewById(R.id.sortIcon);
        label = (TextView) this.findViewById(R.id.sortLabel);
        // Only a resource reference is read here; a literal text value yields 0 and leaves the
        // label's text as the layout set it.
        int resid = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "text", 0);
        if (resid != 0) {
            label.setText(context.getString(resid));
        }
        int resid1 = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "textColor",
                Color.BLACK);
        label.setTextColor(resid1);
    }

    public void notifyTouch(View v, MotionEvent event) {
        try {
            if (touchListener != null)
                touchListener.touchEvent(v, event);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void clearIcon() {
        try {
            this.icon.setImageDrawable(null);
            this.status = 0;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public int getStatus() {
        try {
            return status;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
            return 0;
        }
    }

    public int getType() {
        try {
            return type;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
            return 0;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Untagged views consume every event without changing state, so a tag must be set for
            // sorting taps to work.
            if (v.getTag() == null)
                return true;

            // When the icon fills the full height, it is shrunk to 7/15 by 2/3 of that height and
            // pinned to the right and centred; a height of 30 gives 14 by 20.
            if (icon.getHeight() == getHeight()) {
                int iconWidth = getHeight() * 7 / 15;
                int iconHeight = getHeight() * 2 / 3;
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layout.addRule(RelativeLayout.CENTER_VERTICAL);
                icon.setLayoutParams(layout);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if (status == 0)
                    icon.setVisibility(View.VISIBLE);

                // Each new gesture starts as inside the bounds; ACTION_MOVE may flip this before
                // the finger lifts.
                touchOutside = false;

            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                if (!touchOutside) {
                    // Ignore taps that follow the previous one within 800 ms
                    if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime < 800)) {
                        return true;
                    }
                    // Ignored taps do not update this time, so after a tap at 1000 ms, one at 1500
                    // is dropped but one at 1900 is accepted.
                    lastClickTime = System.currentTimeMillis();

                    if (status == 0) {
                        icon.setImageResource(iconResIds[0]);
                        status = 1;
                    } else if (status == 1) {
                        icon.setImageResource(iconResIds[2]);
                        status = 2;
                    } else if (status == 2) {
                        // From status 2 the cycle either wraps to the down arrow or clears to 0,
                        // depending on hasNoIcon.
                        if (hasNoIcon) {
                            icon.setImageResource(iconResIds[0]);
                            status = 1;
                        } else {
                            clearIcon();
                        }
                    }
                    // The listener is told only after an inside tap that passed the debounce, and
                    // it sees the new status.
                    notifyTouch(v, event);
                } else {
                    // A drag that ended outside restores the icon for the unchanged status and
                    // notifies nobody.
                    if (status == 0)
                        clearIcon();
                    else if (status == 1)
                        icon.setImageResource(iconResIds[0]);
                    else if (status == 2)
                        icon.setImageResource(iconResIds[2]);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Coordinates are relative to the view, so anything below 0 or past its width or
                // height counts as outside.
                if (event.getX() < 0 || event.getX() > v.getWidth() ||
                        event.getY() < 0 || event.getY() > v.getHeight()) {
                    touchOutside = true;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
            return false;
        }

        return true;
    }

    public void setBitMap(int bitmap) {
        try {
            this.bitmap = bitmap;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setIcon(int status) {
        try {
            this.status = status;
            if (status == 1)
                icon.setImageResource(iconResIds[0]);
            else if (status == 2)
                icon.setImageResource(iconResIds[2]);
            else {
                // Any value other than 1 or 2 clears the icon and stores 0, so setIcon(5) leaves
                // status at 0.
                clearIcon();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setIsHasNoIcon(boolean bValue) {
        try {
            this.hasNoIcon = bValue;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setText(String text) {
        try {
            if (this.label != null)
                label.setText(text);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setTextSize(float size) {
        try {
            if (this.label != null)
                this.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }

    }

    public void setTouchEventListener(TouchEventListener listener) {
        try {
            this.touchListener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }
}
