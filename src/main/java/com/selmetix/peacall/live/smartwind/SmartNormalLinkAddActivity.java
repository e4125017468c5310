package com.selmetix.peacall.live.smartwind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.config.RtcConfig;

import com.blankj.util.AppUtils;
import com.blankj.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selmetix.lib.active.smartwind.data.LinkData;
import com.selmetix.lib.common.base.PeacallSimpleActivity;
import com.selmetix.lib.common.picker.ImagePicker;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.widget.RtcEditText;
import com.selmetix.peacall.network.Ignored;

import cp.IdRes2;
import cp.LayoutRes2;
import cp.StringRes2;

import bm.Logger2;

import app.live.api.LiveTopContentApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import network.ApiFactory;

import rtc.api.ResultCallback;
import rtc.api.netservice.ResponseBody;

import schedulers.IoScheduler;

import mainthread.MainSchedulers;

import observer.ResponseObserver;

import tracking.EventTracker;

import util.KeyboardHelper;
import statusbar.StatusBarHelper;
import xl.UrlValidator;

public class SmartNormalLinkAddActivity extends PeacallSimpleActivity {

    public ImageView backButton;
    public ImageView uploadImage;
    public TextView uploadHint;
    public RtcEditText titleEdit;
    public RtcEditText descriptionEdit;
    public RtcEditText addressEdit;
    public TextView publishButton;
    public String logTag = "SmartLinkAddActivity";

    /**
     * Collects the publish payload. The icon id stays null until a pick succeeds, and publish
     * refuses to send while it is null.
     */
    public LinkData linkData = new LinkData();
    public int liveId;

    public View.OnClickListener clickListener = view -> handleClick(view);

    private void initView() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        backButton = findViewById(IdRes2.fragment_smart_link_img_back);
        uploadImage = findViewById(IdRes2.fragment_smart_link_img_upload);
        uploadHint = findViewById(IdRes2.fragment_smart_link_text_upload_img);
        publishButton = findViewById(IdRes2.fragment_smart_link_btn_publish);
        titleEdit = findViewById(IdRes2.fragment_smart_link_edit_linktitle);
        descriptionEdit = findViewById(IdRes2.fragment_smart_link_edit_description);
        addressEdit = findViewById(IdRes2.fragment_smart_link_edit_address);

        backButton.setOnClickListener(clickListener);
        uploadImage.setOnClickListener(clickListener);
        uploadHint.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);
        addressEdit.setText("https://");
        // Keep the "https://" prefix from being deleted.
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 8) {
                    addressEdit.setText("https://");
                    addressEdit.setSelection(8);
                }
            }
        });
    }

    private void handleClick(View view) {
        // The keyboard is hidden before any click is handled.
        KeyboardHelper.hideKeyboard(this);
        if (view == backButton) {
            finish();
        } else if (view == uploadHint || view == uploadImage) {
            selectIcon();
        } else if (view == publishButton) {
            publish();
            // The tracking event is sent after publish() returns, whatever the validation or
            // network outcome.
            Map<String, String> params = new HashMap<>();
            params.put("page", "路演-添加置顶-立即发布");
            EventTracker.track("922603190223", params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readLiveId();
        // Unlike the search screen, the id is checked before setContentView, so a rejected launch
        // never inflates the form.
        if (liveId <= 0) {
            finish();
            return;
        }
        setContentView(LayoutRes2.fragment_smart_link);
        initView();
    }

    private void readLiveId() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        liveId = bundle.getInt("live_id");
    }

    public void selectIcon() {
        // The permission tip, with the app's name filled in, is handed to the picker as its
        // message.
        pickAndUploadIcon(getString(StringRes2.lib_utils_permission_tip_photo_default, AppUtils.getAppNameWithLanguage()));
    }

    public final void pickAndUploadIcon(String message) {
        // Cropping is on and exactly one image is required (minimum and maximum 1). An error is
        // ignored, which leaves any earlier icon, hint and id in place.
        new ImagePicker.ImagePickerBuilder(this).enableCrop(true).maxCount(1).minCount(1).callback(new ResultCallback<String>() {
            @Override
            public void onError(String msg, int code, String message) {
            }

            @Override
            public void onSuccess(String data) {
                // The returned string is used twice: RtcConfig.cdnImageUrl turns it into the
                // preview URL, drawn with 2dp rounded corners, and it is stored as the icon id
                // that publish sends.
                Glide.with(SmartNormalLinkAddActivity.this).load(RtcConfig.cdnImageUrl(data)).transform(new RoundedCorners(SizeUtils.dp2px(2))).into(uploadImage);
                uploadHint.setVisibility(View.GONE);
                linkData.setIconId(data);
            }
        }).build().pick(message);
    }

    public final void publish() {
        String title = titleEdit.getText().toString().trim();
        String description = descriptionEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        Logger2.debug(logTag, "publish data title:" + title + "/description:" + description + "/address:" + address);
        if (linkData.getIconId() == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description) || TextUtils.isEmpty(address) || address.length() <= 8) {
            PUIToast.showShortToast(StringRes2.please_complete_information);
            return;
        }
        // Format errors get their own hint text, separate from the missing-field message.
        if (!UrlValidator.isValid(address)) {
            PUIToast.showShortToast(getString(StringRes2.hint_link_address));
            return;
        }
        linkData.setTitle(title);
        linkData.setIntroduction(description);
        linkData.setUrl(address);
        // contentType is sent as 20 along with liveId and the fields just stored in linkData; the
        // values are boxed into the map.
        Map<String, Object> params = new HashMap<>();
        params.put("contentType", 20);
        params.put("liveId", liveId);
        params.put("title", linkData.getTitle());
        params.put("url", linkData.getUrl());
        params.put("iconId", linkData.getIconId());
        params.put("introduction", linkData.getIntroduction());
        LiveTopContentApi requestApi = ApiFactory.instance.create(LiveTopContentApi.class);
        // The request runs on the IO scheduler and its results arrive on the main thread.
        // doOnSubscribe shows the loading indicator, and each outcome below hides it.
        requestApi.addLink(params)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribe)
                .subscribe(new ResponseObserver<ResponseBody<Ignored>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show a generic failure toast and keep the
                        // form, so publishing can be retried.
                        super.onError(e);
                        hideLoading();
                        PUIToast.showShortToast(StringRes2.rtc_upload_fa);
                    }

                    @Override
                    public void onNext(ResponseBody<Ignored> responseBody) {
                        hideLoading();
                        // Any nonzero code shows the server message followed by ":" and the code,
                        // and the form stays open.
                        if (responseBody.code == 0) {
                            PUIToast.showShortToast(StringRes2.rtc_upload_su);
                            finish();
                        } else {
                            PUIToast.showShortToast(responseBody.msg + ":" + responseBody.code);
                        }
                    }
                });
    }

    /**
     * Runs once when the request is subscribed, before any response, so the loading indicator
     * covers the whole request.
     */
    public final void onSubscribe(Disposable disposable) throws Exception {
        showDefaultLoading();
    }
}
