/*
 * Holds service URLs built from ServerConfig host addresses and adds the wind.sessionid,
 * windsessionid and skin query parameters to URLs. The static initializer runs initUrls once, when
 * the class is first used, so the hosts and any session id baked into meetingUrl are the ones
 * available at that moment. Each append method returns null or empty input unchanged and leaves a
 * URL alone if it already contains the parameter's name.
 */
package web.session;

import android.text.TextUtils;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.api.data.AuthData;

/**
 * 需要读取sessionId中的Url
 *
 */
public class SessionUrls {

	static{
		initUrls();
	}
	
	/**
	 * 在Url中加上sessionId
	 */
	public static String appendSessionId(String url) {
		if (!TextUtils.isEmpty(url)) {
			// Any occurrence of wind.sessionid in the string counts as already present. Without
			// auth data or a session id, the URL comes back unchanged.
			if (!url.contains("wind.sessionid")) {
				AuthData data = SkyProcessor.getInstance().getAuthData();
				StringBuffer sb = new StringBuffer();
				sb.append(url);
				try {
					if (data != null
							) {
						String sessionId = data.sessionId;
						if (!TextUtils.isEmpty(sessionId)) {
							if(url.indexOf("?") == -1){ //不存在?
								sb.append("?");
								sb.append("wind.sessionid=");
								sb.append(sessionId);
							}else if(url.indexOf("#") == -1){ //不存在#
								sb.append("&");
								sb.append("wind.sessionid=");
								sb.append(sessionId);
							}else{
								sb.insert(url.indexOf("?") + 1, "wind.sessionid=" + sessionId + "&");
							}
						}
					}
				} catch (Exception e) {
					// On failure the exception is logged and the URL as built so far is returned.
					e.printStackTrace();
					Logger.getInstance().saveThrowableLog(SessionUrls.class.getName(), e);
				}
				url = sb.toString();
			}else{
				return url;
			}
		}
		return url;
	}
	
	/**
	 * The address of a service request: url with the session id added (see appendSessionId).
	 */
	public static String buildUrl(String url) {
		return appendSessionId(url);
	}

	/**
	 * 添加windsessionid
	 */
	public static String appendWindSessionId(String url){
		if(!TextUtils.isEmpty(url)){
			// The check looks for windsessionid, which a URL holding only wind.sessionid does not
			// contain, so both parameters can end up on one URL.
			if(!url.contains("windsessionid")){
				//拼上windsessionid
				AuthData data = SkyProcessor.getInstance().getAuthData();
				StringBuilder builder = new StringBuilder();
				builder.append(url);
				if(
						data != null && !TextUtils.isEmpty(data.sessionId)){
					if(!url.contains("?")){
						builder.append("?");
					}else{
						builder.append("&");
					}
					builder.append("windsessionid=");
					builder.append(data.sessionId);
				}
				url = builder.toString();
			}else{
				return url;
			}
		}
		return url;
	}
	
	
	/**
	 * 添加皮肤信息
	 */
	public static String appendSkin(String url) {
		if (!TextUtils.isEmpty(url)) {
			// A URL containing skin anywhere, not only as a parameter, is left as it is. The value
			// is white for the white style and black for every other style.
			if (!url.contains("skin")) {
				String skinStr = CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? "white" : "black";
				if(!url.contains("?")){
					return url + "?skin=" + skinStr;
				}else{
					return url + "&skin=" + skinStr;
				}
			}else{
				return url;//已包含皮肤
			}
		}
		return url;
	}
	
	/**
	 * 会议url
	 */
	public static String meetingUrl;
	
	/**
	 * 下载附件地址
	 */
	public static String attachDownloadUrl;
	/**
	 * naUrl
	 */
	public static String naUrl;
	
	/**
	 * lawUrl
	 */
	public static String lawUrl;
	
	/**
	 * 证券违法违规等页面url
	 */
	public static String violationUrl;
	
	/**
	 * 查询页面url
	 */
	public static String inquiryUrl;
	
	/**
	 * 新闻首页
	 */
	public static String newsUrl;
	/**
	 * 首页
	 */
	public static String homeUrl;
	
	public static String dataGetorUrl;

	public static void initUrls() {

		// The %d and %s markers stay in the strings as format placeholders; naUrl, lawUrl,
		// violationUrl and inquiryUrl place them after a '#' path.
		attachDownloadUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.RC_HOST) + "/WindRCHost/Report/ReportAttachDownload.aspx?attachid=%d";

		dataGetorUrl =ServerConfig.getInstance().getServerUrl(ServerConfig.MOBILE_NET_WEB_HOST)+"/MobileNetWeb/DataGetor.aspx?type=%d&agent=%s&ct=%s&st=%s&v=V%s";
		// meetingUrl is the only URL given a session id here, read from the auth data present at
		// class initialization; if there is no session then, it keeps none.
		meetingUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.MEETING_HOST)+"/3CWeb/3CMobileNew/?meetingId=%s";
		//添加sessionId
		meetingUrl = appendSessionId(meetingUrl);
		naUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/Mob.WFT.Web/M/#/NA/%s";
		lawUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/Mob.WFT.Web/M/#/LAW/%s";
		violationUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/Mob.WFT.Web/M/#/LAW/Violation/%s";
		inquiryUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/Mob.WFT.Web/M/#/LAW/Inquiry/%s";
		// newsUrl and homeUrl end with '?', so appendSessionId and appendSkin add their parameters
		// to them with '&'.
		newsUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/mobwftweb/M/news.html?";
		homeUrl = ServerConfig.getInstance().getServerUrl(ServerConfig.WFT_HOST) + "/mobwftweb/M/?";
	}
}
