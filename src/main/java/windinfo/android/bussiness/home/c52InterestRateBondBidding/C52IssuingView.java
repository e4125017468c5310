/*
 * Shows a list of C52IssueModel rows beneath a header row on a rounded, theme-coloured card,
 * growing the list's height to fit all rows. init inflates the layout, styles the background and
 * the header shadow, adds one divider, and gives the list an IssuingAdapter plus a
 * HorizontalScrollableLinearLayoutManager built with both the list and the header. setIssuingList
 * keeps the caller's list and calls refreshList, which loads it into the adapter, notifies it, and
 * resizes the list. The constructors run init before any setter can be called.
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

import talvozo.IssuingAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.bondbase.view.manager.HorizontalScrollableLinearLayoutManager;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.recyclerview.touch.RecycleViewDivider;

import theme.ThemeUtils;

import windinfo.android.bussiness.home.c52InterestRateBondBidding.model.C52IssueModel;

public class C52IssuingView extends LinearLayout {
    public LinearLayout headerLayout;
    public RecyclerView listView;
    public IssuingAdapter adapter;
    /**
     * Begins as an empty list; setIssuingList stores the caller's list object itself, so edits
     * made to it later show on the next refreshList call.
     */
    public List<C52IssueModel> issuingList = new ArrayList<>();
    public C52IssuingView(Context context) {
        super(context);
        init();
    }

    public C52IssuingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public C52IssuingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Holds no value until init sets it; the null check means calling init again does not stack a
     * second divider on the list.
     */
    public RecycleViewDivider divider;
    public final void init() {
        try {
            inflate(getContext(), LayoutRes2.bond_c52_issuing_layout, this);

            View contentLayout = findViewById(ViewIds.layout_content);
            Drawable drawable = ThemeUtils.getThemeDrawable(getResources(), DrawableRes2.bg_card_no_padding_black, DrawableRes2.bg_card_no_padding_white);
            // The 4dp corner radius applies only if the themed drawable is a GradientDrawable;
            // other types are used as they are.
            if (drawable instanceof GradientDrawable) ((GradientDrawable)drawable).setCornerRadius(SizeUtils.dp2px(4));
            contentLayout.setBackground(drawable);

            listView = (RecyclerView) findViewById(ViewIds.my_list_view);
            headerLayout = (LinearLayout) findViewById(ViewIds.llheader);
            adapter = new IssuingAdapter();
            // STYLE_BLACK selects the first divider colour; any other style selects the second.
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
            // Picks the _b or _w shadow drawable by theme, matching how the card background is
            // chosen.
            int id = ThemeUtils.getThemeResource(DrawableRes2.icon_shadow_line_bg_b, DrawableRes2.icon_shadow_line_bg_w);
            shadowView.setBackgroundResource(id);

            listView.setLayoutManager(new HorizontalScrollableLinearLayoutManager(listView, headerLayout, 2, false));
            listView.setAdapter(adapter);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingView", t);
        }
    }

    public final void refreshList(){
        try {
            // Clears and refills the adapter's existing item list instead of giving it a new one,
            // then redraws all rows.
            adapter.getItems().clear();
            adapter.getItems().addAll(issuingList);
            adapter.notifyDataSetChanged();

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Each row is given 55dp, converted to pixels. For example, 3 rows make the list 165dp
            // tall, and an empty list collapses it to 0.
            layoutParams.height = issuingList.size() * SizeUtils.dp2px(55);
            listView.setLayoutParams(layoutParams);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingView", t);
        }
    }

    public void setIssuingList(List<C52IssueModel> list) {
        try {
            issuingList = list;
            refreshList();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingView", t);
        }
    }


}
