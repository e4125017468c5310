/*
 * Turns free text into clickable keyword highlights and opens the web page for a chosen keyword.
 * recognizeKeyWords first looks for a cached keyword named exactly like the whole text. Otherwise
 * it posts the text to the smart-search service through fetchKeyWordMatches, finds each returned
 * keyword in the text, and returns the matches sorted by offset as a string via
 * SmartKeyWord.toString. buildHighlightedText wraps each match in a KeyWordSpan with an icon and
 * colours. A tap ends in launchKeyWordWebView, which picks a URL template by site configuration
 * and keyword type. The last-click stamp is process-wide static state.
 */
package app.wind.recognition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import base.config.RtcConfig;

import logging.Logger2;

import res.DrawableIds;

import com.blankj.util.LanguageUtils;
import com.selmetix.lib.active.smartwind.data.SmartKeyWord;
import com.selmetix.lib.active.smartwind.data.SmartKeyWordApi2;
import com.selmetix.lib.pui.CenterAlignImageSpan;

import result.ResultCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import response.ResponseReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import router.LiveRouter;

import text.StringHelper;

import channel.ChannelInfo;

import network.HttpClientHolder;

import keyword.KeyWordRepository;

import res.ColorIds;

/**
 * 智能识别
 */
public class RecognitionHelper {

    /**
     * URL templates, decoded once at class load and filled by String.format in the buildUrl
     * methods; the argument order differs per template, as each call below shows.
     */
    public static final String formatMainSite = StringHelper.decode("");
    public static final String formatTestSite = StringHelper.decode("");

    public static final String formatSuffix = StringHelper.decode("");
    public static final String formatHeadA = StringHelper.decode("");
    public static final String formatHeadB = StringHelper.decode("");
    public static final String formatHeadC = StringHelper.decode("");
    public static final String formatHeadD = StringHelper.decode("");
    public static final String formatHeadE = StringHelper.decode("");

    public static final String formatTypeTen = StringHelper.decode("");
    public static final String formatTypeTwo = StringHelper.decode("");
    public static final String formatTypeNine = StringHelper.decode("");

    public static final String formatTypeFour = StringHelper.decode("");

    public static final String formatSearchMatch = StringHelper.decode("");

    /**
     * Epoch milliseconds of the last accepted keyword tap, shared by all KeyWordSpan instances;
     * the initial 0 lets the first tap through.
     */
    public static double lastClickTime = 0;

    public static double getLastClickTime() {
        return lastClickTime;
    }

    /**
     * Stores the stamp and returns the same value it was given.
     */
    public static double setLastClickTime(double lastClickTime) {
        RecognitionHelper.lastClickTime = lastClickTime;
        return lastClickTime;
    }

    /**
     * Entry point for taps and for the permission callback; keyWordName becomes the page title.
     */
    public static void openKeyWordPage(Context context, SmartKeyWord keyWord, String keyWordName) {
        launchKeyWordWebView(context, keyWord, keyWordName);
    }

    /**
     * Converts a table number from the search service into a keyword type; see mapTableType for
     * the table.
     */
    public static int tableToKeyWordType(int table) {
        return mapTableType(table);
    }

    /**
     * Tables 1, 5 and 6 collapse to type 6, table 4 gives 2, 8 gives 9, 9 gives 10 and 10 gives
     * 11; any other table keeps its number, e.g. table 3 stays type 3. The resulting types select
     * the URL template in buildUrl and the code in getSpanTypeCode.
     */
    public static int mapTableType(int table) {
        int type;
        switch (table) {
            case 1:
                type = 6;
                break;
            case 4:
                type = 2;
                break;
            case 5:
                type = 6;
                break;
            case 6:
                type = 6;
                break;
            case 8:
                type = 9;
                break;
            case 9:
                type = 10;
                break;
            case 10:
                type = 11;
                break;
            default:
                type = table;
                break;
        }
        return type;
    }

    /**
     * Gives the text for a service error code: only 300300 has non-empty text (the invalid session
     * message), and every other code gives an empty string.
     */
    public static String errorMessageFor(int error) {
        switch (error) {
            case 300300:
                return "sessionId无效";
            case 300302:
                return "";
        }
        return "";
    }

    /**
     * Main-site URL: types 1, 5, 6, 9 and 11 share one template filled with host then code, while
     * 2, 3 and 4 use formatTypeFour with code before host. Type 10 chooses between
     * formatSearchMatch and the shared template by a suffix test on the upper-cased code. Any
     * other type returns an empty string, which launchKeyWordWebView treats as nothing to open.
     * The timestamp is not used here.
     */
    public static String buildUrlMainSite(String host, String windCode, int keyWordType, String timestamp) {
        String url = "";
        switch (keyWordType) {
            case 1:
            case 5:
            case 6:
            case 9:
            case 11:
                url = String.format(formatMainSite + formatSuffix, host, windCode);
                break;
            case 2:
            case 3:
            case 4:
                url = String.format(formatTypeFour, windCode, host);
                break;
            case 10:
                if (windCode.toUpperCase(Locale.ROOT).endsWith("")) {
                    url = String.format(formatSearchMatch, host, windCode);
                } else {
                    url = String.format(formatMainSite + formatSuffix, host, windCode);
                }
                break;
        }
        return url;
    }

    /**
     * Test-site URL: it follows the main-site table, except that type 11 gets formatHeadD with the
     * timestamp and the suffix branch of type 10 uses formatTypeTen with the timestamp. Unlisted
     * types give an empty string.
     */
    public static String buildUrlTestSite(String host, String windCode, int keyWordType, String timestamp) {
        String url = "";
        switch (keyWordType) {
            case 1:
            case 5:
            case 6:
            case 9:
                url = String.format(formatTestSite + formatSuffix, host, windCode);
                break;
            case 2:
            case 3:
            case 4:
                url = String.format(formatTypeFour, windCode, host);
                break;
            case 10:
                if (windCode.toUpperCase(Locale.ROOT).endsWith("")) {
                    url = String.format(formatTypeTen, host, windCode, timestamp);
                } else {
                    url = String.format(formatTestSite + formatSuffix, host, windCode);
                }
                break;
            case 11:
                url = String.format(formatHeadD, host, windCode, timestamp);
                break;
        }
        return url;
    }

    /**
     * Delegates to the main-site or test-site builder according to RtcConfig; the table below
     * applies only when neither site is configured. launchKeyWordWebView passes the session id as
     * host.
     */
    public static String buildUrl(String host, String windCode, int keyWordType, String timestamp) {

        if (RtcConfig.isMainSite()) {
            return buildUrlMainSite(host, windCode, keyWordType, timestamp);
        } else if (RtcConfig.isTestSite()) {
            return buildUrlTestSite(host, windCode, keyWordType, timestamp);
        }

        String url = "";
        switch (keyWordType) {
            case 1:
            case 5:
            case 6:
                url = String.format(formatHeadB, host, windCode, timestamp);
                break;
            case 9:
                url = String.format(formatTypeNine, host, windCode, timestamp);
                break;
            case 2:
            case 3:
            case 4:
                // Only the code is supplied here, unlike in the site-specific builders, which also
                // pass the host.
                url = String.format(formatTypeFour, windCode);
                break;
            case 10:
                url = String.format(formatTypeTen, host, windCode, timestamp);
                break;
            case 11:
                url = String.format(formatHeadD, host, windCode, timestamp);
                break;
        }
        return url;
    }

    /**
     * Accepts text of two or more characters; null, empty or one-character text is rejected, e.g.
     * "a" fails and "ab" passes.
     */
    public static boolean isValidKeyword(String keyword) {
        if (keyword == null) {
            return false;
        } else {
            if (keyword.length() >= 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the URL from the session id, the keyword's code and its type, then opens it through
     * the router's web-page service with a title header. An empty URL, as for an unlisted type,
     * opens nothing.
     */
    public static void launchKeyWordWebView(Context context, SmartKeyWord keyWord, String keyWordName) {
        String ts = LanguageUtils.isEnglish() ? "" : "";
        String url = buildUrl(ChannelInfo.getSessionId(), keyWord.code, keyWord.type, ts);
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("stock_commom_url", url);
            bundle.putString("fragment_head_title", keyWordName);
            bundle.putBoolean("has_fragment_head", true);
            LiveRouter.getInstance().getWebPageService().openWebPage(context, bundle);
        }
    }

    /**
     * Reports the recognised keywords as one string through callback, or calls error(-1) for
     * invalid text, no matches or a failed request; the network path answers later on another
     * thread.
     */
    public static void recognizeKeyWords(final String keyWords, final ResultCallback<String> callback) {
        if (!isValidKeyword(keyWords)) {
            callback.error(-1, "");
            return;
        }

        // A cached keyword whose name equals the whole text answers at once, with no network
        // request.
        for (SmartKeyWord word : KeyWordRepository.getCachedKeyWords()) {
            if (word.name.equals(keyWords)) {
                resolveKeyWord(word, callback);
                return;
            }
        }

        // Matches arrive longest keyword first, so longer words claim their text ranges before
        // shorter words contained in them.
        fetchKeyWordMatches(keyWords, ChannelInfo.getSessionId(), new ResultCallback<SmartKeyWordApi2>() {

            @Override
            public void call(List<SmartKeyWordApi2> result) {

                if (result == null || result.size() <= 0) {
                    callback.error(-1, "");
                    return;
                }

                List<SmartKeyWord> keywords = new ArrayList<>();
                Map<Integer, Integer> rangeMap = new HashMap<>();
                // Every occurrence of each returned keyword is collected, and rangeMap maps each
                // claimed start offset to its end offset. Example: for the text "ABC ABCD" with
                // results ABCD and then ABC, ABCD claims [4,8) and ABC claims [0,3); the next ABC,
                // at 4, falls inside [4,8) and is skipped, after which no further form is found
                // and the loop breaks.
                for (SmartKeyWordApi2 newKeywords : result) {
                    int index = 0;
                    do {
                        boolean saveing = true;
                        // Tries the keyword as returned, then lower-cased, then upper-cased; the
                        // text itself is never case-folded, so mixed-case text matches only the
                        // exact form.
                        int found = keyWords.indexOf(newKeywords.keyword, index);
                        if (found < 0) {
                            found = keyWords.indexOf(newKeywords.keyword.toLowerCase(), index);
                            if (found < 0) {
                                found = keyWords.indexOf(newKeywords.keyword.toUpperCase(), index);
                                if (found < 0) {
                                    break;
                                }
                            }
                        }

                        //是否已存在，排除重复
                        for (int start : rangeMap.keySet()) {
                            // Only the start offset of the new match is tested against each
                            // half-open claimed range; the search resumes past the match even when
                            // it is skipped.
                            int end = rangeMap.get(start);
                            if (found >= start && found < end) {
                                saveing = false;
                                break;
                            }
                        }

                        //从位点开始，继续查找
                        index = found + newKeywords.keyword.length();

                        //保存
                        if (saveing) {
                            rangeMap.put(found, index);

                            // Offset and length index the original text and are what
                            // buildHighlightedText slices; the type comes from the service table
                            // via mapTableType.
                            SmartKeyWord keyWord = new SmartKeyWord();
                            keyWord.code = newKeywords.windCode;
                            keyWord.length = newKeywords.keyword.length();
                            keyWord.name = newKeywords.name;
                            keyWord.offset = found;
                            keyWord.type = tableToKeyWordType(newKeywords.table);
                            keywords.add(keyWord);
                        }
                    } while (true);
                }

                //排序
                Collections.sort(keywords, new Comparator<SmartKeyWord>() {
                    @Override
                    public int compare(SmartKeyWord keyWord1, SmartKeyWord keyWord2) {
                        // Ascending offset order is what buildHighlightedText needs, since it
                        // walks the text left to right.
                        return Integer.valueOf(keyWord1.offset).compareTo(keyWord2.offset);
                    }
                });
                callback.call(SmartKeyWord.toString(keywords));
            }

            @Override
            public void error(int errCode, String errMsg) {
                // The service code and message are replaced by -1 and an empty message.
                callback.error(-1, "");
            }
        });
    }

    /**
     * Posts the text and the applied language as JSON to the smart-search endpoint, with the
     * session id as a header. The callbacks run on an OkHttp background thread, so any view work
     * needs a thread switch.
     */
    public static <T> void fetchKeyWordMatches(String keyword, String windSessionId, final ResultCallback<SmartKeyWordApi2> callback) {
        // The callback is held weakly; each handler reads the reference and does nothing once it
        // has been cleared.
        final WeakReference<ResultCallback<T>> callbackRef = new WeakReference(callback);

        OkHttpClient httpClient = HttpClientHolder.INSTANCE.getClient();
        JSONObject params = new JSONObject();
        try {
            params.put("key", keyword);
            params.put("", LanguageUtils.getAppliedLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Request request = new Request.Builder().addHeader("windsessionid", windSessionId)
                .url(RtcConfig.getSmartWindUrl("/dataService/smartsearchmatch")).post(body).build();


        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultCallback current = callbackRef.get();
                if (current != null) {
                    current.error(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResultCallback current = callbackRef.get();
                if (current == null) {
                    return;
                }

                // With no response body, neither call nor error is invoked.
                if (response.body() != null) {
                    String responseData = ResponseReader.readString(response);
                    Logger2.d("Dev*RecognitionHelper", " recognition = " + responseData);
                    try {
                        JSONObject result = new JSONObject(responseData);
                        int errCode = result.optInt("code");
                        // Code 0 means success; any other code goes to error with that code and
                        // its errorMessageFor text.
                        if (errCode == 0) {
                            JSONArray dataArray = result.getJSONArray("data");
                            List<SmartKeyWordApi2> keywordsApis = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject item = (JSONObject) dataArray.get(i);
                                SmartKeyWordApi2 keyword = new SmartKeyWordApi2();
                                keyword.keyword = item.optString("keyword");
                                keyword.table = item.optInt("table");
                                JSONObject content = item.getJSONObject("content");
                                keyword.name = content.optString("name");
                                keyword.windCode = content.optString("word");
                                // Entries from table 7 are dropped and never reach
                                // recognizeKeyWords.
                                if (keyword.table != 7) {
                                    keywordsApis.add(keyword);
                                }
                            }

                            Collections.sort(keywordsApis, new Comparator<SmartKeyWordApi2>() {
                                @Override
                                public int compare(SmartKeyWordApi2 o1, SmartKeyWordApi2 o2) {
                                    // Sorts in descending keyword length, e.g. a four-letter
                                    // keyword before a three-letter one; recognizeKeyWords relies
                                    // on this so that longer words claim text first.
                                    return Integer.valueOf(o2.keyword.length()).compareTo(o1.keyword.length());
                                }
                            });
                            current.call(keywordsApis);
                        } else {
                            //error
                            current.error(errCode, errorMessageFor(errCode));
                        }
                    } catch (Exception e) {
                        // Malformed JSON, a non-object array item, or a missing data or content
                        // field lands here and is reported as -1 with the exception message.
                        e.printStackTrace();
                        callback.error(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Maps a keyword type to the code sent as the WFT "type" field: 2, 3 and 4 give 14; 1, 5 and 6
     * give 11; 9 gives 13; 10 gives 12; 11 gives 15; any other type gives 0.
     */
    public static int getSpanTypeCode(int type) {
        int typeCode = 0;
        switch (type) {

            case 2:
            case 3:
            case 4:
                typeCode = 14;
                break;
            case 1:
            case 5:
            case 6:
                typeCode = 11;
                break;
            case 9:
                typeCode = 13;
                break;
            case 10:
                typeCode = 12;
                break;
            case 11:
                typeCode = 15;
                break;
        }

        return typeCode;
    }

    /**
     * 构建KeyWordSpannable
     */
    public static CharSequence buildHighlightedText(final Context context, String message, List<SmartKeyWord> smartKeyWords) {
        // Expects keywords sorted by offset and not overlapping, as recognizeKeyWords produces
        // them; an overlap would repeat text. Any exception, such as an offset past the end of
        // message, returns the plain message without spans.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int lastIndex = 0;
            for (final SmartKeyWord keyWord : smartKeyWords) {
                //记录上次匹配到关键字结尾的后续文本
                if (lastIndex < keyWord.offset) {
                    builder.append(message.substring(lastIndex, keyWord.offset));
                }

                final CharSequence sequence = message.subSequence(keyWord.offset, keyWord.offset + keyWord.length);
                // The two trailing characters are drawn as the icon. For a matched "AB" the string
                // is " AB**", of length 5, so iconPlaceHolder is 3 and the icon covers positions 3
                // to 5.
                SpannableString spannableString = new SpannableString(" " + sequence + "**");//用一个空格站位,添加注释
                final int iconPlaceHolder = spannableString.length() - 2;

                Drawable drawable = context.getResources().getDrawable(DrawableIds.wd_data_pick);

                // Fixed pixel bounds, independent of the text size.
                drawable.setBounds(5, 5, 25, 20);
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                imageSpan.setBackgroundColor(0x88FBF0EE);
                spannableString.setSpan(imageSpan, iconPlaceHolder, iconPlaceHolder + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//注释

                //设置关键字样式
                ForegroundColorSpan associateSpan = new ForegroundColorSpan(context.getResources().getColor(ColorIds.rtc_red));
                // The colour, click and background spans each cover the whole piece, space and
                // icon included, so tapping the icon also opens the keyword.
                spannableString.setSpan(associateSpan, 0, iconPlaceHolder + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置关键字可点击样式
                final ClickableSpan clickableSpan = new KeyWordSpan(keyWord, context, sequence);
                spannableString.setSpan(clickableSpan, 0, iconPlaceHolder + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置背景色
                spannableString.setSpan(new BackgroundColorSpan(0x88FBF0EE), 0, iconPlaceHolder + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(spannableString);
                // Resumes copying after the match in the original text; the added space and icon
                // characters exist only in the builder, so they do not shift later offsets.
                lastIndex = keyWord.offset + keyWord.length;
            }
            //添加最后一段文本
            if (lastIndex < message.length()) {
                builder.append(message.substring(lastIndex));
            }

            return builder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Answers a cached keyword synchronously, in the same string form that recognizeKeyWords
     * produces. For type 2 with a parameter, the code is replaced by the parameter's company code,
     * which changes the passed object.
     */
    public static void resolveKeyWord(SmartKeyWord keyword, ResultCallback<String> callback) {
        List<SmartKeyWord> keywords = new ArrayList<>();
        keywords.add(keyword);
        if (keywords.size() > 0) {
            for (SmartKeyWord keyWord2 : keywords) {
                if (keyWord2.type == 2 && keyWord2.parameter != null) {
                    keyWord2.code = keyWord2.parameter.getCompanycode();
                }
            }
            callback.call(SmartKeyWord.toString(keywords));
            return;
        }
        callback.error(-1, "");
    }
}
