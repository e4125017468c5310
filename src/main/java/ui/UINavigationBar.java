package ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ui.data.ImageViewModel;
import ui.listener.TouchEventListener;

/**
 * Title bar of a page: a centred title view and, on the right, a right item (tag 300) with an
 * optional second item (tag 600) beside it. A click on an item is handed to the listener with the
 * item as sender, so the listener can tell the items apart by their Integer tags.
 */
public class UINavigationBar extends RelativeLayout {
    /** Default bar height in px: 44 dp. */
    public static int DEF_BAR_HEIGHT = (int) (44 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public static final int TAG_TITLE = 200;
    public static final int TAG_RIGHT = 300;
    public static final int TAG_RIGHT_SECOND = 600;

    public int barHeight = DEF_BAR_HEIGHT;
    public LinearLayout titleContainer;
    public LinearLayout rightContainer;
    public View titleView;
    public View rightView;
    public View rightSecondView;
    private TouchEventListener listener;

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.touchEvent(v, null);
            }
        }
    };

    public UINavigationBar(Context context) {
        this(context, null);
    }

    public UINavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleContainer = new LinearLayout(context);
        titleContainer.setGravity(android.view.Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleContainer, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightContainer, rightParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
    }

    public void setListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Puts view in the middle, width by height px, tagged 200.
     */
    public void setTitleView(View view, int width, int height) {
        titleContainer.removeAllViews();
        titleView = view;
        if (view == null) {
            return;
        }
        view.setTag(TAG_TITLE);
        titleContainer.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Shows the model's image as the right item, tagged 300. A size of 0 falls back to the bar
     * height.
     */
    public void setRightViewNew(ImageViewModel model) {
        if (rightView != null) {
            rightContainer.removeView(rightView);
            rightView = null;
        }
        if (model == null) {
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(model.imageId);
        int width = model.width > 0 ? model.width : barHeight;
        int height = model.height > 0 ? model.height : barHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = barHeight / 4;
        rightView = itemOf(image, TAG_RIGHT);
        rightContainer.addView(rightView, params);
    }

    /**
     * Puts view, size by size px and tagged 600, to the left of the right item.
     */
    public void setRightSecondView(View view, int size) {
        if (rightSecondView != null) {
            rightContainer.removeView(rightSecondView);
            rightSecondView = null;
        }
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = barHeight / 4;
        rightSecondView = itemOf(view, TAG_RIGHT_SECOND);
        rightContainer.addView(rightSecondView, 0, params);
    }

    private View itemOf(View view, int tag) {
        view.setTag(tag);
        view.setClickable(true);
        view.setOnClickListener(itemClick);
        return view;
    }
}
