/*
 * Carries the inputs of a laws search and turns them into one parameter string. Callers set
 * keyword, primaryCondition, pageNo and pageSize, then call buildParams, which also reads the
 * session from the shared SkyProcessor auth data at call time.
 */
package app.law.search;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

/**
 * 法规搜索参数类
 */
public class LawsSearchQuery {

    /**
     * 主体类型条件
     */
    public String primaryCondition;

    /**
     * 关键字
     */
    public String keyword;

    /**
     * 当前页号
     */
    public int pageNo = -1;

    /**
     * 一页显示的数量
     */
    public int pageSize = -1;


    /**
     * 拼接搜索请求参数，没有有效会话时返回空串，出错时返回 null
     */
    public String buildParams() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("name=getlist&ver=1.1&mediatype=01");
            builder.append("&param_v2=((v2003:");
            // A null or empty keyword falls back to the fixed term ON0129, so the v2003 clause is
            // never empty.
            builder.append(!TextUtils.isEmpty(keyword) ? keyword : "ON0129");
            builder.append(")");
            // Both branches close the outer bracket, giving ((v2003:k)) without a condition and
            // ((v2003:k) AND (v2007:c)) with one.
            if (TextUtils.isEmpty(primaryCondition)) {
                builder.append(")");
            } else {
                builder.append(" AND ");
                builder.append("(v2007:");
                builder.append(primaryCondition);
                builder.append("))");
            }

            // Paging values go in as-is, so fields left unset send -1.
            builder.append("&pagesize=").append(pageSize);
            builder.append("&pageno=").append(pageNo);

            builder.append("&returnfields=");
            builder.append("id,title,snap,sourcetype,url,sitename,date,abstract,keyword,windcode,pics,");
            builder.append("extend,hf.title,hf.abstract,hf.abstract2,");
            builder.append("v2041,v2042,v2044,v2044,v2045,v2046,v2047,v2048,v2049");

            AuthData authData = SkyProcessor.getInstance().getAuthData();
            if (null != authData && !TextUtils.isEmpty(authData.sessionId)) {
                // The session id goes in after a bare ampersand, with no key name added here.
                builder.append("&").append(authData.sessionId);
                return builder.toString();
            }

            return "";

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.laws.LawsSearchModel", t);
        }

        return null;
    }
}
