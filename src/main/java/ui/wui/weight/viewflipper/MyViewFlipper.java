package ui.wui.weight.viewflipper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import app.config.ResourceUtils2;

/**
 * A ViewFlipper of text rows: setData makes one row per text (in the colour and size set, on at
 * most maxLine lines, ellipsized with ellipsizeStyle), and a click on a row tells the item click
 * listener the row's position. Subclasses that make their own rows give them itemListener.
 */
public class MyViewFlipper extends ViewFlipper {
    /** Hears a click on a row: the row and its position. */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    protected int maxLine = 1;
    protected TextUtils.TruncateAt ellipsizeStyle = TextUtils.TruncateAt.END;
    private int mColor;
    private float mTextSize = 14f;
    private Drawable drawableEnd;
    private ItemClickListener itemClickListener;

    /**
     * Told of a click on a row: by default tells the item click listener which row was clicked;
     * setItemListener puts another in its place for the rows made after it.
     */
    protected View.OnClickListener itemListener = v -> {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, indexOfChild(v));
        }
    };

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Hears clicks on the rows made from now on (the row view is passed, its tag holds its text). */
    public void setItemListener(View.OnClickListener listener) {
        this.itemListener = listener;
    }

    /** Where the rows made from now on cut a text that does not fit. */
    public void setEllipsizeStyle(TextUtils.TruncateAt ellipsizeStyle) {
        this.ellipsizeStyle = ellipsizeStyle;
    }

    /** The colour resource of the rows setData makes. */
    public void setMColor(int colorRes) {
        this.mColor = colorRes;
    }

    /** The text size, in sp, of the rows setData makes. */
    public void setMTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    /** The drawable at the end of each text row, those shown and those setData makes later. */
    public void setDrawableEnd(Drawable drawable) {
        this.drawableEnd = drawable;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    /** Shows one row per text, replacing the rows shown before. */
    public void setData(List<String> texts) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTag(text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            if (mColor != 0) {
                row.setTextColor(ResourceUtils2.getColor(mColor));
            }
            row.setMaxLines(maxLine > 0 ? maxLine : 1);
            row.setEllipsize(ellipsizeStyle);
            row.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);
            row.setOnClickListener(itemListener);
            addView(row);
        }
    }
}
