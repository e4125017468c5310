package wind.android.selfstocknews.news.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.milerix.android.dialog.LiveNewsShareHelper;
import com.milerix.android.model.NewsTopicModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmetix.base.config.news.NewsTitleModel;

import java.util.ArrayList;
import java.util.Collections;

import locator.ServiceLocator;
import menu.SelectionMenu;
import navigation.ChatNavigator;
import ui.view.NineViewGroup;
import wind.android.selfstocknews.news.views.Images;

/**
 * The live news list's data and the row actions every live news adapter shares: the items, the row
 * listener, the long-click menu (copy), the share data of an item, its detail page, a row's
 * pictures and the time a row shows.
 */
public abstract class LiveNewsBaseAdapter extends NewsImportAdapter {
    /** How a row's pictures are loaded: cached in memory and on disk. */
    protected final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private final SelectionMenu timeFormatter = new SelectionMenu();

    protected LiveNewsBaseAdapter(Context context) {
        super(context, null, false);
    }

    /** The item at position, or null when there is none. */
    @Override
    public NewsTitleModel getItemData(int position) {
        return (NewsTitleModel) super.getItemData(position);
    }

    /** Formats a row's publish time. */
    protected SelectionMenu getTimeFormatter() {
        return timeFormatter;
    }

    /** What sharing item sends: its title, the text the row shows as summary, and its time. */
    protected LiveNewsShareHelper.ShareDataItem buildShareData(NewsTitleModel item, String content) {
        LiveNewsShareHelper.ShareDataItem data = new LiveNewsShareHelper.ShareDataItem();
        data.title = item.title;
        data.summary = content;
        data.createTime = item.newsTime;
        return data;
    }

    /** Opens item's detail page (a news item of the topic's column) through the news module's page opener. */
    protected void openNewsDetail(NewsTitleModel item, NewsTopicModel topic) {
        ServiceLocator.get(ChatNavigator.class).jumpInfoActivity("01", Collections.singletonList(item),
                topic == null ? "" : topic.getCodeName(), 1, 0);
    }

    /** The long-click menu of a row: copy the text it shows. */
    protected void showLongClickMenu(Context context, View anchor, NewsTitleModel item, String content) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(android.R.string.copy);
        menu.setOnMenuItemClickListener(menuItem -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(item.title, content));
            return true;
        });
        menu.show();
    }

    /**
     * Shows images in the row's picture grid, loading each small picture into its cell (bigUrls, the
     * pictures to view them large, stay in the grid's tag where the row keeps them).
     */
    protected void bindNineImages(NineViewGroup nineView, Images[] images, ArrayList<String> bigUrls) {
        nineView.setDataCount(images.length);
        for (int i = 0; i < images.length; i++) {
            if (!TextUtils.isEmpty(images[i].smallPicAdd)) {
                ImageLoader.getInstance().displayImage(images[i].smallPicAdd, nineView.getImageView(i), imageOptions);
            }
        }
    }
}
