/*
 * Splits a media URL string into the URLs other than the caller's own.
 */
package media.url;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

import app.config.ListUtils;

public class MediaUrlParser {

    /**
     * 排除自己的url之外的url
     */
    public static ArrayList<String> parseUrls(String selfUrl,String mediaUrl){
        // Errors inside parsing are logged, and the list built so far is still returned. Null is
        // returned only if something escapes that inner handling.
        try {
            ArrayList<String> returnInfos = new ArrayList<>();
            try {
                // A null or empty mediaUrl yields an empty list, not null.
                if (!TextUtils.isEmpty(mediaUrl)) {
                    // Comma lists drop empty pieces and selfUrl, so "a,,self,b" gives [a, b]. A
                    // value with no comma is added whole unless it equals selfUrl.
                    if (mediaUrl.contains(",")) {
                        String[] mediaUrls = mediaUrl.split(",");
                        for (String urlInfo:mediaUrls) {
                            if (!TextUtils.isEmpty(urlInfo) && !urlInfo.equals(selfUrl)) {
                                // Entries are added through ListUtils.add in split order.
                                // Duplicates other than selfUrl are kept.
                                ListUtils.add(returnInfos,urlInfo);
                            }
                        }

                    } else if (!mediaUrl.equals(selfUrl)) {
                        ListUtils.add(returnInfos,mediaUrl);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(MediaUrlParser.class.getName(),e);
            }
            return returnInfos;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.meeting.domain.model.MediaUrlInfo",e);
        }
        return null;

    }
}
