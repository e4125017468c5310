package ui.wui.report.config;

import android.view.View;

import java.util.Map;

/** A tap on a view of a cloud layout, with the parameters of what it shows (windCode, stockName ...). */
public interface ICloudClickEvent {
    void clickEvent(View view, Map<String, String> params);
}
