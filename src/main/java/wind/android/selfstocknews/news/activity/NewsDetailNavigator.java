package wind.android.selfstocknews.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.auto.service.AutoService;
import com.selmetix.base.config.news.NewsDetilToNextModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.info.model.WindInfoDetailJumpModel;
import com.selmetix.info.model.WindInfoModel;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import modelcache.InfoModelCache;
import wind.android.news.ResearchDetailActivity;

/**
 * The news module's page opener (the ChatNavigator that the other modules find through
 * ServiceLocator): opens the detail page of the item at the jump's position, with the list it
 * pages through: a research report (SimpleDocumentInfo) on ResearchDetailActivity, any other news
 * item on NewsDetailExtendActivity, as WFCNewsManager opens them, and an item of the info library
 * (a news item, notice, research or public opinion item) on WindInfoActivity. A jump with no item opens nothing.
 */
@AutoService({navigator.ChatNavigator.class, navigation.ChatNavigator.class, routerapi.ChatNavigator.class})
public class NewsDetailNavigator implements navigator.ChatNavigator {

    @Override
    public void jumpInfoActivity(String type, NewsTitleModel model) {
        jumpInfoActivity(type, Collections.singletonList(model), "", 1, 0);
    }

    @Override
    public void jumpInfoActivity(WindInfoDetailJumpModel detailModel) {
        try {
            List<Object> items = detailModel.getInfoModels();
            int position = detailModel.getPosition();
            if (items.isEmpty() || position < 0 || position >= items.size() || items.get(position) == null) {
                return;
            }
            Object clicked = items.get(position);
            if (clicked instanceof WindInfoModel) {
                openInfoActivity(detailModel);
                return;
            }
            boolean research = clicked instanceof SimpleDocumentInfo;
            if (!research && toNewsTitle(clicked) == null) {
                return;
            }
            // The page pages through the items of the clicked one's kind; the position follows it.
            ArrayList<Object> list = new ArrayList<>();
            int rank = 0;
            for (Object item : items) {
                Object shown = research ? (item instanceof SimpleDocumentInfo ? item : null) : toNewsTitle(item);
                if (item == clicked) {
                    rank = list.size();
                }
                if (shown != null) {
                    list.add(shown);
                }
            }
            NewsDetilToNextModel model = new NewsDetilToNextModel();
            model.newsRankId = rank;
            model.setNewsTypeName(detailModel.getColumnName());
            model.newsmodel = research ? "researchModel" : "news";
            model.newsTitleId = research ? ((SimpleDocumentInfo) clicked).getDocId() : ((NewsTitleModel) list.get(rank)).newsId;

            Context context = ActivityUtils.getTopActivity();
            if (context == null) {
                context = Utils.getApp();
            }
            Intent intent = new Intent(context, research ? ResearchDetailActivity.class : NewsDetailExtendActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("NewsDetilToNextModel", model);
            intent.putExtra("gateway", detailModel.getGateWay());
            intent.putExtra("titleList", list);
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.selfstocknews.news.activity.NewsDetailNavigator", e);
        }
    }

    /**
     * An item of the info library (WindInfoModel: a notice, a research or public opinion item) opens
     * the info detail screen (WindInfoActivity, by its action), which takes the jump model from
     * InfoModelCache under the "info_model" key.
     */
    private static void openInfoActivity(WindInfoDetailJumpModel detailModel) {
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        String key = detailModel.hashCode() + "";
        InfoModelCache.instance.getCache().put(key, detailModel);
        Intent intent = new Intent("com.selmetix.infoimpl.activity.WindInfoActivity");
        intent.setPackage(context.getPackageName());
        intent.putExtra("info_model", key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The news page's item for a list entry: a NewsTitleModel; else null. */
    private static NewsTitleModel toNewsTitle(Object item) {
        return item instanceof NewsTitleModel ? (NewsTitleModel) item : null;
    }
}
