package com.selmetix.peacall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selmetix.interfaces.popwindow.FloatV;

import app.config.ResourceUtils2;
import app.ids.DrawableRes2;
import floatview.LiveFloatManager;
import router.LiveRouter;

/**
 * A live that plays on in the app's floating window (picture in picture), as the W3C jump
 * function hands it to the floating-view service: its id is the live's id, its title the live's.
 * Opening it goes back to the live room (from names the page it floated from); closing it ends
 * the live's small window. The product code (the app the live floats in) is not needed here.
 */
public class PeaCallPIPFloating extends FloatV {
    private String floatId;
    private String title;
    private final String from;
    private boolean showUnReadPoint;
    private boolean hide;

    public PeaCallPIPFloating(String liveId, String productCode, String title, String from) {
        this.floatId = liveId;
        this.title = title;
        this.from = from;
    }

    @Override
    public void launchActivity(Context context) {
        LiveRouter.getInstance().getNavigator().goLiveRoom(context, Integer.parseInt(floatId), from);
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
        return false;
    }

    @Override
    public String getFloatType() {
        return LIVE;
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
        LiveFloatManager.getInstance().dismiss();
    }

    @Override
    public Drawable getSmallIcon() {
        return ResourceUtils2.getDrawable(DrawableRes2.ic_voice_float);
    }
}
