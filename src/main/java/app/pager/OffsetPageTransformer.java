/*
 * Makes ViewPager pages slide vertically by cancelling each page's horizontal shift and replacing
 * it with a vertical one.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OffsetPageTransformer implements ViewPager.PageTransformer {
    public float lastOffset;

    @Override
    public void transformPage(View view, float position) {
        // Position 1 gives translationX −width and translationY height, so the next page sits
        // directly below.
        view.setTranslationX((float)(-view.getWidth()) * position);
        this.lastOffset = position * (float)view.getHeight();
        view.setTranslationY(this.lastOffset);
    }
}
