package wind.iwind.chat.view.infoActionView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of setting rows. Rows are described by ActionModel (also created as Item or
 * Builder), added with addItem/addAction together with their click listener, and drawn by build()
 * (show() and refresh() draw the same list again after a model changed). Row types: 4 is a switch
 * row, whose click flips the switch and reports the new state; 0 with a custom view shows that
 * view; every other type is a title row with optional icon, value (or hint) and arrow.
 */
public class InfoActionView extends LinearLayout {

    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_SWITCH = 4;

    private final List<ActionModel> actionModelList = new ArrayList<>();

    public InfoActionView(Context context) {
        this(context, null);
    }

    public InfoActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public List<ActionModel> getActionModelList() {
        return actionModelList;
    }

    /** Adds a row; its listener hears each click with the row and its (new) checked state. */
    public InfoActionView addItem(ActionModel model, ClickListener listener) {
        model.clickListener = listener;
        actionModelList.add(model);
        return this;
    }

    /** addItem under the name and listener form some screens use. */
    public InfoActionView addAction(ActionModel model, ItemClickListener listener) {
        model.itemClickListener = listener;
        actionModelList.add(model);
        return this;
    }

    /** Removes every row. */
    public InfoActionView clear() {
        actionModelList.clear();
        removeAllViews();
        return this;
    }

    /** Draws the rows in the order they were added. */
    public void build() {
        removeAllViews();
        for (ActionModel model : actionModelList) {
            addView(createRow(model));
            if (model.showDivider && model.customView == null) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#1F808080"));
                addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public void show() {
        build();
    }

    public void refresh() {
        build();
    }

    private View createRow(final ActionModel model) {
        if (model.customView != null) {
            if (model.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) model.customView.getParent()).removeView(model.customView);
            }
            return model.customView;
        }
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(52));
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        if (model.backgroundColor != null) {
            row.setBackgroundColor(model.backgroundColor);
        }
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = model.marginBottom;
        row.setLayoutParams(rowParams);

        if (model.icon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(model.icon);
            LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
            iconParams.rightMargin = dp(12);
            row.addView(icon, iconParams);
        }
        TextView title = new TextView(context);
        title.setText(model.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        boolean hasValue = model.value != null && model.value.length() > 0;
        if (hasValue || (model.hint != null && model.hint.length() > 0)) {
            TextView value = new TextView(context);
            value.setText(hasValue ? model.value : model.hint);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            value.setTextColor(hasValue ? Color.GRAY : Color.LTGRAY);
            row.addView(value);
        }
        final Switch toggle;
        if (model.type == TYPE_SWITCH) {
            toggle = new Switch(context);
            toggle.setChecked(model.checked);
            toggle.setClickable(false);
            toggle.setFocusable(false);
            row.addView(toggle);
        } else {
            toggle = null;
        }
        if (model.showArrow) {
            TextView arrow = new TextView(context);
            arrow.setText("\u203A");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arrow.setTextColor(Color.GRAY);
            arrow.setPadding(dp(8), 0, 0, 0);
            row.addView(arrow);
        }
        row.setOnClickListener(v -> {
            if (toggle != null) {
                model.checked = !model.checked;
                toggle.setChecked(model.checked);
            }
            if (model.clickListener != null) {
                model.clickListener.onClick(new ClickEvent(model, model.checked, v));
            }
            if (model.itemClickListener != null) {
                model.itemClickListener.onItemClick(new ItemClick(model, model.checked, v));
            }
        });
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One row's description; each setter returns the model so calls chain. */
    public static class ActionModel {
        final int type;
        String title;
        String value;
        String hint;
        Drawable icon;
        Integer backgroundColor;
        View customView;
        boolean checked;
        boolean showArrow;
        boolean showDivider = true;
        boolean roundBottom;
        int marginBottom;
        int style;
        ClickListener clickListener;
        ItemClickListener itemClickListener;

        protected ActionModel(int type) {
            this.type = type;
        }

        public static ActionModel create(int type) {
            return new ActionModel(type);
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public boolean getChecked() {
            return checked;
        }

        public ActionModel title(String title) {
            this.title = title;
            return this;
        }

        public ActionModel value(String value) {
            this.value = value;
            return this;
        }

        public ActionModel hint(String hint) {
            this.hint = hint;
            return this;
        }

        public ActionModel checked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public ActionModel showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public ActionModel hideDivider(boolean hide) {
            this.showDivider = !hide;
            return this;
        }

        public ActionModel roundBottom(boolean roundBottom) {
            this.roundBottom = roundBottom;
            return this;
        }

        public ActionModel marginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public ActionModel setTitle(String title) {
            return title(title);
        }

        public ActionModel setShowArrow(boolean showArrow) {
            return showArrow(showArrow);
        }

        public ActionModel setShowDivider(boolean showDivider) {
            return hideDivider(!showDivider);
        }

        public ActionModel setStyle(int style) {
            this.style = style;
            return this;
        }

        public ActionModel setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public ActionModel setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public ActionModel setCustomView(View view) {
            this.customView = view;
            return this;
        }
    }

    /** ActionModel.create under the name some screens use. */
    public static final class Item {
        private Item() {
        }

        public static ActionModel create(int type) {
            return ActionModel.create(type);
        }
    }

    /** ActionModel.create under the name some screens use. */
    public static final class Builder {
        private Builder() {
        }

        public static ActionModel create(int type) {
            return ActionModel.create(type);
        }
    }

    /** A click on a row: the row and its checked state after the click. */
    public static class ClickEvent {
        public final ActionModel action;
        public final boolean checked;
        public final View view;

        public ClickEvent(ActionModel action, boolean checked, View view) {
            this.action = action;
            this.checked = checked;
            this.view = view;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /** ClickEvent as addAction's listeners receive it. */
    public static class ItemClick extends ClickEvent {
        public ItemClick(ActionModel action, boolean checked, View view) {
            super(action, checked, view);
        }
    }

    public interface ClickListener {
        void onClick(ClickEvent action);
    }

    public interface ItemClickListener {
        void onItemClick(ItemClick event);
    }
}
