/*
 * Sets up the shared "more" control for item views. When showMoreButton() returns true, the
 * text-style more control is hidden and an image more control is shown with a drawable loaded from
 * resources. Any inherited lineView is then made visible.
 */
package windinfo.android.f5.view.bottom.subview.fundamental;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;

import res.MessageParser;
import res.ChatSendSource;

public abstract class BaseMoreIconView extends BaseFundamentalItemView {

    public BaseMoreIconView(Context context) {
        super(context);
    }

    public BaseMoreIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initViews() {

        // Any failure, such as a missing view id, is logged and ends the remaining steps, so
        // lineView is left unchanged if the more-control lookup throws.
        try {
            if (showMoreButton()) {

                View more = findViewById(ChatSendSource.tv_more);
                // Hiding the text control before showing the image one means only one more control
                // is visible when the condition holds.
                more.setVisibility(View.GONE);

                // 显示图片更多按钮, 用imageView
                ImageView ivMore = (ImageView) findViewById(ChatSendSource.iv_more);
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageDrawable(ResourceUtils2.getDrawable(MessageParser.wui_group_more));

            }

            // lineView can be null, so the check keeps the divider step optional for item views
            // that have no line.
            if (lineView != null) {
                lineView.setVisibility(View.VISIBLE);

            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.f5.view.bottom.subview.fundamental.BaseMoreIconView", tr);
        }
    }

}
