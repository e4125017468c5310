package listener;

import android.widget.LinearLayout;
import android.widget.TextView;

import wind.android.f9.model.Error;
import wind.android.f9.model.TrendInfo;

/**
 * Told by a fund's trend manager of the trend it asked for (sessionId: the request's page
 * session), or of its failure; setTitleView hands the view the title texts of its header.
 */
public interface ViewDataListener {
    void onTrendDataBack(TrendInfo data, String sessionId);

    void onTrendDataError(Error error, String sessionId);

    void setTitleView(TextView dateText, TextView subtitleView, LinearLayout fundView);
}
