/*
 * Shows a list of C52IssueModel rows under a header row inside a themed card, with the list sized
 * to hold every row. init inflates the layout, rounds and themes the card background, sets the
 * header shadow, adds a row divider once, and wires the adapter to a
 * HorizontalScrollableLinearLayoutManager that is given both the list and the header.
 * setIssueFinishedList stores the caller's list and calls refreshList, which copies it into the
 * adapter, notifies it, and sets the list height from the row count. The constructors run init, so
 * the setter can be used once the view exists.
 */
package windinfo.android.bussiness.home.c52InterestRateBondBidding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import talvozo.IssueFinishedAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.bondbase.view.manager.HorizontalScrollableLinearLayoutManager;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.recyclerview.touch.RecycleViewDivider;

import theme.ThemeUtils;

import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52IssueModel;

public class C52IssueFinishedView extends LinearLayout {
    public LinearLayout headerLayout;
    public RecyclerView listView;
    public IssueFinishedAdapter adapter;
    /**
     * Starts empty; setIssueFinishedList swaps in the caller's own list object, so later changes
     * to that list appear on the next refreshList call.
     */
    public List<C52IssueModel> issueList = new ArrayList<>();
    public C52IssueFinishedView(Context context) {
        super(context);
        init();
    }

    public C52IssueFinishedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public C52IssueFinishedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * It has no initializer, so it is still null when init first runs; the null check keeps a
     * repeated init call from adding a second divider.
     */
    public RecycleViewDivider divider;
    public final void init() {
        try {
            inflate(getContext(), LayoutRes2.bond_c52_issuefinished_layout, this);

            View contentLayout = findViewById(ViewIds.layout_content);
            Drawable drawable = ThemeUtils.getThemeDrawable(getResources(), DrawableRes2.bg_card_no_padding_black, DrawableRes2.bg_card_no_padding_white);
            // Only a GradientDrawable can take the 4dp corner radius here; any other drawable is
            // set unrounded.
            if (drawable instanceof GradientDrawable) ((GradientDrawable)drawable).setCornerRadius(SizeUtils.dp2px(4));
            contentLayout.setBackground(drawable);

            listView = (RecyclerView) findViewById(ViewIds.my_list_view);
            headerLayout = (LinearLayout) findViewById(ViewIds.llHeader);
            adapter = new IssueFinishedAdapter();
            // The divider uses the first colour when the style is STYLE_BLACK and the second
            // otherwise.
            int dividerColor =  CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK
                    ? Color.parseColor("#FF222222") : Color.parseColor("#FFE8E8E8");

            if (divider == null) {
                divider = new RecycleViewDivider(
                        getContext(),
                        RecyclerView.HORIZONTAL,
                        1,
                        dividerColor,
                        false);
                listView.addItemDecoration(divider);
            }

            final View shadowView = headerLayout.findViewById(ViewIds.view_shadow);
            // Chooses between the _b and _w shadow drawables by theme, as the card background does
            // above.
            int id = ThemeUtils.getThemeResource(DrawableRes2.icon_shadow_line_bg_b, DrawableRes2.icon_shadow_line_bg_w);
            shadowView.setBackgroundResource(id);

            listView.setLayoutManager(new HorizontalScrollableLinearLayoutManager(listView, headerLayout, 2, false));
            listView.setAdapter(adapter);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedView", t);
        }
    }

    public final void refreshList(){
        try {
            // The adapter's own list is refilled in place rather than replaced, then
            // notifyDataSetChanged rebinds every row.
            adapter.getItems().clear();
            adapter.getItems().addAll(issueList);
            adapter.notifyDataSetChanged();

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Height is the row count times 55dp in pixels, so all rows fit without the list
            // scrolling vertically. For example, 4 rows give 220dp, and an empty list gives height
            // 0.
            layoutParams.height = issueList.size() * SizeUtils.dp2px(55);
            listView.setLayoutParams(layoutParams);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedView", t);
        }
    }

    public void setIssueFinishedList(List<C52IssueModel> list) {
        try {
            issueList = list;
            refreshList();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedView", t);
        }
    }
}
