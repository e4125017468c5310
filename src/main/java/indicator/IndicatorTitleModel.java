/*
 * Holds one indicator's display data (title, short name, position, unit, weight, detail) and a
 * selection flag that changes how the title is shown. getName derives the displayed text from the
 * title, the selected flag and the app language; clone gives a field-by-field copy, and toString
 * renders the model as JSON.
 */
package indicator;

import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.config.JsonUtils2;

/**
 *<p>
 * 指标名字Model
 * <p/>
 */

public class IndicatorTitleModel implements Cloneable {

    public String title;// 标题
    public String shortName;//标题缩写
    public int index;// 序号
    public String unit;//单位
    public float weight = 0f; // 权重
    public String detail;

    public boolean selected = false; //是否选中

    public void setSelected(boolean selected) {
        try {
            this.selected = selected;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.model.IndicatorTitleModel", e);
        }
    }

    @Override
    public Object clone() {
        try {
            IndicatorTitleModel titleModel = null;
            try {
                // Object.clone copies fields one by one; the copy shares the String fields, which
                // are immutable.
                titleModel = (IndicatorTitleModel) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            return titleModel;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.model.IndicatorTitleModel", e);
            return null;
        }
    }

    public String getName() {
        try {
            if (AppLanguageUtils.isChinese()) {
                if (selected) {
                    // Only in Chinese and only while selected, a two-character title gets four
                    // spaces between its characters, e.g. "AB" becomes "A    B"; any other length
                    // falls through.
                    if (title != null && title.length() == 2) {
                        return title.charAt(0) + "    " + title.charAt(1);
                    }
                }
            }
            // Applies in every language and selection state; it never overlaps the spacing rule
            // above, which needs a title of exactly two characters.
            if (title != null && title.equals("市净率(MRQ)")) {
                return "市净率";
            }
            return title;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.model.IndicatorTitleModel", e);
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        try {
            // Serializes the whole model, including the selected flag, through JsonUtils2.
            return JsonUtils2.toJson(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.model.IndicatorTitleModel", e);
            return null;
        }
    }
}
