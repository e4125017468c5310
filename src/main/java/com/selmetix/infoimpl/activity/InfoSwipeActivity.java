/*
 * Adds a left-edge swipe-back gesture to an activity showing a WindInfoModel item, and lets the
 * user drop that item into a floating pop window by ending the swipe near the bottom-right screen
 * corner. onCreate wraps the activity with a sliding-back swipe consumer whose listener drives the
 * rest. Past 20% progress it shows a bottom float view, and each move forwards the touch point to
 * progressListener. When the swipe opens fully the activity finishes, first adding the item to
 * PopWindService if the touch was in the float zone. progressListener is installed lazily by
 * showActivityFloat and feeds handleSwipeProgress, which keeps inFloatZone and the float view up
 * to date.
 */
package com.selmetix.infoimpl.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import ci.AxisTextLabels;

import com.selmetix.base.BaseActivity;
import com.selmetix.base.config.popserver.model.NewsFloatingV;
import com.selmetix.info.model.WindInfoModel;
import com.selmetix.infoimpl.view.InfoBottomFloatView;
import com.selmetix.init.config.UIScreen;
import com.selmetix.interfaces.popwindow.PopWindService;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import app.config.JsonUtils2;

import uh.AnimRes;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.ActivitySlidingBackConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

public abstract class InfoSwipeActivity extends BaseActivity implements AxisTextLabels {

    /**
     * Created in onCreate and used again in onDestroy to drop its listeners.
     */
    public SwipeConsumer swipeConsumer;
    /**
     * Created lazily by showActivityFloat on the first swipe with a supported info type, and
     * disposed in onDestroy.
     */
    public InfoBottomFloatView floatView;
    /**
     * Null until showActivityFloat installs a lambda forwarding to handleSwipeProgress; until then
     * onSwipeProcess forwards nothing.
     */
    public SwipeProgressListener progressListener;
    /**
     * Last state reported by onSwipeStateChanged; showActivityFloat refuses to show the float
     * while it is 0 or 2.
     */
    public int swipeState;
    /**
     * Set by handleSwipeProgress when the touch is within floatRadius of the bottom-right corner;
     * onSwipeOpened reads it to decide whether to save the item to the pop window.
     */
    public boolean inFloatZone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            swipeConsumer = new ActivitySlidingBackConsumer(this)//创建侧滑返回消费者
                    .setRelativeMoveFactor(0.5f)//相对移动因子
                    .setEdgeSize(30)//边缘触发距离
                    .enableLeft();//打开左边侧滑消费模式
            // Every callback wraps its body in try/catch and logs through Logger, so a failure in
            // the float logic never escapes into the swipe library.
            swipeConsumer.addListener(new SimpleSwipeListener(){
                @Override
                public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                    try {
                        super.onSwipeOpened(wrapper, consumer, direction);
                        // inFloatZone keeps the value from the last move that reached
                        // handleSwipeProgress, so releasing inside the corner zone saves the item
                        // before the page closes.
                        if(getInFloatZone(InfoSwipeActivity.this)){
                            addNewsFloatToPopWindow();
                        }
                        InfoSwipeActivity.this.finish();
                        // The swipe has already slid the page away, so both transition animations
                        // are set to anim_none instead of playing a second exit.
                        overridePendingTransition(AnimRes.anim_none, AnimRes.anim_none);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }

                @Override
                public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                    try {
                        super.onSwipeStart(wrapper, consumer, direction);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }
                @Override
                public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress) {
                    try {
                        super.onSwipeProcess(wrapper, consumer, direction, settling, progress);
                        // The helper is read for pointer positions below; without these guards the
                        // inner block would throw on a null helper.
                        if(wrapper == null || consumer == null || wrapper.getmHelper() == null){
                            return;
                        }
                        try {
                            // Same 0.2 threshold as handleSwipeProgress; showActivityFloat returns
                            // early when the float is already showing, so calling it on every move
                            // does not recreate anything.
                            if(progress > 0.2f){
                                callShowActivityFloat(InfoSwipeActivity.this);
                            }else if(progress <= 0.2f){
                                callHideActivityFloat(InfoSwipeActivity.this);
                            }
                            // The helper keeps last motion positions in arrays indexed by pointer
                            // id; a negative id cannot index them, so forwarding is skipped.
                            int pointId = wrapper.getmHelper().getActivePointerId();
                            if (pointId >= 0) {
                                float xDown = wrapper.getmHelper().getmLastMotionX()[pointId];
                                float yDown = wrapper.getmHelper().getmLastMotionY()[pointId];
                                LogHelper.d("devuser","onSwipeProcess--progress:"+progress+" DistanceX:"+consumer.getmCurDisplayDistanceX()
                                        +" lastX:"+xDown+" lastY:"+yDown);
                                // The listener stays null until the float has been shown once, so
                                // early moves are only logged.
                                if(getProgressListener(InfoSwipeActivity.this) != null){
                                    getProgressListener(InfoSwipeActivity.this).onSwiped(progress, consumer.getmCurDisplayDistanceX(), xDown, yDown);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }
                @Override
                public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float progress, float xVelocity, float yVelocity) {
                    try {
                        super.onSwipeRelease(wrapper, consumer, direction, progress, xVelocity, yVelocity);
                        LogHelper.d("devuser","onSwipeRelease--progress:"+progress);
                        // The float is hidden on every release regardless of progress; whether the
                        // page then opens or closes is decided by the consumer.
                        callHideActivityFloat(InfoSwipeActivity.this);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }
                @Override
                public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int state, int oldState, float progress) {
                    try {
                        super.onSwipeStateChanged(wrapper, consumer, state, oldState, progress);
                        // Stored for showActivityFloat, which checks it before showing the float.
                        setSwipeState(InfoSwipeActivity.this, state);
                        LogHelper.d("devuser","onSwipeStateChanged--state:"+state);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }

                @Override
                public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                    try {
                        super.onSwipeClosed(wrapper, consumer, direction);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity$1", e);
                    }
                }
            });
            // The consumer is attached only after its listener is registered, so the first gesture
            // already reaches the listener.
            SmartSwipe.wrap(this).addConsumer(swipeConsumer);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    /**
     * These static accessors wrap field access in try/catch, so a null activity is logged and
     * yields a default (0, false or null) instead of throwing.
     */
    public static int setSwipeState(InfoSwipeActivity activity, int swipeState) {
        try {
            activity.swipeState = swipeState;
            return swipeState;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
            return 0;
        }
    }

    public static boolean getInFloatZone(InfoSwipeActivity activity) {
        try {
            return activity.inFloatZone;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
            return false;
        }
    }


    public static void callShowActivityFloat(InfoSwipeActivity activity) {
        try {
            activity.showActivityFloat();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    public static void callHideActivityFloat(InfoSwipeActivity activity) {
        try {
            activity.hideActivityFloat();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }


    public static SwipeProgressListener getProgressListener(InfoSwipeActivity activity) {
        try {
            return activity.progressListener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
            return null;
        }
    }


    /**
     * 是否支持加入浮窗
     */
    private boolean isSupportFloatView() {
        // Only info types 01 to 06, 10 and 11 can be floated; a null model or any other type, null
        // included, gives false. getInfoModel is called once per comparison, so it must return the
        // same model each time.
        try {
            return getInfoModel() != null
                    && ("01".equals(getInfoModel().getInfoType())
                    || "03".equals(getInfoModel().getInfoType())
                    || "02".equals(getInfoModel().getInfoType())
                    || "04".equals(getInfoModel().getInfoType())
                    || "05".equals(getInfoModel().getInfoType())
                    || "10".equals(getInfoModel().getInfoType())
                    || "06".equals(getInfoModel().getInfoType())
                    || "11".equals(getInfoModel().getInfoType())
            );
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
            return false;
        }
    }

    //显示底部浮窗
    public final void showActivityFloat() {
        // Nothing happens for unsupported types or while the float is already visible.
        try {
            if(!isSupportFloatView())
                return;

            if(floatView != null && floatView.isShowing()){
                return;
            }
            // The view is created before the state check, so it can exist even when this call
            // shows nothing.
            if(floatView == null)
                floatView = new InfoBottomFloatView(this);
            int state = swipeState;
            if(state == 0 || state == 2){
                return;
            }

            // Installing the listener here means handleSwipeProgress runs only after
            // showActivityFloat has reached this point once.
            if (progressListener == null) {
                progressListener = (progress, distanceX, lastX, lastY) -> handleSwipeProgress(progress, distanceX, lastX, lastY);
            }
            floatView.showFloat();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    // 触点距离小于浮窗半径时视为进入浮窗区域
    public final void handleSwipeProgress(float progress, int distanceX, float lastX, float lastY){
        // Below 20% progress inFloatZone and the float view are left unchanged.
        if(progress < 0.2f){
            return;
        }
        try {
            int rint = InfoBottomFloatView.floatRadius;

            // Distance is measured from the bottom-right screen corner: on a 1080x2340 screen with
            // the touch at (1000, 2300), x0 = 80, y0 = 40 and dis = (int) sqrt(8000) = 89, inside
            // the zone whenever floatRadius is at least 89.
            int x0 = Math.abs(UIScreen.getScreenWidth(this) - (int)lastX);
            int y0 = Math.abs(UIScreen.getScreenHeight(this) - (int)lastY);
            int dis = (int) Math.sqrt(Math.pow(x0, 2) + Math.pow(y0, 2));

            if (dis > rint) {
                inFloatZone = false;
            } else {
                // Vibrates only on the move that enters the zone, not on every later move inside
                // it.
                if(!inFloatZone)
                    doShock();
                inFloatZone = true;
            }
            // Progress reaches the float view capped at 0.5, so 0.8 is passed as 0.5.
            if(progress >= 0.5f){
                progress = 0.5f;
            }
            if(floatView != null){
                floatView.updateFloatState(inFloatZone, progress);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void doShock() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // One 20 ms pulse at the default amplitude; VibrationEffect exists from API 26, which
            // the TargetApi annotation marks, and any failure is caught and logged.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(vibrationEffect);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    public final void hideActivityFloat() {
        try {
            // Does nothing if the float was never created.
            if(floatView != null){
                floatView.hideFloat();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    @Override
    public void addNewsFloatToPopWindow(){
        try {
            // Both the support check and the null check must pass before anything reaches
            // PopWindService.
            if(!isSupportFloatView()){
                return;
            }
            WindInfoModel model = getInfoModel();
            if(model == null){
                return;
            }
            // The entry carries id and title, plus the info type and the whole model serialized to
            // JSON with JsonUtils2.
            NewsFloatingV floatV = new NewsFloatingV(model.getInfoId(), model.getTitle());
            floatV.setWindInfoModel(getInfoModel().getInfoType(), JsonUtils2.toJson(getInfoModel()));
            PopWindService.getService().addFloatV(floatV);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }

    @Override
    public boolean isLeftSwipeSupported() {
        // Returns false for every subclass that does not override it.
        return false;
    }

    /**
     * Supplies the item shown by the subclass; returning null turns floating off.
     */
    public abstract WindInfoModel getInfoModel();

    /**
     * Called with swipe progress, the consumer's current X display distance, and the active
     * pointer's last X and Y.
     */
    public interface SwipeProgressListener {
        void onSwiped(float xPercent, int distance, float finalX, float finalY);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The anonymous listener holds a reference to this activity, so it is removed before
            // the float view is disposed.
            swipeConsumer.removeAllListeners();
            if(floatView != null){
                floatView.dispose();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.infoimpl.activity.InfoSwipeActivity", e);
        }
    }
}
