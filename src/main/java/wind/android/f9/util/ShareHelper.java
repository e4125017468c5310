/*
 * Static helpers for turning on-screen views into images, saving or sharing those images,
 * formatting numbers, and copying text from list rows after a long press. Image capture starts in
 * captureViewBitmap, which saveViewToFile compresses to JPEG and writes under a name from
 * createImageFilePath. saveViewImage and the permission wrappers pass the outcome to a
 * SaveCallback, and showSaveResult turns it into a toast. The touch handlers walk a fixed view
 * hierarchy and use isXInView to find the text under the touch x. They copy that text to the
 * clipboard, highlight the view, and restore its colors about one second later. Most methods catch
 * Throwable and log it, returning null or false instead of propagating.
 */
package wind.android.f9.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.init.component.BaseApplication;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.share.config.PlatformName;
import com.selmetix.util.WindFileUtil;
import com.selmetix.util.permission.PermissionRequester;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

import app.config.GroupDataCache;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import b10.ImageSaveCallback;
import b10.ShareSender;

import c10.ShareCallback;
import c10.ShareImageContent;

import d10.WindFriendShare;

import k40.ChartColorRes;
import k40.StringIds;

import ks.WeiboShare;

import ns.ShareTypeOneBuilder;

import pu.AsyncRunner;

import share.impl.CommonImageUtil;
import share.model.ShareTypeEnum;
import share.view.SharePopupTypeEnum;

import v7.ThemeUtils;

import w10.PermissionStrings;

import z00.ShareDialogBuilder;

/**
 * 常用的一些功能方法，如截图、分享、保存图片等
 */

public class ShareHelper {
    /**
     * Callback shared by the WeChat branches of shareToPlatform. Only onError is overridden here,
     * and it shows a short share-failed toast.
     */
    public static ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onError(String platformName, String content, ShareTypeEnum shareType) {
            try {
                // An error raised while showing the toast is logged rather than thrown back to
                // whoever called onError.
                ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringIds.share_failed), Toast.LENGTH_SHORT);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog("wind.android.f9.util.Function$6", t);
            }
        }
    };

    public static Paint paint = new Paint();
    /**
     * One formatter instance is shared across calls. formatNumber reapplies its pattern before
     * every format, so this starting pattern only matters until the first call.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    //将一个view生产成一张bitmap
    public static Bitmap captureViewBitmap(View view) {
        try {
            // A view that has not been laid out reports zero width or height, and
            // Bitmap.createBitmap rejects zero dimensions, so null is returned up front instead.
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                return null;
            }

            int w = view.getWidth();
            int h = view.getHeight();

            // ARGB_8888 takes four bytes per pixel, so a 1080 x 1920 view needs 8,294,400 bytes,
            // about 8.3 MB, held until the caller drops the bitmap.
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Re-applies the view's current bounds so its children are positioned before drawing;
            // the left, top, right and bottom values themselves stay the same.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

            // 按主题画背景
            if(CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE){
                c.drawColor(view.getResources().getColor(android.R.color.white));
            }else{
                c.drawColor(view.getResources().getColor(android.R.color.black));
            }

            // Drawing after the fill lets the view's own content cover the background wherever
            // that content is opaque.
            view.draw(c);

            return bmp;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return null;
        }
    }

    //格式化浮点型数据
    public static String formatNumber(double value, int precision) {
        // Builds a pattern with exactly precision decimal places. A precision of 2 keeps #0.00, 3
        // gives #0.000, and 0 gives #0 with no decimal point. A negative precision matches neither
        // branch and falls back to two places. For example, formatNumber(3.14159, 3) returns 3.142
        // under DecimalFormat's default HALF_EVEN rounding.
        try {
            String fmtStr = "#0.00";
            if (precision != 2) {
                if (precision > 0) {
                    fmtStr = "#0.";
                    for (int i = 0; i < precision; i++) {
                        fmtStr = fmtStr + "0";
                    }
                } else if (precision == 0) {
                    fmtStr = "#0";
                }
            }
            // applyPattern changes the shared formatter, so whichever pattern the previous call
            // set stays on it until the next call replaces it.
            decimalFormat.applyPattern(fmtStr);
            return decimalFormat.format(value);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return null;
        }
    }

    /**
     * Directory text shown to the user after a successful save; null if the lookup throws.
     */
    public static String getSaveDirPath() {
        try {
            return WindFileUtil.getImageDirPath("");
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return null;
        }
    }

    /**
     * Names the file after the current epoch milliseconds plus .png, so calls within the same
     * millisecond ask for the same name. Returns null when no file comes back or an error is
     * thrown.
     */
    @Nullable
    public static String createImageFilePath() {
        try {
            File f = WindFileUtil.createFile((System.currentTimeMillis() + ".png"), "");
            if (f != null) return f.getPath();
            return null;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return null;
        }
    }

    /**
     * Tests x against the view's horizontal span in screen coordinates, inclusive at both ends. A
     * view whose left edge is at screen x 100 with a measured width of 200 accepts 100 through
     * 300. The touch handlers below pass MotionEvent.getX(), which is measured from the left edge
     * of the view that received the event.
     */
    public static boolean isXInView(View v, float x) {
        if(v == null){
            return false;
        }

        int left = 0;
        int right = 0;

        try {
            int[] location = new int[2];
            // getLocationOnScreen fills the array with the view's left and top in screen pixels.
            // Only the left is used, so vertical position never affects the result.
            v.getLocationOnScreen(location);
            int tmpX = location[0];
            // View实际宽度
            int width = v.getMeasuredWidth();
            left = tmpX;
            right = left + width;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            // Any failure counts as a miss, so a touch handler simply moves on to its next
            // candidate view.
            return false;
        }

        return x >= left && x <= right;
    }

    /**
     * Paints the view in the theme's highlight text and background colors, then puts its text on
     * the clipboard as plain text with no label and shows a copied toast. With a null context only
     * the recoloring happens, and no toast appears.
     */
    public static void copyTextToClipboard(TextView view, int textColorBlack, int textColorWhite,
                                           int bgColorBlack, int bgColorWhite, Context context, Message message0) {
        try {
            ThemeUtils.setTextColorByTheme(view, textColorBlack, textColorWhite);
            ThemeUtils.setBackgroundColorByTheme(view, bgColorBlack, bgColorWhite);
            if (context != null) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, view.getText()));//设置剪贴板
                // The toast follows setPrimaryClip, so if the clipboard call throws, the toast is
                // skipped and the error is logged.
                ToastUtils2.showToast(ResourceUtils2.getString(StringIds.copied));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }

    }

    /**
     * 一个view已经画好的情况下，将其内容保存到本地图片
     */
    public static void saveViewImage(final SaveCallback callback, final View view) {
        // Runs synchronously on the calling thread. The callback gets false when no file path
        // could be made, when the view has no size yet, or when writing fails. With a null
        // callback the view is never captured, though a file name is still requested.
        try {
            final String savePath = createImageFilePath();

            if (callback != null) {
                callback.onResult(saveViewToFile(view, savePath));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    /**
     * 显示图片保存成功或失败的toast
     */
    public static void showSaveResult(boolean saveResult) {
        try {
            if (saveResult) {
                // The toast text is the saved-in message followed directly by the directory path,
                // or by null if the path lookup failed.
                ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringIds.picture_save_in) + getSaveDirPath(), Toast.LENGTH_SHORT);
            } else {
                ToastUtils2.showToast(ResourceUtils2.getString(StringIds.picture_save_failed));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }


    /**
     * Reads the view's current text color and background before anything changes them, so the
     * delayed task can put them back. The recolor and copy are handed to AsyncRunner. The restore
     * is scheduled separately on a main-looper handler, 1000 ms after this call rather than after
     * the copy task finishes.
     */
    public static void showLongClickHighlight(final Context context, final TextView infoView) {
        try {
            final int originalTextColor = infoView.getCurrentTextColor();
            final Drawable originalBK = infoView.getBackground();
            final int textColorBlack = ResourceUtils2.getColor(ChartColorRes.long_click_text_color_black);
            final int textColorWhite = ResourceUtils2.getColor(ChartColorRes.long_click_text_color_white);
            final int bgColorBlack = ResourceUtils2.getColor(ChartColorRes.long_click_backgrond_color_black);
            final int bgColorWhite = ResourceUtils2.getColor(ChartColorRes.long_click_backgrond_color_white);

            AsyncRunner.create(
                    message -> copyTextToClipboard(infoView, textColorBlack, textColorWhite, bgColorBlack, bgColorWhite, context, message)).send(0);

            Runnable runUI = new Runnable() {
                @Override
                public void run() {
                    try {
                        infoView.setTextColor(originalTextColor);
                        infoView.setBackground(originalBK);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.Function$1", t);
                    }
                }
            };
            // Binding the handler to the main looper makes the restore run on the UI thread,
            // whichever thread calls this method.
            Handler handlerUI = new Handler(context.getMainLooper());
            // 1000 ms is how long the highlight stays visible before the original colors and
            // background return.
            handlerUI.postDelayed(runUI, 1000);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }

    }

    /**
     * 在Fragment中复制文本到剪贴板
     */
    public static void copyTextOnFragment(final Fragment fragment, final TextView infoView) {
        // Same highlight, copy and restore sequence as showLongClickHighlight. Here the colors
        // come from the fragment's resources, and the highlight and copy are posted to the
        // activity's UI thread. A fragment not attached to an activity throws before anything is
        // posted; the error is logged, and nothing is copied or restored.
        try {
            final int originalTextColor = infoView.getCurrentTextColor();
            final Drawable originalBK = infoView.getBackground();
            final int textColorBlack = fragment.getResources().getColor(ChartColorRes.long_click_text_color_black, null);
            final int textColorWhite = fragment.getResources().getColor(ChartColorRes.long_click_text_color_white, null);
            final int bgColorBlack = fragment.getResources().getColor(ChartColorRes.long_click_backgrond_color_black, null);
            final int bgColorWhite = fragment.getResources().getColor(ChartColorRes.long_click_backgrond_color_white, null);
            // 使用 runOnUiThread 来确保修改UI在主线程中执行
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ThemeUtils.setTextColorByTheme(infoView, textColorBlack, textColorWhite);
                        ThemeUtils.setBackgroundColorByTheme(infoView, bgColorBlack, bgColorWhite);
                        // 确保fragment和context不为null
                        if (fragment != null && fragment.getContext() != null) {
                            ClipboardManager cmb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, infoView.getText())); //设置剪贴板
                            ToastUtils2.showToast(ResourceUtils2.getString(StringIds.copied)); //复制提示
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.Function$2", t);
                    }
                }
            });
            // Runnable用于在一段时间后将控件恢复为原状
            Runnable runUI = new Runnable() {
                @Override
                public void run() {
                    try {
                        // 恢复原始状态
                        infoView.setTextColor(originalTextColor);
                        infoView.setBackground(originalBK);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.Function$3", t);
                    }
                }
            };
            // 使用主线程的Looper
            Handler handlerUI = new Handler(fragment.getActivity().getMainLooper());
            // 延迟执行
            handlerUI.postDelayed(runUI, 1000);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    // 列表项中两行文字的长按复制，第1行单项
    public static void handleTouchCopyType1(final Fragment fragment,View parentView, MotionEvent se) {
        // Expects parentView to be a LinearLayout whose child 0 is a LinearLayout row container.
        // That container's child 0 is the first-line TextView, and its child 1 is a LinearLayout
        // of TextViews for the second line. The first line is tested before any second-line view,
        // and the first hit wins. A layout of any other shape raises ClassCastException, or
        // NullPointerException when getChildAt returns null for a missing index.
        try {
            try {
                float x0 = se.getX();
                TextView infoView =
                        (TextView)((LinearLayout)((LinearLayout)parentView).getChildAt(0)).getChildAt(0);

                // A hit on the first line copies that view and stops, so a second-line view
                // overlapping the same x is never considered.
                if (isXInView(infoView, x0)) {
                    copyTextOnFragment(fragment, infoView);
                    return;
                }

                // 第二行
                LinearLayout child =
                        (LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(1);

                // Second-line TextViews are checked in child order. A touch outside all of them
                // copies nothing and shows no toast.
                for (int i = 0; i < child.getChildCount(); i++) {
                    infoView = (TextView)child.getChildAt(i);
                    if (isXInView(infoView, x0)) {
                        copyTextOnFragment(fragment, infoView);
                        return;
                    }
                }
            } catch (Exception e) {
                // Layout mismatches end up here: the stack trace is printed and the exception
                // saved through the logger. The outer catch only sees throwables that are not
                // Exceptions.
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(ShareHelper.class.getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    // 列表项中两行文字的长按复制，第二行每项为一个容器
    public static void handleTouchCopyType2(final Fragment fragment, View parentView, MotionEvent se) {
        // The first-line text sits deeper here: parentView child 0, then child 0, child 1 and
        // child 1, then TextView child 0. Each second-line entry is itself a LinearLayout, and its
        // child 0 is the TextView that is tested and copied.
        try {
            try {
                float x0 = se.getX();

                // 第1行
                TextView infoView =
                        (TextView)((LinearLayout)((LinearLayout)((LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)).getChildAt(0))
                                .getChildAt(1)).getChildAt(1)).getChildAt(0);

                if (isXInView(infoView, x0)) {
                    copyTextOnFragment(fragment, infoView);
                    return;
                }

                // 第二行
                LinearLayout child =
                        (LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(1);

                for (int i = 0; i < child.getChildCount(); i++) {
                    infoView = (TextView)((LinearLayout)child.getChildAt(i)).getChildAt(0);
                    if (isXInView(infoView, x0)) {
                        copyTextOnFragment(fragment, infoView);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(ShareHelper.class.getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    // 列表项中两行文字的长按复制，两行均为多项
    public static void handleTouchCopyType3(final Fragment fragment, View parentView, MotionEvent se) {
        // Both lines are LinearLayouts of TextViews, at children 0 and 1 of parentView's first
        // child. Every first-line view is tried before any second-line view, and the first hit
        // ends the search.
        try {
            try {
                float x0 = se.getX();

                // 第1行
                LinearLayout child =
                        (LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(0);

                for (int j = 0; j < child.getChildCount(); j++) {
                    TextView infoView = (TextView)child.getChildAt(j);
                    if (isXInView(infoView, x0)) {
                        copyTextOnFragment(fragment, infoView);
                        return;
                    }
                }

                // 第二行
                child =
                        (LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(1);

                for (int i = 0; i < child.getChildCount(); i++) {
                    TextView infoView = (TextView)child.getChildAt(i);
                    if (isXInView(infoView, x0)) {
                        copyTextOnFragment(fragment, infoView);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(ShareHelper.class.getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    // 列表项中两行文字的长按复制，容器为RelativeLayout
    public static void handleTouchCopyType4(final Fragment fragment, View parentView, MotionEvent se) {

        // Same search as handleTouchCopyType1, except that parentView's child 0 is a
        // RelativeLayout. Its child 0 is the first-line TextView and its child 1 is the
        // LinearLayout holding the second line. RelativeLayout indexes follow the order the
        // children were added, not their position on screen.
        try {
            try {
                float x0 = se.getX();

                TextView infoView =
                        (TextView)((RelativeLayout)((LinearLayout)parentView).getChildAt(0)).getChildAt(0);

                if (isXInView(infoView, x0)) {
                    copyTextOnFragment(fragment, infoView);
                    return;
                }

                // 第二行
                LinearLayout child =
                        (LinearLayout)((RelativeLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(1);

                for (int i = 0; i < child.getChildCount(); i++) {
                    infoView = (TextView)child.getChildAt(i);
                    if (isXInView(infoView, x0)) {
                        copyTextOnFragment(fragment, infoView);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(ShareHelper.class.getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    // 列表项中两行文字的长按高亮并复制
    public static void handleTouchHighlight(Context context, View parentView, MotionEvent se) {
        // Walks the same hierarchy as handleTouchCopyType2, except that the first-line target is
        // child 1 of the innermost LinearLayout instead of child 0. A hit goes to
        // showLongClickHighlight, which works from a Context instead of a Fragment.
        try {
            try {
                float x0 = se.getX();
                // 第1行
                TextView infoView =
                        (TextView)((LinearLayout)((LinearLayout)((LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)).getChildAt(0))
                                .getChildAt(1)).getChildAt(1)).getChildAt(1);

                if (isXInView(infoView, x0)) {
                    showLongClickHighlight(context, infoView);
                    return;
                }

                // 第二行
                LinearLayout child =
                        (LinearLayout)((LinearLayout)((LinearLayout)parentView).getChildAt(0)) // 2行容器
                                .getChildAt(1);

                for (int i = 0; i < child.getChildCount(); i++) {
                    infoView = (TextView)((LinearLayout)child.getChildAt(i)).getChildAt(0);
                    if (isXInView(infoView, x0)) {
                        showLongClickHighlight(context, infoView);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(ShareHelper.class.getName(), e);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    //解码res下raw文件夹的图片
    public static Bitmap decodeRawBitmap(Context context, int id) {
        // Decodes with RGB_565, which uses two bytes per pixel and keeps no alpha. A 1000 x 1000
        // image then takes 2,000,000 bytes instead of 4,000,000 with ARGB_8888. The stream is
        // closed by try-with-resources. A missing resource id is logged and yields null, and
        // decodeStream also returns null for data it cannot decode.
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inInputShareable = true;
            opt.inPurgeable = true;
            try (InputStream is = context.getResources().openRawResource(id)) {
                return BitmapFactory.decodeStream(is, null, opt);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return null;
        }
    }

    /**
     * 申请权限后保存View的图片
     */
    public static void requestPermissionAndSave(final View anyView, final SaveCallback callback){
        try {
            // The permission request is tied to the application's current activity, and the save
            // runs only when PermissionRequester invokes the lambda. anyView must still have a
            // non-zero size at that moment, or the callback receives false.
            PermissionRequester.request(BaseApplication.getInstance().getCurrentActivity(), () -> saveViewImage(callback, anyView));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    /**
     * 将一个View保存到文件
     */
    public static boolean saveViewToFile(View view,String savePath){
        // Captures the view, compresses it to JPEG at quality 90 in memory, and writes the bytes
        // through a Uri made from the part of savePath after the last slash. For example,
        // /a/b/123.png gives 123.png, and a path with no slash is used whole. Returns false when
        // capture fails, savePath is null, no Uri is created, or the write throws.
        try {
            // 将生成分享内容的布局转换成图片并保存本地
            Bitmap bShare = captureViewBitmap(view);
            if (bShare != null && savePath != null) {
                Uri fileUri = WindFileUtil.createImageUri(savePath.substring(savePath.lastIndexOf('/') + 1));
                if (fileUri == null) {
                    return false;
                }
                //写入字节
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                bShare.compress(Bitmap.CompressFormat.JPEG, 90, bao);
                try {
                    boolean isWriteSuccess = WindFileUtil.writeBytes(fileUri, bao.toByteArray());
                    bao.close();
                    return isWriteSuccess;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return false;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
            return false;
        }
    }

    /**
     * 申请权限并保存View的图片
     */
    public static void saveViewWithPermission(final View anyView){
        try {
            // Maps the boolean save result onto the standard success or failure toast.
            requestPermissionAndSave(anyView, result -> {
                showSaveResult(result);
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }

    }

    /**
     * 分享图片到不同的平台
     */
    public static void shareToPlatform(String description, Context mContext, String mSnapFile){
        // Picks a channel by comparing description with channel labels loaded from string
        // resources, so the caller must pass the exact label text. The Weibo branch uses contains
        // rather than equals, so any description that includes the Weibo label reaches it. A
        // description matching no branch does nothing. A null argument shows the
        // share-image-failed toast instead.
        try {
            if(description != null && mContext !=null && mSnapFile!=null){
                if (description.equals(ResourceUtils2.getString(StringIds.wechat))) {
                    ShareSender.shareToWechat(mContext, new ShareTypeOneBuilder().setImagePath(mSnapFile).build(), shareListener);
                } else if (description.equals(ResourceUtils2.getString(StringIds.wechatmoments))) {
                    ShareSender.shareToWechatMoments(mContext, new ShareTypeOneBuilder().setImagePath(mSnapFile).build(), shareListener);
                } else if (description.equals(ResourceUtils2.getString(StringIds.wind_friend))) {
                    try {
                        WindFriendShare.share(mContext,mSnapFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringIds.share_failed), Toast.LENGTH_SHORT);
                    }
                } else if (description.contains(ResourceUtils2.getString(StringIds.weibo))) {
                    // The installed app is checked by package name before sharing. If it is
                    // missing, a long toast is shown and the method returns without sharing.
                    boolean has = GroupDataCache.isAppInstalled(mContext,"com.sina.weibo");

                    if(!has){
                        ToastUtils2.showToastWithDuration(ResourceUtils2.getString(PermissionStrings.not_have_weibo), Toast.LENGTH_LONG);
                        return;
                    }
                    try {
                        WeiboShare.share(PlatformName.Weibo, new ShareTypeOneBuilder().setImagePath(mSnapFile).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringIds.share_failed), Toast.LENGTH_SHORT);
                    }
                } else if (description.equals(ResourceUtils2.getString(StringIds.more))){
                    // For the system share path, the file is exposed through a FileProvider whose
                    // authority is the package name plus a fixed suffix. That authority must match
                    // a provider declared in the manifest, or getUriForFile throws and the outer
                    // catch logs the error.
                    Intent share_intent = new Intent(Intent.ACTION_SEND);
                    share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent.setType("image/*");
                    File mFile = new File(mSnapFile);

                    Uri uri = FileProvider.getUriForFile(mContext,mContext.getPackageName() + ".iwind.fileProvider",mFile);
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Read access is also granted explicitly to every activity that can handle
                    // this send intent, so whichever target is chosen can open the Uri.
                    List<ResolveInfo> resInfoList=mContext.getPackageManager().queryIntentActivities(share_intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    mContext.startActivity(share_intent);
                }
            }else{
                // Reached when any of description, context or file path is null, before any
                // channel is tried.
                ToastUtils2.showToastWithDuration(ResourceUtils2.getString(StringIds.share_img_failed), Toast.LENGTH_SHORT);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    /**
     * 分享一个view成图片
     */
    public static void shareViewAsImage(final Context anyView, View view){
        // The first parameter is a Context that is cast to Activity, both for the save and for the
        // dialog; a non-activity context throws ClassCastException, which is logged. The null
        // check sits outside the try, so null arguments return quietly without logging.
        if(anyView == null ||  view == null)
            return;
        try {
            // 保存图片后分享图片
            CommonImageUtil.saveViewToImage((Activity) anyView, view, null, null, true, new ImageSaveCallback() {
                @Override
                public void onResult(@NonNull String filePath) {
                    try {
                        // TextUtils.isEmpty covers both null and empty paths; in either case no
                        // share dialog is shown.
                        if (!TextUtils.isEmpty(filePath)) {
                            final ShareImageContent imageContent = new ShareImageContent.Builder().setImagePath(filePath).build();
                            // Offers five channels, the last being the system share sheet, and
                            // hands the built image content to whichever channel the user picks.
                            ShareDialogBuilder.with((Activity) anyView)
                                    .setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
                                    // 自定义分享类型
                                    // 设置分享渠道信
                                    .setChannels(
                                            // 站内信
                                            ShareChannelEnum.SHARE_IWIND,
                                            // 微信好友分享
                                            ShareChannelEnum.SHARE_WECHAT,
                                            // 微信朋友圈分享
                                            ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                                            // 微博分享
                                            ShareChannelEnum.SHARE_SINA_WEIBO,
                                            // 更多，调用系统分享
                                            ShareChannelEnum.SHARE_MORE
                                    )
                                    // 分享内容
                                    .setContent(imageContent)
                                    .show();
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.util.Function$5", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.util.Function", t);
        }
    }

    /**
     * Returns true for any pair of events, including nulls, without reading either one.
     */
    public static boolean alwaysConsume(MotionEvent motionEvent, MotionEvent motionEvent1) {
        return true;
    }

    /**
     * 图片保存回调
     */
    public interface SaveCallback {
        /**
         * Receives true only when the image bytes were written; saveViewImage calls it once, and
         * only when a callback is given.
         */
        void onResult(boolean result);
    }

}
