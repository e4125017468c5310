/*
 * Implements the picture-in-picture float helper by encoding each request as a small JSON command
 * for the W3C SDK's jump and returning its result. Showing sends page "pip" with the source id,
 * title and from value, while hiding sends page "hidePip" with only the source id. Both calls use
 * the top activity as the context and fall back to the application when there is none.
 */
package com.selmetix.lib.wft.pip;

import android.content.ContextWrapper;

import floating.PipFloatHelper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.util.ActivityUtils;
import com.blankj.util.Utils;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.w3c.sdk.W3CSDK;

public class PIPFloatHelperWFTImpl implements PipFloatHelper {
    @Override
    public boolean showAudioFloatWindow(AudioFloatData audioFloatData) {
        JSONObject bizJson = new JSONObject();
        bizJson.put("page", "pip");
        // Numeric fields are sent as strings, so a sourceId of 42 goes out as "42".
        bizJson.put("liveId", String.valueOf(audioFloatData.sourceId));
        bizJson.put("title", audioFloatData.title);
        bizJson.put("from", String.valueOf(audioFloatData.from));
        ContextWrapper context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        return W3CSDK.getInstance().jump(context, bizJson.toJSONString());
    }

    @Override
    public boolean hideFloat(AudioFloatData audioFloatData) {
        if (audioFloatData == null) {
            return false;
        }
        JSONObject bizJson = new JSONObject();
        bizJson.put("page", "hidePip");
        bizJson.put("liveId", String.valueOf(audioFloatData.sourceId));
        ContextWrapper context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        return W3CSDK.getInstance().jump(context, bizJson.toJSONString());
    }
}
