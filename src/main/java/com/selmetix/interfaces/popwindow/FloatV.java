/*
 * Abstract base for floating views, with string constants naming the float types. toJSON writes
 * the type, id and title; toObject reads back only the id and title, since the type comes from the
 * subclass through getFloatType.
 */
package com.selmetix.interfaces.popwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.init.iface.IData;

public abstract class FloatV implements IData {

    public static final String SHARE_LOG = "SHARE_LOG";
    public static final String VOICE = "VOICE";
    public static final String MEETING = "MEETING";
    public static final String NETWORK = "NETWORK";
    public static final String MESSENGER = "MESSENGER";
    public static final String LIVE = "LIVE";
    public static final String NEWS = "NEWS";
    public static final String APP = "APP";

    public abstract void launchActivity(Context context);

    public abstract void setFloatId(String floatId);

    public abstract String getFloatId();

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract boolean isShowUnReadPoint();

    public abstract void setShowUnReadPoint(boolean show);

    public abstract void startAnimation(ImageView imageView);

    public abstract boolean canSaveInstanceState();

    public abstract String getFloatType();

    public abstract boolean isHide();

    public abstract void setHide(boolean b);

    public abstract void close();

    /**
     * E.g. type VOICE, id "f1", title "Call" gives
     * {"floatType":"VOICE","floatId":"f1","title":"Call"}.
     */
    public JSONObject toJSON() {
        JSONObject jObj = new JSONObject();
        jObj.put("floatType", getFloatType());
        jObj.put("floatId", getFloatId());
        jObj.put("title", getTitle());
        return jObj;
    }

    public FloatV toObject(JSONObject jObj) {
        // floatType is not read; a missing key passes null to the setter.
        setFloatId(jObj.getString("floatId"));
        setTitle(jObj.getString("title"));
        // Returns this same instance, not a new one, so calls can be chained.
        return this;
    }

    public abstract Drawable getSmallIcon();
}
