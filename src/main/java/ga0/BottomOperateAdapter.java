package ga0;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.init.jump.JumpRouter;

/**
 * The operations under a news row: the stock the item is about, as a button that opens the
 * stock's page (the stock card's page, 8015000300191, as the chat's stock row opens it). An item
 * that names no stock leaves the layout as it is (empty and hidden).
 */
public final class BottomOperateAdapter {
    private BottomOperateAdapter() {
    }

    /** source names the list the row is in (e.g. ChatSendSource.LIVE_NEWS). */
    public static void bind(Context context, NewsTitleModel item, LinearLayout layout, String source) {
        if (TextUtils.isEmpty(item.windCode)) {
            return;
        }
        TextView button = new TextView(context);
        button.setText(TextUtils.isEmpty(item.stockName) ? item.windCode : item.stockName);
        String windCode = item.windCode;
        button.setOnClickListener(v -> JumpRouter.build("8015000300191",
                postcard -> postcard.withString("windcode", windCode)).navigate(v.getContext()));
        layout.addView(button);
        layout.setVisibility(View.VISIBLE);
    }
}
