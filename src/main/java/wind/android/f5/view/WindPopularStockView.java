package wind.android.f5.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;

import java.util.HashMap;

import app.config.JsonUtils2;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import okhttp3.Call;
import wind.android.f5.model.FundAttentionData;

/**
 * The popularity line of a security's page: how many follow the code, asked of the web server's
 * stock info query (the same query as the fund page's attention request).
 */
public class WindPopularStockView extends TextView {
    public String windCode;

    public WindPopularStockView(Context context) {
        super(context);
    }

    public WindPopularStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    /** Asks how many follow windCode and shows it. */
    public void loadData(String windCode) {
        setWindCode(windCode);
        if (TextUtils.isEmpty(windCode)) {
            return;
        }
        String url = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER) + "/Mob.WFT.Web/api/openup/getStockInfoByWindCode";
        HashMap<String, String> params = new HashMap<>();
        params.put("windCode", windCode);
        params.put("sessionid", SkyProcessor.getInstance().getSessionId());
        HttpClient.request(url, params, null, new HttpCallbacks.ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                post(() -> showAttention(response));
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        });
    }

    /** Shows how many follow the code, from the reply of the stock info query; an empty or unreadable reply changes nothing. */
    public void showAttention(String response) {
        FundAttentionData data = TextUtils.isEmpty(response) ? null : JsonUtils2.fromJson(response, FundAttentionData.class);
        if (data != null && data.getData() != null) {
            setText(data.getData().getActiveCount() + "人关注");
        }
    }
}
