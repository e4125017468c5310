package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import f5api.WindCodeListener;

/**
 * The code pick row of a finance table (FixedGroupScrollView.headerView): one tab per related
 * security (e.g. the A and H lines of one company); tapping a tab that is not the selected one
 * selects it and hands its wind code to the listener (FinanceDetailFragmentARD then reloads the
 * header of that code). With fewer than two codes there is nothing to pick and the row is hidden.
 */
public class FinanceCodeHeaderView extends LinearLayout {

    private final List<String> codes = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private WindCodeListener listener;
    private int selectedIndex = -1;
    private int textColor = Color.GRAY;
    private int selectedColor = Color.rgb(0x3D, 0x8B, 0xF0);

    public FinanceCodeHeaderView(Context context) {
        this(context, null);
    }

    public FinanceCodeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
    }

    public void setOnCodeSelectedListener(WindCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one tab per code, captioned by the name of the same index (the code itself when names
     * is shorter or the name is empty), and selects selectedCode when it is among them.
     */
    public void setCodes(List<String> codeList, List<String> names, String selectedCode) {
        removeAllViews();
        codes.clear();
        tabs.clear();
        selectedIndex = -1;
        if (codeList != null) {
            for (int i = 0; i < codeList.size(); i++) {
                String code = codeList.get(i);
                if (code == null) {
                    continue;
                }
                String name = names != null && i < names.size() ? names.get(i) : null;
                addTab(code, name == null || name.isEmpty() ? code : name);
                if (code.equals(selectedCode)) {
                    selectedIndex = codes.size() - 1;
                }
            }
        }
        setVisibility(codes.size() > 1 ? VISIBLE : GONE);
        updateTabs();
    }

    public void setColors(int textColor, int selectedColor) {
        this.textColor = textColor;
        this.selectedColor = selectedColor;
        updateTabs();
    }

    public String getSelectedCode() {
        return selectedIndex >= 0 ? codes.get(selectedIndex) : null;
    }

    private void addTab(String code, String caption) {
        final int index = codes.size();
        codes.add(code);
        TextView tab = new TextView(getContext());
        tab.setText(caption);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tab.setPadding(pad, pad / 2, pad, pad / 2);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Taps on the selected tab are ignored; another tab becomes selected and is reported. */
    void select(int index) {
        if (index < 0 || index >= codes.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        updateTabs();
        if (listener != null) {
            listener.onWindCodeSelected(codes.get(index));
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == selectedIndex ? selectedColor : textColor);
        }
    }
}
