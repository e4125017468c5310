/*
 * Turns an array of security codes into single-line, centered tab labels for a list or grid.
 * getCount and getTab read the public dataList. getView builds an AutoScaleTextView for each
 * position. Its text is the ToolBarShare index name when one exists; otherwise the
 * CacheHelper.load callback fills it in later through setTabTextWhenReady and setTabText. Callers
 * must set both dataList and context before the adapter is asked for views. Every method logs and
 * swallows any Throwable, and those that return a value return 0 or null in that case.
 */
package windinfo.android.bussiness.f5.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.DrawableRes2;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import cache.CacheHelper;

import ui.AutoScaleTextView;

import theme.ThemeUtils;

public class BottomTrendAdapter extends BaseAdapter  {
    public String[] dataList;
    public Context context;

    @Override
    public int getCount() {
        try {
            // A null list counts as zero items instead of throwing, so an adapter without data
            // shows nothing.
            return dataList != null?ListUtils.size(dataList):0;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendAdapter", throwable);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return getTab(position);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendAdapter", throwable);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // With no data, no view is built and null is returned to the parent.
            if (dataList == null || ListUtils.size(dataList) <= 0) return null;
            AutoScaleTextView title = new AutoScaleTextView(this.context);
            title.setMinTextSize(12);
            title.setLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    NumberUtils2.dpToPx(32));
            imageParam.gravity = Gravity.CENTER;
            title.setGravity(Gravity.CENTER);
            title.setBackgroundResource(DrawableRes2.left_btn_select);
            title.setClickable(true);
            ThemeUtils.setTextColors(title,
                    ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_white),
                    ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils2.getDimension(DimenRes.normal_content_font_size));
            // The tag holds the raw code, not the display text, so the code can be read back from
            // the view later.
            title.setTag(ListUtils.getAt(dataList, position));
            String indexName = ToolBarShare.getIndexName(ListUtils.getAt(dataList, position));
            // When ToolBarShare has no name for the code, the label starts empty and the cache
            // callback fills it in. Otherwise the name is padded with two spaces on each side, the
            // same padding setTabText uses.
            if (TextUtils.isEmpty(indexName)) {
                CacheHelper.load(ListUtils.getAt(dataList, position),
                        categoryModel -> setTabTextWhenReady(title, categoryModel));
            } else {
                title.setText("  " + indexName + "  ");
            }
            title.setLayoutParams(imageParam);
            return title;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendAdapter", throwable);
            return null;
        }
    }
    public static void setTabText(final AutoScaleTextView title, final CategoryModel cn) {
        try {
            // English mode shows enShortname; any other language shows cnShortname.
            if (AppLanguageUtils.isEnglish()) {
                title.setText("  " + cn.enShortname + "  ");
            } else {
                title.setText("  " + cn.cnShortname + "  ");
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(
                    BottomTrendAdapter.class.getName(), throwable);
        }
    }
    public String getTab(int position) {
        try {
            return dataList != null?ListUtils.getAt(dataList, position):null;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.BottomTrendAdapter", throwable);
            return null;
        }
    }
    public static void setTabTextWhenReady(final AutoScaleTextView title,
                                           final CategoryModel cn) {
        try {
            // The check is on cnShortname even when English will be shown, so a model with an
            // empty Chinese short name leaves the label blank. Posting hands setTabText to the
            // view's message queue, so the text change runs on the UI thread whichever thread
            // delivers the model.
            if (cn != null && !TextUtils.isEmpty(cn.cnShortname)) {
                title.post(new Runnable() {
                    @Override
                    public void run() {
                        setTabText(title, cn);
                    }
                });
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog(BottomTrendAdapter.class.getName(), throwable);
        }
    }
}
