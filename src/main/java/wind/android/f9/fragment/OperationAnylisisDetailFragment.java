/*
 * Fetches an operation-analysis text from a link passed in the activity intent and lets the user
 * switch between that text and a machine translation of it. initViews reads the link and sets the
 * toggle label from the app language, then calls loadDetailData. Its callback stores the first
 * data element in originalText and posts updateContentView, which cleans the text and shows either
 * version. A translation run splits originalText into short segments, groups them five per
 * request, and sends the requests one after another through translateBatch. Each outcome is
 * recorded by storeTranslationResult, and buildTranslatedText rebuilds the full text, using
 * original segments wherever a batch produced nothing.
 */
package wind.android.f9.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.util.AppLanguageUtils;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.ResourceUtils2;
import app.config.JsonUtils2;

import res.MiddlewareResourceIds;
import res.IdRes2;
import res.LayoutRes2;
import res.StringIds;
import res.ConfigResourceIds;

import okhttp3.Call;

import app.http2.HttpCallbacks;
import app.http2.HttpClient;

import ui.LoadingDialog;

import wind.android.f9.model.TextSegmentWithLineBreaks;
import wind.android.f9.model.TranslationRequest;
import wind.android.f9.model.TranslationResult;

public class OperationAnylisisDetailFragment extends BaseFragment {
    public String originalText;
    /**
     * Starts empty, and an empty value is what makes the toggle and updateContentView start a
     * translation instead of reusing a cached one.
     */
    public String translatedText = "";

    public String linkUrl;

    public TextView languageSwitchView;
    public TextView progressTextView = null;
    /**
     * Counts the batches recorded by storeTranslationResult, and requestTranslation resets it;
     * when it reaches the batch count the final text is built.
     */
    public int[] completedCount = {0}; // 已完成的批次数
    /**
     * Holds one slot per batch request, indexed by batch number; a null slot means that batch
     * failed or its response could not be parsed.
     */
    public TranslationResult[] results; // 存储翻译结果

    public LinearLayout progressBgLayout = null;

    public LoadingDialog mDialog = null;
    public TextView detailContentView;
    public TextView noDataView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideNavigationBar(true);
        setContentView(LayoutRes2.fragment_operation_anylisis_detail);
        initViews();
    }

    private void initViews() {
        // The link comes from the intent extra "link" and may be null.
        linkUrl = getActivity().getIntent().getStringExtra("link");
        detailContentView = (TextView) getView().findViewById(IdRes2.detail_content);
        noDataView = (TextView) getView().findViewById(IdRes2.noData);
        languageSwitchView = getView().findViewById(IdRes2.language_switch_tv);
        // 设置中英切换文本
        if (AppLanguageUtils.isChinese()) {
            // The label doubles as display state: "EN" means the original is showing and "中" means
            // the translation is showing, so a Chinese UI opens on the original and any other
            // language opens on the translation.
            languageSwitchView.setText("EN");
            if (linkUrl != null) {
                // String.replace swaps every occurrence of "en" anywhere in the link, not only a
                // language segment.
                linkUrl = linkUrl.replace("en", "cn");
            }
        } else {
            languageSwitchView.setText("中");
            if (linkUrl != null) {
                linkUrl = linkUrl.replace("cn", "cn");
            }
        }

        // With no link, no request is made and no click listener is attached; updateContentView
        // then finds originalText null and shows the no-data view.
        if (TextUtils.isEmpty(linkUrl)) {
            postContentUpdate();
            return;
        }
        // 设置中英切换点击事件
        languageSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the translation reuses translatedText if it is cached, otherwise it
                // starts a full batch run.
                if ("中".equals(languageSwitchView.getText().toString())) {
                    languageSwitchView.setText("EN");
                    // 显示原文
                    detailContentView.setText(originalText);
                } else {
                    languageSwitchView.setText("中");
                    // 显示翻译结果
                    if (TextUtils.isEmpty(translatedText)) {
                        requestTranslation();
                    } else {
                        detailContentView.setText(translatedText);
                    }
                }
            }
        });
        loadDetailData();
    }


    private void loadDetailData() {
        // Both the success and error callbacks end in postContentUpdate, so the screen is updated
        // with content or the no-data view either way.
        SkyFund.requestByLink(linkUrl, new SkyLogInfo("请求管理层经营分析详情"), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                if (skyResult != null) {
                    ArrayList<Object> title = skyResult.data;
                    if (title != null && title.size() > 0) {
                        // 返回json 取第一个元素
                        try {
                            // String.valueOf turns a null first element into "null", which
                            // updateContentView treats as no data; surrounding brackets are
                            // stripped later in updateContentView.
                            originalText = String.valueOf(skyResult.data.get(0));
                            originalText.replace("[", "").replace("]", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                        }
                    }
                }
                postContentUpdate();
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum) {
                postContentUpdate();
            }
        });
    }

    private void postProgressText(final String text) {
        // These helpers let code on any thread reach the dialog on the UI thread.
        ThreadUtils.runOnUiThread(() -> updateLoadingProgress(text));
    }

    private void postShowLoadingDialog() {
        ThreadUtils.runOnUiThread(() -> showLoadingDialog());
    }

    private void postContentUpdate() {
        post(() -> updateContentView());
    }

    private void postDismissLoadingDialog() {
        ThreadUtils.runOnUiThread(() -> dismissLoadingDialog());
    }

    /**
     * Example with maxLength 4 and text "Ab,cd\nEf": "Ab," is flushed before "cd\n" would exceed
     * 4, so it becomes (Ab, false, 0). The part "cd\n" then becomes (cd, true, 1), and the
     * leftover "Ef" becomes (Ef, false, 2).
     */
    public List<TextSegmentWithLineBreaks> splitTextSegments(String text, int maxLength) {
        List<TextSegmentWithLineBreaks> segments = new ArrayList<>();
        StringBuilder currentSegment = new StringBuilder();
        int lineBreakIndex = 0;

        // 1. 按句号、逗号和换行符分割，但保留这些分隔符
        Pattern splitPattern = Pattern.compile("(\n|。|\\.|，|,)");
        // A limit of -1 keeps trailing empty parts, so there is always one more part than
        // delimiters and part i pairs with delimiter i, the last getting "".
        String[] parts = splitPattern.split(text, -1);
        Matcher matcher = splitPattern.matcher(text);
        List<String> delimiters = new ArrayList<>();

        // 收集所有分隔符
        while (matcher.find()) {
            delimiters.add(matcher.group());
        }

        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            String delimiter = i < delimiters.size() ? delimiters.get(i) : "";
            String fullPart = part + delimiter;

            // 2. 检查长度并确保不会在“\n”上分割
            if (currentSegment.length() > 0 && currentSegment.length() + fullPart.length() > maxLength) {
                segments.add(new TextSegmentWithLineBreaks(currentSegment.toString(), false, lineBreakIndex)); // 段没有以“\n”结尾
                currentSegment = new StringBuilder();
                lineBreakIndex++;
            }

            currentSegment.append(fullPart);

            // 3. 如果有换行符，创建一个新段落
            if (delimiter.equals("\n")) {
                // 去掉末尾的换行符
                String segmentContent = currentSegment.toString();
                // The newline is removed from the content and kept only as the endsWithLineBreak
                // flag; buildTranslatedText adds it back.
                if (segmentContent.endsWith("\n")) {
                    segmentContent = segmentContent.substring(0, segmentContent.length() - 1);
                }
                segments.add(new TextSegmentWithLineBreaks(segmentContent, true, lineBreakIndex++));
                currentSegment = new StringBuilder();
            }
        }

        // 添加最后一个段落
        if (currentSegment.length() > 0) {
            segments.add(new TextSegmentWithLineBreaks(currentSegment.toString(), false, lineBreakIndex));
        }

        return segments;
    }

    public final void requestTranslation() {
        String url = ServerConfig.getInstance().getUrl(ServerConfig.TRANSLATE_SERVER) + "/Mob.WFT.Web/api/windMultiTranslate";
        String SessionID = SkyProcessor.getInstance().getSessionId();
        int batchSize = 5;
        // With at most 128 characters per segment and five segments per batch, 12 segments produce
        // three requests carrying 5, 5 and 2 entries.
        List<TextSegmentWithLineBreaks> segments = splitTextSegments(originalText, 128);
        List<TranslationRequest> batchRequests = new ArrayList<>();

        for (int i = 0; i < segments.size(); i += batchSize) {
            TranslationRequest request = new TranslationRequest();
            for (int j = 0; j < batchSize && i + j < segments.size(); j++) {
                TextSegmentWithLineBreaks segment = segments.get(i + j);
                // 处理翻译请求内容
                request.getTransText().put(String.valueOf(j), segment.getContent());
            }
            request.setSourceLang("1");
            request.setTargetLang("2");
            request.setSessionID(SessionID);
            request.setSource("mobwftweb");
            batchRequests.add(request);
        }
        // Shared results and counter are reset before the run so slots and counts from an earlier
        // run are not mixed in.
        results = new TranslationResult[batchRequests.size()];
        completedCount[0] = 0;
        postShowLoadingDialog();
        startBatchTranslation(batchRequests, url, segments, batchSize);
    }


    public final void startBatchTranslation(List<TranslationRequest> batchRequests, String url, List<TextSegmentWithLineBreaks> segments, int batchSize) {
        translateBatch(0, batchRequests, url, segments, batchSize);
    }

    /**
     * Batches run strictly in sequence: the next one is only sent from the previous batch's
     * callback, and an index past the end finishes the run.
     */
    public final void translateBatch(int batchIndex, List<TranslationRequest> batchRequests, String url, List<TextSegmentWithLineBreaks> segments, int batchSize) {
        if (batchIndex >= batchRequests.size()) {
            // 所有批次完成后，设置最终结果
            translatedText = buildTranslatedText(results, segments, batchSize);
            detailContentView.setText(translatedText);
            postDismissLoadingDialog();
            return;
        }
        // For batch 1 of 4 this gives "25%"; the first batch gives "0%", which is shown as "1%".
        String progress = Math.round((double) batchIndex / batchRequests.size() * 100) + "%";
        LogHelper.d("progress", progress + "");
        final String finalText = "0%".equals(progress) ? "1%" : progress;
        postProgressText(finalText);

        try {
            String jsonData = JsonUtils2.toJson(batchRequests.get(batchIndex));
            long start = System.currentTimeMillis();

            // On success, on a parse failure and on an HTTP failure alike, the batch is recorded
            // (null when it failed) and the next batch is requested, so one bad batch does not
            // stop the run.
            HttpClient.post(url, jsonData, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        TranslationResult result = JsonUtils2.fromJson(response, TranslationResult.class);
                        storeTranslationResult(batchIndex, result, batchRequests.size(), segments, batchSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                        storeTranslationResult(batchIndex, null, batchRequests.size(), segments, batchSize);
                    }

                    // 发起下一批请求
                    translateBatch(batchIndex + 1, batchRequests, url, segments, batchSize);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    storeTranslationResult(batchIndex, null, batchRequests.size(), segments, batchSize);
                    translateBatch(batchIndex + 1, batchRequests, url, segments, batchSize);
                }
            });
        } catch (Exception e) {
            // An exception while serializing or posting is handled like a failed batch.
            e.printStackTrace();
            storeTranslationResult(batchIndex, null, batchRequests.size(), segments, batchSize);
            translateBatch(batchIndex + 1, batchRequests, url, segments, batchSize); // 继续执行下一批请求
        }
    }

    public final void storeTranslationResult(final int batchIndex, TranslationResult result, int totalBatches, List<TextSegmentWithLineBreaks> segments, int batchSize) {
        // Locking on the results array keeps the counter increment and the slot write together.
        synchronized (results) {
            completedCount[0]++;
            results[batchIndex] = result;
            // When every batch has been recorded the text is built and shown here; translateBatch
            // also builds and shows it when it reaches the end index.
            if (completedCount[0] == totalBatches) {
                translatedText = buildTranslatedText(results, segments, batchSize);
                detailContentView.setText(translatedText);
                postDismissLoadingDialog();
            }
        }
    }

    /**
     * Batch i covers segments i*batchSize up to batchSize entries; with 12 segments and batchSize
     * 5, batch 2 covers segments 10 and 11.
     */
    public final String buildTranslatedText(TranslationResult[] results, List<TextSegmentWithLineBreaks> segments, int batchSize) {
        StringBuilder finalTranslatedText = new StringBuilder();

        for (int i = 0; i < results.length; i++) {
            TranslationResult result = results[i];
            int segmentStartIndex = i * batchSize;

            // A missing or empty result puts back every original segment of that batch, keeping
            // their line breaks.
            if (result == null || result.getTranslateResult() == null || result.getTranslateResult().isEmpty()) {
                // 直接追加原文
                for (int j = 0; j < batchSize && segmentStartIndex + j < segments.size(); j++) {
                    TextSegmentWithLineBreaks segment = segments.get(segmentStartIndex + j);
                    finalTranslatedText.append(segment.getContent());
                    if (segment.isEndsWithLineBreak()) {
                        finalTranslatedText.append("\n");
                    }
                }
                continue;
            }

            // The list of maps is merged into one lookup, and later maps overwrite earlier ones on
            // duplicate keys.
            Map<String, String> translationMap = new HashMap<>();
            for (Map<String, String> map : result.getTranslateResult()) {
                if (map != null) {
                    translationMap.putAll(map);
                }
            }

            for (int j = 0; j < batchSize && segmentStartIndex + j < segments.size(); j++) {
                String translatedSegment = translationMap.get(String.valueOf(j));
                TextSegmentWithLineBreaks segment = segments.get(segmentStartIndex + j);
                // A missing or blank translation for one segment falls back to that segment's
                // original text.
                if (translatedSegment != null && !translatedSegment.trim().isEmpty()) {
                    finalTranslatedText.append(translatedSegment);
                } else {
                    finalTranslatedText.append(segment.getContent());
                }

                // The line break is restored after the segment whether the translated or the
                // original text was used.
                if (segment.isEndsWithLineBreak()) {
                    finalTranslatedText.append("\n");
                }
            }
        }

        return finalTranslatedText.toString();
    }


    public final void showLoadingDialog() {
        // The dialog is created once on the top activity and reused by later show and dismiss
        // calls.
        if (mDialog == null) {
            mDialog = new LoadingDialog(ActivityUtils.getTopActivity(), ConfigResourceIds.CustomProgressDialog);
            mDialog.setOnTouchOutsideCancel(true);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public final void dismissLoadingDialog() {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public final void updateLoadingProgress(final String progress) {
        if (mDialog == null) {
            return;
        }
        if (mDialog.isShowing()) {
            // The progress views are looked up and styled only on the first update, then the
            // cached fields are reused.
            if (progressTextView == null) {//保证只新建一次
                progressTextView = (TextView) mDialog.findViewById(IdRes2.progress_bar_text);
                progressBgLayout = mDialog.findViewById(IdRes2.ll_bg);
                mDialog.setOnTouchOutsideCancel(true);
                progressTextView.setVisibility(View.VISIBLE);
                progressBgLayout.setBackground(ResourceUtils2.getDrawable(MiddlewareResourceIds.bg_rect_loading));
            }
            // Shows the loading label, a newline, then the percentage.
            String textShow = ResourceUtils2.getString(StringIds.translate_loading) + "\n" + progress;
            progressTextView.setText(textShow);
        }

    }

    public final void updateContentView() {
        // Null, empty and the literal "null" all count as no data.
        if (originalText == null || "".equals(originalText) || "null".equals(originalText)) {
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        // 去掉首尾的[]字符
        if ((originalText.charAt(0) == '[') && (originalText.charAt(originalText.length() - 1) == ']')) {
            originalText = originalText.substring(1, originalText.length() - 1);
        }
        // The regex matches the four literal characters backslash, n, backslash, r and replaces
        // them with a real newline.
        originalText = originalText.replaceAll("\\\\n\\\\r", "\n");
        // Every semicolon becomes a space.
        originalText = originalText.replaceAll(";", " ");
        // 根据切换按钮文本决定显示译文还是原文
        if ("中".equals(languageSwitchView.getText().toString())) {
            // 显示翻译后的文本
            if (TextUtils.isEmpty(translatedText)) {
                requestTranslation();
            } else {
                detailContentView.setText(translatedText);
            }
        } else {
            // 显示原文
            detailContentView.setText(originalText);
        }
    }
}
