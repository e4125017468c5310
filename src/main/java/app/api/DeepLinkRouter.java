/*
 * Turns deep-link strings, and ids or signs, into navigation calls on LiveRouter's navigator.
 * handleDeepLink finds the target by substring checks, reads query values with
 * EdbDetailFetcher.parseQuery, and passes the value to one of four open methods. Each open method
 * navigates at once when the value is all digits. Otherwise it asks resolveAnalystId to decode the
 * sign through SignDecodeService, and navigates from that callback on the main thread. Empty
 * values, failed parses and failed decodes end without navigation and without error.
 */
package app.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import callback.ResultCallback;

import transform.ResponseTransform;

import network.ApiFactory;

import schedulers.IoScheduler;

import observer.ResponseObserver;

import router.LiveRouter;

import service.SignDecodeService;

import util.EdbDetailFetcher;

import mainthread.MainSchedulers;

public class DeepLinkRouter {

    public static void openAnchorDetail(final Context mContext, String sign) {
        if (TextUtils.isEmpty(sign)) return;
        // An all-digit value is used directly as the id. A digit string beyond int range, for
        // example "3000000000", makes Integer.valueOf throw; the catch drops it, so nothing opens
        // and no decode is tried.
        if (TextUtils.isDigitsOnly(sign)) {
            try {
                int anchorId = Integer.valueOf(sign);
                LiveRouter.getInstance().getNavigator().goAnchorDetail(mContext, anchorId,false);
            } catch (Exception e) {
            }
            return;
        }
        // Non-numeric signs are decoded remotely. Navigation happens later, in the callback, only
        // if the decode yields a valid int.
        resolveAnalystId(sign, new ResultCallback<Integer>() {
            @Override
            public void call(Integer anchorId) {
                LiveRouter.getInstance().getNavigator().goAnchorDetail(mContext, anchorId,false);
            }
        });
    }

    /**
     * 分析师详情
     */
    public static void openAnalystDetail(final Context mContext, String sign) {
        if (TextUtils.isEmpty(sign)) return;
        if (TextUtils.isDigitsOnly(sign)) {
            try {
                int speakerId = Integer.valueOf(sign);
                LiveRouter.getInstance().getNavigator().goAnalystDetail(mContext, speakerId);
            } catch (Exception e) {
            }
            return;
        }
        // The same decode path serves all four targets; only the navigator call differs.
        resolveAnalystId(sign, new ResultCallback<Integer>() {
            @Override
            public void call(Integer speakerId) {
                LiveRouter.getInstance().getNavigator().goAnalystDetail(mContext, speakerId);
            }
        });
    }

    /**
     * 直播间
     */
    public static void openLiveRoom(final Context mContext, String sign, final String pageSource) {
        if (TextUtils.isEmpty(sign)) return;
        if (TextUtils.isDigitsOnly(sign)) {
            try {
                LiveRouter.getInstance().getNavigator().goLiveRoom(mContext, Integer.parseInt(sign), pageSource);
            } catch (Exception e) {
            }
            return;
        }
        resolveAnalystId(sign, new ResultCallback<Integer>() {
            @Override
            public void call(Integer liveId) {
                LiveRouter.getInstance().getNavigator().goLiveRoom(mContext, liveId, pageSource);
            }
        });
    }

    /**
     * 专栏详情
     */
    public static void openColumnDetail(final Context mContext, String sign) {
        if (TextUtils.isEmpty(sign)) return;
        if (TextUtils.isDigitsOnly(sign)) {
            try {
                // Both branches build the same bundle: the numeric "id" plus an empty "addTime".
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(sign));
                bundle.putString("addTime", "");
                LiveRouter.getInstance().getNavigator().goColumnDetail(mContext, bundle);
            } catch (Exception e) {
            }
            return;
        }
        resolveAnalystId(sign, new ResultCallback<Integer>() {
            @Override
            public void call(Integer columnId) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", columnId);
                bundle.putString("addTime", "");
                LiveRouter.getInstance().getNavigator().goColumnDetail(mContext, bundle);
            }
        });
    }

    /**
     * 通过接口把非数字的sign解析成数字id，解析成功后回调
     */
    public static void resolveAnalystId(String sign, final ResultCallback<Integer> callback) {
        // The decode request is subscribed on the IO scheduler and observed on the main thread, so
        // callbacks that navigate run on the UI thread. ResponseTransform then turns the response
        // into the plain id string.
        ApiFactory.INSTANCE.create(SignDecodeService.class)
                .decode(sign)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .compose(new ResponseTransform<String>())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onNext(String idString) {
                        // The callback fires only when the decoded string is non-empty, all digits
                        // and fits in an int. Otherwise the request ends silently. A null callback
                        // is tolerated.
                        if (TextUtils.isEmpty(idString)) return;
                        if (!TextUtils.isDigitsOnly(idString)) return;
                        try {
                            int idInt = Integer.valueOf(idString);
                            if (callback != null) callback.call(idInt);
                        } catch (Exception e) { }
                    }
                });
    }

    /**
     * 通用跳转函数：参数是一个通用跳转链接。可识别的跳转链接：
     *  1. liveRoom?sign={直播间sign}&page_source={跳转链接来源标记} 直播间
     *  2. speakerDetail?speakerSign={speakerSign} 分析师详情
     *  3. columnDetail?sign={columnSign} 或 columnDetail?columnSign={columnSign} 专栏详情
     *  4. anchorDetail?sign= / anchorSign= / anchorId= 专家详情
     * @return true表示已识别链接并发起跳转
     */
    public static boolean handleDeepLink(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) return false;
        // 直播间
        if (deepLink.contains("liveRoom?") && deepLink.contains("sign=")) {
            Map<String, String> params = EdbDetailFetcher.parseQuery(deepLink);
            // A substring check on "sign=" also matches keys such as "columnSign=", so the parsed
            // map may still lack "sign". In that case the link is reported as not handled.
            if (!params.containsKey("sign")) return false;
            String liveSign = params.get("sign");
            // page_source is optional and is passed through unchanged.
            String channelSource = params.get("page_source");
            openLiveRoom(context, liveSign, channelSource);
            return true;
        }

        // 专栏详情
        if (deepLink.contains("columnDetail?")) {
            if (deepLink.contains("sign=") || deepLink.contains("columnSign=")) {
                Map<String, String> params = EdbDetailFetcher.parseQuery(deepLink);
                String columnSign = "";
                if (params.containsKey("sign")) columnSign = params.get("sign");
                // If both keys are present, columnSign overrides sign.
                if (params.containsKey("columnSign")) columnSign = params.get("columnSign");
                openColumnDetail(context, columnSign);
                return true;
            }
        }

        // 专家详情
        if (deepLink.contains("anchorDetail?")) {
            if (deepLink.contains("sign=") || deepLink.contains("anchorId=") || deepLink.contains("anchorSign=")) {
                Map<String, String> params = EdbDetailFetcher.parseQuery(deepLink);
                String anchorSign = "";
                if (params.containsKey("sign")) anchorSign = params.get("sign");
                if (params.containsKey("anchorSign")) anchorSign = params.get("anchorSign");
                // Precedence is anchorId, then anchorSign, then sign. True is returned once the
                // marker is found, even when the chosen value is empty and openAnchorDetail then
                // does nothing.
                if (params.containsKey("anchorId")) anchorSign = params.get("anchorId");
                openAnchorDetail(context, anchorSign);
                return true;
            }
        }

        // 分析师详情
        if (deepLink.contains("speakerDetail?")) {
            // Only speakerSign= admits the link, although a plain sign key is read too;
            // speakerSign takes precedence when both exist.
            if (deepLink.contains("speakerSign=")) {
                Map<String, String> params = EdbDetailFetcher.parseQuery(deepLink);
                String speakerSign = "";
                if (params.containsKey("sign")) speakerSign = params.get("sign");
                if (params.containsKey("speakerSign")) speakerSign = params.get("speakerSign");
                openAnalystDetail(context, speakerSign);
                return true;
            }
        }

        // The link matched no recognised target, so nothing was opened.
        return false;
    }
}
