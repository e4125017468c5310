/*
 * Builds share images and share dialogs for a security's detail page, and shows the tip after a
 * stock is added to a watchlist group. A QR-code share runs as a chain. shareQrCode generates a
 * bitmap, and requestIndicatorData waits for the first quote snapshot for stockCode. postShare and
 * shareFromTopActivity then ask the top activity for share text, and captureAndCallback turns a
 * chart view into a 1080×1080 JPEG aimed at 128 KB. shareWithModel and doShare wrap that JPEG in a
 * mini-program model and open the popup on the UI thread. Nearly every method catches any
 * Throwable and logs it under the class name, so a failure ends the chain quietly with null or no
 * callback. The steps share container (the source of the Activity), stockCode, stockType and the
 * indicator flags.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.AppContextHolder;

import chat.ChatPermission;

import colors.ChangeColorUtils;
import colors.ColorUtils2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.base.RootWindActivity;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.selmetix.sky.SkyProcessor;

import dialog.TipDialog;

import app.event.EventNames;

import im.DeleteFriendRequestModel;

import app.ids.AnimRes;
import app.ids.ColorIds;
import app.ids.StringRes2;
import app.ids.ViewIds;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import share.model.MiniProgramShareModel;
import share.qrcode.QrCodeHelper;
import share.qrcode.QrCodeParams;
import share.view.SharePopupTypeEnum;

import sharehelper.ActivityShareHelper;

import sharedialog.ShareDialogBuilder;

import sharing.ShareConfig;
import sharing.ShareImageContent;
import sharing.ShareInterceptor;
import sharing.ShareItems;
import sharing.ShareListener;

import stock.FundCodeUtil;
import stock.NumberFormatter;
import stock.SecTypeChecks;

import app.config.ResourceUtils2;
import util.ThreadUtil;
import app.config.ToastUtils2;

import wind.android.f5.util.F5StatKeys;
import wind.wm.model.FunSubType;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import kotlin.Pair;

public class ToolBarShare {

    /**
     * Its context is cast to Activity for captures, the share dialog and the transition animation.
     * Those steps only run when it belongs to an Activity; otherwise the cast throws and the error
     * is only logged.
     */
    public ViewGroup            container;
    public String               stockCode;
    /**
     * Security type from FundCodeUtil, worked out once in the constructor. doShare uses it to
     * decide whether the share gets a ShareConfig and the two extra WeChat channels.
     */
    public int                  stockType;
    /**
     * Created on the first group tip and reused for every later tip.
     */
    public TipDialog            tipDialog;
    /**
     * Looked up once per instance when the object is built; showAddedToGroupTip reads the current
     * watchlist group from it.
     */
    public final RalraTorApi   ralraTorService = ServiceLocator.get(RalraTorApi.class);

    /**
     * These are static finals, so they are resolved once when the class is initialized and keep
     * the resource text available at that time.
     */
    public static final String addNoteText     = ResourceUtils2.getString(StringRes2.f5_add_note);
    public static final String myNoteText      = ResourceUtils2.getString(StringRes2.f5_my_note);
    public static final String addReminderText = ResourceUtils2.getString(StringRes2.add_reminder);

    /**
     * Replaced on each requestIndicatorData call; the callback unregisters itself after its first
     * snapshot that matches stockCode.
     */
    public F5SpeedManager.QuoteCallback indicatorCallback = null;
    /**
     * Set to false before each registration. The first matching snapshot sets it to true; each
     * callback also keeps its own flag, so later pushes for the same request are ignored.
     */
    public boolean indicatorReceived = false;
    /**
     * Set by setPendingAddToGroup and cleared only after showAddedToGroupTip actually shows the
     * tip. A tip requested while no group is current therefore stays pending.
     */
    public boolean pendingAddToGroup = false;

    // ======== 构造 ========

    public ToolBarShare(ViewGroup container, String stockCode) {
        this.container = container;
        this.stockCode = stockCode;
        this.stockType = FundCodeUtil.getSecType(stockCode);
    }

    /**
     * Shows the progress indicator only when the container belongs to a RootWindActivity; any
     * other context gets no loading UI.
     */
    private void showLoading() {
        try {
            if (container.getContext() instanceof RootWindActivity) {
                ((RootWindActivity) container.getContext()).showProgressMum();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Static entry used by the global-layout listener in captureAndCallback. It passes
     * changeColorMode through as captureView's isIndicator flag, which picks the colour source for
     * the header.
     */
    public static void doShareView(ToolBarShare self, View shareView, String text, String text2,
                                   boolean changeColorMode, ImageBytesCallback callback) {
        try {
            self.captureView(shareView, text, text2, changeColorMode, callback);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * These static accessors take the instance explicitly. A null self makes the field access
     * throw, which is caught and logged, so this returns false and getIndicatorCallback returns
     * null.
     */
    public static boolean isIndicatorReceived(ToolBarShare self) {
        try {
            return self.indicatorReceived;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return false;
        }
    }

    /**
     * Returns the value just assigned, or false if the assignment throws.
     */
    public static boolean setIndicatorReceived(ToolBarShare self, boolean value) {
        try {
            return self.indicatorReceived = value;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return false;
        }
    }

    public static F5SpeedManager.QuoteCallback getIndicatorCallback(ToolBarShare self) {
        try {
            return self.indicatorCallback;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Returns a new bitmap 120 px taller than the input: a theme-coloured band on top, the left
     * text at size 66 from the left edge, the right text at size 50 flush with the right edge, and
     * the input drawn below. Null texts become empty; a null bitmap or any drawing error gives
     * null.
     */
    public static Bitmap addHeader(Bitmap bitmap, String left, String right, boolean changeColorMode) {
        if (bitmap == null) return null;
        if (left  == null) left  = "";
        if (right == null) right = "";
        try {
            int topHeight         = 120;
            int paddingHorizontal = 0;
            Bitmap target = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + topHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint  blankPaint = new Paint();
            // The band is filled with the theme colour; the area below it is covered by the
            // source, drawn at y=120 with the same width.
            blankPaint.setColor(ResourceUtils2.getThemeColor(ColorIds.black, ColorIds.white));
            canvas.drawRect(0f, 0f, target.getWidth(), topHeight, blankPaint);
            int    color;
            Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Both texts take one colour derived from the right-hand text. changeColorMode only
            // picks whether ChangeColorUtils or ColorUtils2 derives it; the left text size is 66
            // in both branches.
            if (changeColorMode) {
                color = ChangeColorUtils.getColor(right);
                leftPaint.setColor(color);
                leftPaint.setTextSize(66f);
            } else {
                color = ColorUtils2.getColor(right);
                leftPaint.setColor(color);
                leftPaint.setTextSize(66f);
            }
            Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rightPaint.setColor(color);
            rightPaint.setTextSize(50f);
            int   lineSpacing = 35;
            // Each baseline sits 35 px plus the font's ascent below the top. For a font whose
            // metrics top is -60, the baseline lands at y=95, so the text's top starts near y=35
            // whatever its size.
            float leftY    = lineSpacing + -leftPaint.getFontMetrics().top;
            float rightY    = lineSpacing + -rightPaint.getFontMetrics().top;
            canvas.drawText(left, paddingHorizontal, leftY, leftPaint);
            // Start x of the right text is the target width minus its measured width. For example,
            // a 1080-wide target and 200 px of text start at x=880.
            float leftX = target.getWidth() - paddingHorizontal - rightPaint.measureText(right);
            canvas.drawText(right, leftX, rightY, rightPaint);
            canvas.drawBitmap(bitmap, 0f, topHeight, null);
            return target;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Ten fixed codes map to named string resources. Any other code uses the security's short name
     * with the zhishu resource text removed. A null code returns null, and any error in the lookup
     * is logged and returns null.
     */
    public static String getIndexName(String stockCode) {
        if (stockCode == null) return null;
        try {
            switch (stockCode) {
                case "000001.SH":  return ResourceUtils2.getString(StringRes2.SH_NAME);
                case "399001.SZ":  return ResourceUtils2.getString(StringRes2.SZ_NAME);
                case "399006.SZ":  return ResourceUtils2.getString(StringRes2.GEM_NAME);
                case "000300.SH":  return ResourceUtils2.getString(StringRes2.CSI_300_NAME);
                case "DJI.GI":     return ResourceUtils2.getString(StringRes2.DJIA_NAME);
                case "IXIC.GI":    return ResourceUtils2.getString(StringRes2.NASDAQ_NAME);
                case "SPX.GI":     return ResourceUtils2.getString(StringRes2.P500_NAME);
                case "HSI.HI":     return ResourceUtils2.getString(StringRes2.HSI_NAME);
                case "HSCEI.HI":   return ResourceUtils2.getString(StringRes2.HSCEI_NAME);
                case "HSCCI.HI":   return ResourceUtils2.getString(StringRes2.HSCCI_NAME);
                default: {
                    String secName = FundCodeUtil.getSecInfo(stockCode).shortName;
                    // A null or empty short name is returned as it is, without the replace.
                    if (!TextUtils.isEmpty(secName))
                        secName = secName.replace(ResourceUtils2.getString(StringRes2.zhishu), "");
                    return secName;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /** The security's name for the pages the toolbars open (getIndexName). */
    public static String getStockName(String stockCode) {
        return getIndexName(stockCode);
    }

    /** An addition to the watchlist was asked: the group tip is due (setPendingAddToGroup). */
    public void notifyRalraTorChanged() {
        setPendingAddToGroup();
    }

    /** Ends an addition to the watchlist: the group tip (showAddedToGroupTip). */
    public void finishAction() {
        showAddedToGroupTip();
    }

    public void setPendingAddToGroup() {
        try {
            this.pendingAddToGroup = true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Shows "already added to" followed by the current group's name in quotes, but only when a
     * group is current and an addition is pending. The flag is cleared after showing, so one
     * addition gives one tip.
     */
    public void showAddedToGroupTip() {
        try {
            SelfGroup group = ralraTorService.getCurrentGroup();
            if (group != null && pendingAddToGroup) {
                String text = ResourceUtils2.getString(StringRes2.already_add_to) + "\"" + group.sectorName + "\"";
                if (tipDialog == null) {
                    // The dialog is bound to the container's context and stockCode on first use.
                    tipDialog = new TipDialog(container.getContext(), stockCode);
                }
                tipDialog.show(text);
                pendingAddToGroup = false;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Scales the source evenly so it covers the target box, centres it and crops the overflow. For
     * example, 1080×1620 to 600×600 gives scale = max(0.556, 0.370) = 0.556 and a 600×900 image
     * with dy = -150, so the middle 600 rows are kept. A null source or any error returns null.
     */
    public final Bitmap centerCropBitmap(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null) return null;

        try {
            int sourceWidth  = source.getWidth();
            int sourceHeight = source.getHeight();

            // 计算缩放比例
            float scale = Math.max(
                    (float) targetWidth / sourceWidth,
                    (float) targetHeight / sourceHeight
            );

            // 计算缩放后的尺寸
            float scaledWidth  = sourceWidth  * scale;
            float scaledHeight = sourceHeight * scale;

            // 计算居中偏移量
            float dx = (targetWidth  - scaledWidth)  / 2;
            float dy = (targetHeight - scaledHeight) / 2;

            // 创建缩放和裁剪矩阵
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(dx, dy);

            // 创建目标Bitmap（保持与原Bitmap相同的配置）
            Bitmap.Config configBitmap = source.getConfig() != null
                    ? source.getConfig()
                    : Bitmap.Config.ARGB_8888;

            Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, configBitmap);
            Canvas canvas = new Canvas(result);
            // FILTER_BITMAP_FLAG smooths pixels when the matrix scales the source.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

            canvas.drawBitmap(source, matrix, paint);

            return result;

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * 分享二维码
     */
    public void shareQrCode() {
        // Starts the QR share chain. The loading indicator shows first, and the generated bitmap
        // goes to onBitmapCaptured and from there into the quote request.
        try {
            QrCodeParams params = new QrCodeParams();
            params.type = 1;
            params.windCode = stockCode;
            params.source = F5StatKeys.SOURCE;
            showLoading();
            QrCodeHelper.generate(params, this::onBitmapCaptured);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Primary and secondary share types get the stock's ShareConfig and WeChat plus Moments as
     * extra channels. Other types get neither and pass null extra channels. The popup is posted to
     * the UI thread, so callers may reach here from any thread.
     */
    public final void doShare(MiniProgramShareModel miniModel, String content, View longCaptureView, Bitmap nestedBitmap) {
        try {
            ShareImageContent shareContent;
            ShareChannelEnum[] channelEnums;
            if (SecTypeChecks.isPrimaryShareType(stockType) || SecTypeChecks.isSecondaryShareType(stockType)) {
                ShareConfig config = ShareItems.getConfig(stockCode);
                channelEnums = new ShareChannelEnum[]{ShareChannelEnum.SHARE_WECHAT, ShareChannelEnum.SHARE_WECHAT_MOMENTS};
                shareContent = new ShareImageContent.Builder()
                        .setContent(content)
                        .setConfig(config)
                        .setLongCaptureView(longCaptureView)
                        .setBitmap(nestedBitmap)
                        .setMiniProgramModel(miniModel)
                        .build();
            } else {
                channelEnums = null;
                shareContent = new ShareImageContent.Builder()
                        .setContent(content)
                        .setLongCaptureView(longCaptureView)
                        .setBitmap(nestedBitmap)
                        .setMiniProgramModel(miniModel)
                        .build();
            }
            ToolBarShare self = this;
            ShareChannelEnum[] finalChannels = channelEnums;
            ShareImageContent finalShareContent = shareContent;
            ThreadUtils.runOnUiThread(() -> self.showSharePopup(finalChannels, finalShareContent));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Encodes JPEG at quality 100, then retries at 90, 80 … 10 while the result exceeds 131072
     * bytes (128 KB); quality 10 is the last try. If it is still too large, the image is
     * centre-cropped to 600×600 and passed to compressToSize with the same limit. If cropping
     * fails the oversize bytes are returned, and any error returns null.
     */
    public final byte[] compressToJpeg(Bitmap longBitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            longBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            int quality = 100;
            byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
            while (bitmapBytes.length > 128.0 * 1024 && quality > 10) {
                quality -= 10;
                byteArrayOutputStream = new ByteArrayOutputStream();
                longBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                bitmapBytes = byteArrayOutputStream.toByteArray();
            }
            if (bitmapBytes.length > 128.0 * 1024) {
                // 居中裁剪
                longBitmap = centerCropBitmap(longBitmap, 600, 600);
                if (longBitmap != null) {
                    bitmapBytes = compressToSize(longBitmap, 128 * 1024);
                }
            }
            return bitmapBytes;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Reuses one stream, resetting it before each encode, and steps quality 100, 90 … 10. The loop
     * stops at the first size within targetSize or after the quality-10 try, so the result can
     * still exceed the limit.
     */
    public final byte[] compressToSize(Bitmap longBitmap, int targetSize) {
        try {
            ByteArrayOutputStream imgByteArrayOutputStream = new ByteArrayOutputStream();
            int compressQuality = 100;
            do {
                imgByteArrayOutputStream.reset();
                longBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, imgByteArrayOutputStream);
                compressQuality -= 10;
            } while (imgByteArrayOutputStream.toByteArray().length > targetSize && compressQuality > 0);
            return imgByteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Callback for the QR bitmap: hands the bitmap to the quote request, which shares it once a
     * snapshot arrives.
     */
    public void onBitmapCaptured(Bitmap bitmap) {
        try {
            requestIndicatorData(bitmap);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Posts shareFromTopActivity through ThreadUtil with the arguments reordered: changeValue
     * becomes its indicatorValue, longCaptureView its captureView, shouldAppendIndicator its
     * isIndicator and indicator its title. Called from showIndicator, this gives the price text as
     * content, the range text as indicatorValue, no capture view, isIndicator false and the
     * percent_change label as title.
     */
    public void postShare(View longCaptureView, String content, String indicator, String changeValue, boolean shouldAppendIndicator, Bitmap longBitmap) {
        try {
            ToolBarShare self = this;
            ThreadUtil.post(() -> self.shareFromTopActivity(content, changeValue, longCaptureView, shouldAppendIndicator, indicator, longBitmap));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Only works when the container's context is an Activity; any other context fails the cast,
     * and the error is logged.
     */
    public void applyPushAnimation() {
        try {
            Activity activity = (Activity) container.getContext();
            if (activity != null) {
                activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Percent-encodes the web URL as UTF-8, restores the listed escapes such as %7E back to their
     * plain characters, and embeds the result as the url query of the mini-program webView page.
     * If encoding throws, the unencoded URL is embedded instead.
     */
    public final String buildMiniProgramPath() {
        try {
            String url = buildWebUrl();
            String str;
            try {
                str = URLEncoder.encode(url, "UTF-8")
                        .replace("%2D", "-")
                        .replace("%2E", ".")
                        .replace("%5F", "_")
                        .replace("%7E", "~");
                str = String.format("pages/webView/index?url=%s", str);
            } catch (Exception e) {
                e.printStackTrace();
                str = String.format("pages/webView/index?url=%s", url);
            }
            return str;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Finds a chart view to snapshot, renders it into a 1080×1080 JPEG and passes the bytes to
     * callback. A non-null chartView wins. Otherwise, when the window has the nested trend view,
     * that view is captured, after the level-2 panel is hidden if it is showing. Otherwise the
     * first found of the other chart ids is used, and if none exists a share-denied toast is shown
     * and callback never runs.
     */
    public final void captureAndCallback(String content, String indicatorValue,
                                         View chartView, boolean isIndicator, ImageBytesCallback callback) {
        try {
            Activity activity = (Activity) this.container.getContext();
            if (activity == null) return;
            try {
                // Every lookup searches the activity's whole window, so the views can come from
                // anywhere in it; an id not found gives null.
                View level1Root  = activity.getWindow().getDecorView().getRootView();
                View nestedTrend = level1Root.findViewById(ViewIds.trendView);
                View fiveTrend   = level1Root.findViewById(ViewIds.fiveTrendView);
                View kline       = level1Root.findViewById(ViewIds.klineView);
                View fundNav     = level1Root.findViewById(ViewIds.fundTrendView);
                View perform     = level1Root.findViewById(ViewIds.chart_fund_perform);
                View fiveDay     = level1Root.findViewById(ViewIds.retraceTrendView);
                View level2      = level1Root.findViewById(ViewIds.level2HandicapView);
                View moreTrend   = level1Root.findViewById(ViewIds.chart_compose);
                // 找到第一个非 null 的图表 View
                View captureView = Stream.of(chartView, fiveTrend, kline, fundNav, perform, fiveDay, moreTrend)
                        .filter(Objects::nonNull).findFirst().orElse(null);
                // nestedTrend is left out of the stream so it can be handled here. When it exists
                // and chartView is null, this branch runs even if other chart views also exist.
                if (nestedTrend != null && chartView == null) {
                    if (level2 != null) {
                        LogHelper.d("sharetrace", "===========width1=" + nestedTrend.getWidth());
                        // With the level-2 panel visible, the listener is added first and the
                        // panel is then set GONE. The next layout pass, where the trend view has
                        // the freed space, triggers the capture. The panel is then shown again,
                        // and the listener removes itself so it fires once.
                        if (level2.getVisibility() == View.VISIBLE) {
                            nestedTrend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        doShareView(ToolBarShare.this, nestedTrend, content, indicatorValue, isIndicator, callback);
                                        if (level2 != null) {
                                            level2.setVisibility(View.VISIBLE);
                                        }
                                        nestedTrend.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare$1", e);
                                    }
                                }
                            });
                            level2.setVisibility(View.GONE);
                        } else {
                            captureView(nestedTrend, content, indicatorValue, isIndicator, callback);
                        }
                    } else {
                        captureView(nestedTrend, content, indicatorValue, isIndicator, callback);
                    }
                } else if (captureView != null) {
                    Bitmap captureBitmap;
                    // The drawing cache is copied before it is disabled and destroyed, because
                    // destroying it recycles the cache bitmap; the copy is immutable. These are
                    // the same steps as in captureView below.
                    captureView.setDrawingCacheEnabled(true);
                    captureView.buildDrawingCache();
                    Bitmap drawingCache = captureView.getDrawingCache();
                    captureBitmap = drawingCache != null ? drawingCache.copy(drawingCache.getConfig(), false) : null;
                    captureView.setDrawingCacheEnabled(false);
                    captureView.destroyDrawingCache();
                    if (captureBitmap == null) return;
                    Bitmap headerBitmap = addHeader(captureBitmap, content, indicatorValue, isIndicator);
                    if (headerBitmap == null) return;
                    int imgWidth  = headerBitmap.getWidth();
                    int imgHeight = headerBitmap.getHeight();
                    // The scale is the smaller of the width and height ratios, so the image fits
                    // inside 1080×864, and smaller images are enlarged. For example, 2160×1440
                    // gives min(0.5, 0.6) = 0.5 and a 1080×720 image at left 0, top 0, leaving the
                    // lower 360 rows as background.
                    int canvasSize = 1080;
                    int maxHeight  = (int) (canvasSize * 0.8f); // 最大高度为864
                    // 计算缩放比例
                    float scale = Math.min((float) canvasSize / imgWidth, (float) maxHeight / imgHeight);
                    int scaledWidth  = (int) (imgWidth  * scale);
                    int scaledHeight = (int) (imgHeight * scale);
                    // 创建canvasSize*canvasSize的背景
                    Bitmap finalBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(finalBitmap);
                    canvas.drawColor(ResourceUtils2.getThemeColor(ColorIds.black, ColorIds.white));
                    // 计算图片居中位置
                    int left = (canvasSize - scaledWidth) / 2;  // 水平居中
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(headerBitmap, scaledWidth, scaledHeight, true);
                    // The image is centred horizontally but pinned to the top edge; the rest of
                    // the square keeps the theme colour.
                    canvas.drawBitmap(scaledBitmap, left, 0, null);
                    if (callback != null) {
                        // callback receives null when compression fails.
                        callback.onBytesReady(compressToJpeg(finalBitmap));
                    }
                } else {
                    ToastUtils2.show(ResourceUtils2.getString(StringRes2.f5_detail_share_denied));
                }
            } catch (Exception e) {
                // On an exception the level-2 panel is made visible again, so a failed capture
                // does not leave it hidden.
                e.printStackTrace();
                try {
                    View root  = activity.getWindow().getDecorView().getRootView();
                    View level2 = root.findViewById(ViewIds.level2HandicapView);
                    if (level2 != null) level2.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * 辅助工具：拼 URL
     */
    public String buildWebUrl() {
        try {
            // Codes ending in OF use the fund route and all other codes use the stock route. The
            // code goes into sitename, followed by fixed openid and source parameters. A null
            // stockCode throws, and the method returns null.
            StringBuilder webUrl = new StringBuilder("https://m.quotes.example/mobwftweb/QS/#/");
            if (stockCode.endsWith("OF")) {
                webUrl.append("fund");
            } else {
                webUrl.append("stock");
            }
            webUrl.append("?sitename=").append(stockCode);
            webUrl.append("&openid=YOUR_OPEN_ID");
            webUrl.append("&source=2");
            return webUrl.toString();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
            return null;
        }
    }

    /**
     * Creates a one-shot quote callback for stockCode, resets indicatorReceived and registers for
     * three indicator fields. The first push that holds a snapshot for stockCode is used: the
     * items under keys 81 and 3 become the range and price texts, the share continues through
     * ThreadUtil.post, and the callback unregisters itself.
     */
    public final void requestIndicatorData(Bitmap bitmap) {
        try {
            indicatorCallback = new F5SpeedManager.QuoteCallback() {
                private boolean received = false;

                @Override
                public void onCallBack(Map<String, IndicatorSnapshot> map) {
                    // A null map is ignored and the callback stays registered for a later push.
                    if (map == null) return;
                    try {
                        try {
                            // A push without an entry for this code is skipped, and the callback
                            // waits for the next one.
                            IndicatorSnapshot snapshot = map.get(stockCode);
                            if (snapshot == null) return;
                            // received guards this callback alone; pushes that arrive before the
                            // unregister takes effect are dropped.
                            if (received) return;
                            received = true;
                            setIndicatorReceived(ToolBarShare.this, true);
                            IndicatorItem rangeItem = snapshot.indicators.get(81);
                            IndicatorItem priceItem = snapshot.indicators.get(3);
                            ThreadUtil.post(() -> this.showIndicator(rangeItem, priceItem, bitmap));
                            F5SpeedManager.getInstance().unregister(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare$2", e);
                    }
                }

                public final void showIndicator(IndicatorItem rangeItem, IndicatorItem priceItem, Bitmap bitmap) {
                    try {
                        // The range text gets two decimals and a % sign and the price text two
                        // decimals; a missing item shows --.
                        String rangeText = rangeItem  != null ? NumberFormatter.format(rangeItem.indValue,  2) + "%" : "--";
                        String priceText = priceItem != null ? NumberFormatter.format(priceItem.indValue, 2) : "--";
                        postShare(null, priceText, ResourceUtils2.getString(StringRes2.percent_change), rangeText, false, bitmap);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare$2", e);
                    }
                }
            };
            // Reset after the new callback exists and before registering, so the flag reflects
            // only this request.
            indicatorReceived = false;
            F5SpeedManager.getInstance().register(
                    new String[]{stockCode},
                    new int[]{81, 3, 136},
                    indicatorCallback);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Same capture as the fallback branch of captureAndCallback, but for a view the caller
     * chooses. A null view, an empty drawing cache or a failed header ends the method without
     * calling callback.
     */
    public final void captureView(View capturedView, String content, String indicatorValue,
                                  boolean isIndicator, ImageBytesCallback callback) {
        try {
            LogHelper.d("sharetrace", "===========width3=" + capturedView.getWidth());
            Bitmap captureBitmap;
            capturedView.setDrawingCacheEnabled(true);
            capturedView.buildDrawingCache();
            Bitmap drawingCache = capturedView.getDrawingCache();
            captureBitmap = drawingCache != null ? drawingCache.copy(drawingCache.getConfig(), false) : null;
            capturedView.setDrawingCacheEnabled(false);
            capturedView.destroyDrawingCache();
            if (captureBitmap == null) return;
            Bitmap headerBitmap = addHeader(captureBitmap, content, indicatorValue, isIndicator);
            if (headerBitmap == null) return;
            int imgWidth  = headerBitmap.getWidth();
            int imgHeight = headerBitmap.getHeight();
            // Same fitting as in captureAndCallback. For example, 540×1200 gives min(2, 0.72) =
            // 0.72, about 388×864, drawn at left (1080-388)/2 = 346.
            int canvasSize = 1080;
            int maxHeight  = (int) (canvasSize * 0.8f); // 最大高度为864
            // 计算缩放比例
            float scale = Math.min((float) canvasSize / imgWidth, (float) maxHeight / imgHeight);
            int scaledWidth  = (int) (imgWidth  * scale);
            int scaledHeight = (int) (imgHeight * scale);
            // 创建canvasSize*canvasSize的背景
            Bitmap finalBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawColor(ResourceUtils2.getThemeColor(ColorIds.black, ColorIds.white));
            // 计算图片居中位置
            int left = (canvasSize - scaledWidth) / 2;  // 水平居中
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(headerBitmap, scaledWidth, scaledHeight, true);
            canvas.drawBitmap(scaledBitmap, left, 0, null);
            if (callback != null) {
                callback.onBytesReady(compressToJpeg(finalBitmap));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Six fixed channels always appear, and the channelEnums from doShare add extras or are null.
     * The interceptor and listener below handle taps on a channel.
     */
    public final void showSharePopup(ShareChannelEnum[] channelEnums, ShareImageContent shareImageContent) {
        try {
            ShareDialogBuilder.with((Activity) container.getContext())
                    .setChannels(
                            ShareChannelEnum.SHARE_IWIND,
                            ShareChannelEnum.SHARE_WECHAT,
                            ShareChannelEnum.SHARE_WECHAT_MOMENTS,
                            ShareChannelEnum.SHARE_SINA_WEIBO,
                            ShareChannelEnum.SHARE_ALBUM,
                            ShareChannelEnum.SHARE_LONG_GRAPH)
                    .setExtraChannels(channelEnums)
                    .setShareContent(shareImageContent)
                    .setPopupType(SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW)
                    .setInterceptor(shareInterceptor)
                    .setShareListener(shareListener)
                    .show();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Returns true only for the SHARE_IWIND channel when both ChatPermission checks pass;
     * checkLimit runs only after checkAccess passes. In that case it launches
     * DeleteFriendRequestModel from the application context with the code and the STOCK sub-type.
     * Every other channel, and any error, returns false.
     */
    public final ShareInterceptor shareInterceptor = new ShareInterceptor() {
        @Override
        public boolean intercuptEvent(ShareChannelEnum shareChannelEnum) {
            try {
                if (shareChannelEnum == ShareChannelEnum.SHARE_IWIND &&
                        ChatPermission.checkAccess(true, ResourceUtils2.getString(StringRes2.im_chat_temp102)) &&
                        ChatPermission.checkLimit(100L, true, ResourceUtils2.getString(StringRes2.im_chat_temp103))) {
                    Context mContext = AppContextHolder.getContext();
                    DeleteFriendRequestModel.launch(mContext, new Pair<>(stockCode, FunSubType.STOCK.getSubType()));
                    return true;
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare$3", e);
            }
            return false;
        }
    };

    /**
     * Each share logs a per-channel event for WeChat, Moments, Sina Weibo or SHARE_IWIND; other
     * channels log none. It then logs one f5Share event, which carries the key/value pair as a
     * parameter only when both are non-empty.
     */
    public final ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(ShareChannelEnum shareChannelEnum, String paramKey, String paramValue) {
            try {
                if (shareChannelEnum == ShareChannelEnum.SHARE_WECHAT) {
                    UserActionTracker.track(EventNames.f5ShareWx);
                } else if (shareChannelEnum == ShareChannelEnum.SHARE_WECHAT_MOMENTS) {
                    UserActionTracker.track(EventNames.f5ShareFriend);
                } else if (shareChannelEnum == ShareChannelEnum.SHARE_SINA_WEIBO) {
                    UserActionTracker.track(EventNames.f5ShareWeibo);
                } else if (shareChannelEnum == ShareChannelEnum.SHARE_IWIND) {
                    UserActionTracker.track(EventNames.f5ShareIwind);
                }
                if (!TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)) {
                    UserActionTracker.track(EventNames.f5Share, new SkyUserAction.ParamItem(paramKey, paramValue));
                } else {
                    UserActionTracker.track(EventNames.f5Share);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare$4", e);
            }
        }
    };

    /**
     * Builds the mini-program model from the path of buildMiniProgramPath, a title made of display
     * name, space, title, colon and detail, the web URL and shotBytes. For example, detail 1.23%
     * gives "<name> <title>:1.23%". It then hands the model to doShare.
     */
    public final void shareWithModel(String title, String detail, String content,
                                     View longCaptureView, Bitmap nestedBitmap, byte[] shotBytes) {
        try {
            MiniProgramShareModel shareModel = new MiniProgramShareModel(
                    buildMiniProgramPath(),
                    FundCodeUtil.getDisplayName(stockCode) + " " + title + ":" + detail,
                    buildWebUrl(),
                    "", shotBytes, "YOUR_MINI_PROGRAM_ID");
            doShare(shareModel, content, longCaptureView, nestedBitmap);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Uses the top activity's long-capture view only when that activity is a RootWindActivity. The
     * text returned by requestShareText becomes the share content, while title and indicatorValue
     * form the model title.
     */
    public final void captureActivityScreenshot(Activity topActivity, String content, String indicatorValue,
                                                View captureView, boolean isIndicator,
                                                String title, Bitmap nestedBitmap,
                                                String indicatorText) {
        try {
            View longCaptureView = topActivity instanceof RootWindActivity
                    ? ((RootWindActivity) topActivity).getLongCaptureView()
                    : null;
            captureAndCallback(content, indicatorValue, captureView, isIndicator, shotBytes ->
                    shareWithModel(title, indicatorValue, indicatorText, longCaptureView, nestedBitmap, shotBytes));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    /**
     * Share text is requested from the current top activity, which may differ from the container's
     * activity; the capture itself still searches the container's activity window.
     */
    public final void shareFromTopActivity(String content, String indicatorValue,
                                           View captureView, boolean isIndicator,
                                           String title, Bitmap nestedBitmap) {
        try {
            Activity topActivity = ActivityUtils.getTopActivity();
            ActivityShareHelper.requestShareText(topActivity, false, indicatorText ->
                    captureActivityScreenshot(topActivity, content, indicatorValue,
                            captureView, isIndicator, title, nestedBitmap, indicatorText));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolBarShare", e);
        }
    }

    // ======== inner classes / interfaces ========

    public interface ImageBytesCallback { void onBytesReady(byte[] bytes); }

}
