/*
 * Shows a full-screen guide overlay of one or more images over a tinted background, stepping
 * through the images on each tap and closing after the last one or on back. The intent extras give
 * the image margins, image resources, a tag, and optional background colour and alpha. Opening the
 * overlay writes a key built from the tag to the database, marking that guide as shown.
 */
package com.selmetix.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmetix.db.CommDao;
import com.selmetix.log.log1.LogHelper;

import res.ColorRes2;
import res.Ids;
import res.Layouts;

public class MaskActivity extends BaseActivity
{
    public RelativeLayout maskLayout;
    public ImageView maskImage;
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    public int[] imageResIds;
    public String maskTag = "";
    public int index = 0;
    public static final int DEFAULT_BG_COLOR = ColorRes2.color_black;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are looked up before initData because initData sets their colours and margins.
        this.hideNavigationBar(true);
        setContentView(Layouts.activity_mask);
        initHolder();
        initData();
        bindListener();
    }

    private void initData()
    {
        Bundle bundle = getIntent().getExtras();
        left = bundle.getInt("left");
        top = bundle.getInt("top");
        right = bundle.getInt("right");
        bottom = bundle.getInt("bottom");
        imageResIds = bundle.getIntArray("imgResId");
        maskTag = bundle.getString("mask_tag");
        int bgColor = bundle.getInt("key_bg_color");
        // A colour of 0 means none was given and black is used.
        if (bgColor != 0)
        {
            maskLayout.setBackgroundColor(getResources().getColor(bgColor));
        }
        else
        {
            maskLayout.setBackgroundColor(getResources().getColor(DEFAULT_BG_COLOR));
        }
        int bgAlpha = bundle.getInt("key_bg_alpha");
        // Alpha runs 0 to 255; 0 counts as not given and 204 is used, so a fully transparent
        // background cannot be requested.
        if (bgAlpha != 0)
        {
            maskLayout.getBackground().setAlpha(bgAlpha);
        }
        else
        {
            maskLayout.getBackground().setAlpha(204);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, bottom);
        maskImage.setLayoutParams(params);
        // An empty array leaves the image without a background.
        if (imageResIds.length > 0)
        {
            maskImage.setBackgroundResource(imageResIds[0]);
        }
        // 记录该引导已显示
        CommDao.getInstance().updateKeyValue("SPEN_HELP_RES" + maskTag, "1");

    }

    private void bindListener()
    {
        maskImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With three images the first tap shows the second, the second tap the third, and
                // the third tap closes the overlay.
                if (imageResIds.length > 1 && index < imageResIds.length - 1)
                {
                    maskImage.setBackgroundResource(imageResIds[++index]);
                }
                else
                {
                    finish();
                }
            }

        });
    }

    private void initHolder()
    {
        maskLayout = (RelativeLayout)findViewById(Ids.layoutMaskMain);
        maskImage = (ImageView)findViewById(Ids.imgMask);
    }

    @Override
    public void onDestroy()
    {
        LogHelper.d("MaskActivity", "onDestory is called!!");
        super.onDestroy();
        // Drops the image background after the activity is destroyed.
        maskImage.setBackgroundDrawable(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 覆盖按键事件：返回键关闭当前界面
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
