/*
 * The page that PageJumpFactory opens for function id 922300030141, which the first commit names but
 * does not hold (its title and layout are this build's): the option AI pricing's images. The image
 * list (OptionAIPricingImageAdapter) offers its add slot, whose sheet takes a photo or picks images
 * into the shared view model; each picked image is shown, compressed and uploaded
 * (ImageCompressor), and shows its upload's outcome. "识别并定价" asks the server to read the uploaded
 * images; while it runs the page is busy and the list refuses changes. What it read opens the
 * pricing's parameters (OptionAIPricingConfigFragment), whose confirm calculates the pricing; its
 * text (the shared view model's text) is shown under the images.
 */
package com.selmetix.bondmarketimpl.option;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.base.BaseActivity;
import com.selmetix.bondmarketimpl.option.view.OptionAIPricingConfigFragment;
import com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel;
import com.selmetix.log.log1.Logger;

import java.util.List;

import app.config.ToastUtils2;
import model.OptionImageModel;
import utils.ResourceUtils;
import resources.BondStrings;
import windinfo.android.brimelin.R;

public class OptionAIPricingActivity extends BaseActivity {
    private static boolean busy;

    public OptionAIPricingImageAdapter imageAdapter;
    public TextView recognizeButton;
    public TextView resultText;

    /** True while the images are being read. */
    public static boolean isBusy() {
        return busy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.option_ai_pricing_title));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText(R.string.bond_option_ai_permission_tip);
        tip.setPadding(24, 24, 24, 24);
        page.addView(tip);
        RecyclerView images = new RecyclerView(this);
        images.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new OptionAIPricingImageAdapter(this);
        images.setAdapter(imageAdapter);
        page.addView(images);
        recognizeButton = new TextView(this);
        recognizeButton.setText(R.string.bond_option_recognize);
        recognizeButton.setGravity(Gravity.CENTER);
        recognizeButton.setPadding(24, 24, 24, 24);
        recognizeButton.setTextColor(Color.WHITE);
        recognizeButton.setBackgroundColor(Color.rgb(0x34, 0x98, 0xDB));
        recognizeButton.setOnClickListener(v -> recognize());
        page.addView(recognizeButton);
        resultText = new TextView(this);
        resultText.setPadding(24, 24, 24, 24);
        page.addView(resultText);
        setContentView(page);

        BondOptionSharedViewModel viewModel = new ViewModelProvider(this).get(BondOptionSharedViewModel.class);
        busy = false;
        viewModel.photosLiveData.observe(this, this::addPhotos);
        viewModel.textLiveData.observe(this, resultText::setText);
    }

    /** Reads the uploaded images (none while one still uploads) and opens their parameters. */
    private void recognize() {
        List<String> urls = imageAdapter.getUploadedUrls();
        if (urls == null) {
            ToastUtils2.show(ResourceUtils.getString(BondStrings.bond_option_image_uploading));
            return;
        }
        if (urls.isEmpty() || busy) {
            return;
        }
        busy = true;
        ImageCompressor.INSTANCE.recognize(urls, (result, message) -> {
            busy = false;
            if (result == null) {
                ToastUtils2.show(getString(R.string.bond_option_recognize_failed) + message);
            } else if (!isFinishing() && !isDestroyed()) {
                OptionAIPricingConfigFragment config = new OptionAIPricingConfigFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("AIResult", result);
                arguments.putSerializable("OriginParam", result.getOptionCalParam());
                config.setArguments(arguments);
                config.show(getSupportFragmentManager(), "option-ai-pricing-config");
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private void addPhotos(Uri[] photos) {
        imageAdapter.dismissFragment();
        for (Uri uri : photos) {
            OptionImageModel item = new OptionImageModel(uri);
            imageAdapter.addItem(item);
            upload(item);
        }
    }

    private void upload(OptionImageModel item) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), item.getUri());
            ImageCompressor.INSTANCE.upload(ImageCompressor.INSTANCE.compress(bitmap), (url, message) -> {
                item.setUploadedUrl(url);
                item.setFailed(url == null);
                imageAdapter.refreshItem(item);
                if (url == null) {
                    ToastUtils2.show(ResourceUtils.getString(BondStrings.bond_option_upload_image_failed) + message);
                }
                return kotlin.Unit.INSTANCE;
            });
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.OptionAIPricingActivity", e);
            item.setFailed(true);
            imageAdapter.refreshItem(item);
        }
    }

    @Override
    protected void onDestroy() {
        busy = false;
        super.onDestroy();
    }
}
