package com.lorletec.wfcinfo.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lorletec.wfcinfo.adapter.SearchSuggestionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import windinfo.android.brimelin.R;

/**
 * The fund search box takes its hint and voice switch from its layout attributes, and a search
 * with no keyword is refused with a toast (the listener still hears the start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFCSearchViewTest {
    @Test
    public void attributesSetTheBoxAndAnEmptySearchIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.wfc_searchHint, "基金代码")
                .addAttribute(R.attr.wfc_voiceSearchEnabled, "false")
                .build();
        WFCSearchView view = new WFCSearchView(activity, attrs);

        AutoCompleteTextView input = view.findViewById(R.id.search_src_text);
        assertEquals("基金代码", String.valueOf(input.getHint()));
        assertEquals(View.GONE, view.findViewById(R.id.search_voice_button).getVisibility());

        final List<String> started = new ArrayList<>();
        view.setOnSearchListener(new WFCSearchView.OnSearchListener() {
            @Override
            public void onSearchResult(Object data) {
            }

            @Override
            public void onSearchStart(String keywords) {
                started.add(keywords);
            }
        });
        input.setText("   ");
        view.findViewById(R.id.search_go_icon).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, started.size());
        assertEquals("", started.get(0));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    /** A suggestion row reused for a one-word suggestion shows no text left from the row before. */
    @Test
    public void aReusedSuggestionRowShowsOnlyItsOwnSuggestion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(activity, R.layout.wfc_item);
        adapter.setFirstTextViewId(R.id.subject);
        adapter.setSecondTextViewId(R.id.code);
        adapter.setSuggestions(new ArrayList<>(Arrays.asList("000001 BANK", "600000")));

        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("600000", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.subject)).getText().toString());
    }

    @Test
    public void goingBackFromTheFirstPageAsksForPageZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WFCSearchView view = new WFCSearchView(activity, Robolectric.buildAttributeSet().build());
        ((AutoCompleteTextView) view.findViewById(R.id.search_src_text)).setText("000001");
        view.previousPage(view);
        assertEquals(0, view.getPageNo());
    }
}
