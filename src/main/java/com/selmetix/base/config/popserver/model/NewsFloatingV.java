package com.selmetix.base.config.popserver.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.selmetix.info.model.WindInfoModel;
import com.selmetix.info.model.WindNewsModel;
import com.selmetix.interfaces.popwindow.FloatV;
import com.selmetix.log.log1.Logger;

import app.config.JsonUtils2;
import locator.ServiceLocator;
import navigator.ChatNavigator;

/**
 * A news item kept in the floating window (FloatV.NEWS): its id and title, and the item itself as JSON
 * with its info type. Opening the float opens the item's detail page again through the news module's
 * page opener (ChatNavigator).
 */
public class NewsFloatingV extends FloatV {
    private String floatId;
    private String title;
    private String infoType;
    private String infoModelJson;
    private boolean showUnReadPoint;
    private boolean hide;

    public NewsFloatingV() {
    }

    public NewsFloatingV(String floatId, String title) {
        this.floatId = floatId;
        this.title = title;
    }

    public void setWindInfoModel(String infoType, String infoModelJson) {
        this.infoType = infoType;
        this.infoModelJson = infoModelJson;
    }

    public String getInfoType() {
        return infoType;
    }

    @Override
    public void launchActivity(Context context) {
        try {
            WindInfoModel model = infoModelJson == null ? null : JsonUtils2.fromJson(infoModelJson, WindInfoModel.class);
            WindNewsModel news = new WindNewsModel();
            news.setInfoType(infoType);
            news.setNewsId(model != null && model.getInfoId() != null ? model.getInfoId() : floatId);
            news.setNewsTitle(model != null && model.getTitle() != null ? model.getTitle() : title);
            news.setNewsUrl(model != null ? model.getInfoUrl() : null);
            news.setNewsTime(model != null ? model.getInfoTime() : null);
            WindInfoDetailJumpModel jump = new WindInfoDetailJumpModel();
            jump.getInfoModels().add(news);
            jump.setInfoId(news.getNewsId());
            jump.setInfoType(infoType);
            ServiceLocator.get(ChatNavigator.class).jumpInfoActivity(jump);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.base.config.popserver.model.NewsFloatingV", e);
        }
    }

    @Override
    public void setFloatId(String floatId) {
        this.floatId = floatId;
    }

    @Override
    public String getFloatId() {
        return floatId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isShowUnReadPoint() {
        return showUnReadPoint;
    }

    @Override
    public void setShowUnReadPoint(boolean show) {
        showUnReadPoint = show;
    }

    @Override
    public void startAnimation(ImageView imageView) {
    }

    @Override
    public boolean canSaveInstanceState() {
        return true;
    }

    @Override
    public String getFloatType() {
        return NEWS;
    }

    @Override
    public boolean isHide() {
        return hide;
    }

    @Override
    public void setHide(boolean b) {
        hide = b;
    }

    @Override
    public void close() {
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jObj = super.toJSON();
        jObj.put("infoType", infoType);
        jObj.put("infoModel", infoModelJson);
        return jObj;
    }

    @Override
    public FloatV toObject(JSONObject jObj) {
        super.toObject(jObj);
        setWindInfoModel(jObj.getString("infoType"), jObj.getString("infoModel"));
        return this;
    }

    @Override
    public Drawable getSmallIcon() {
        return null;
    }
}
