/*
 * Hosts the bond risk list in a LoopViewPager that shows one page or two, ten items per page. init
 * inflates the container, creates both page views and the pager adapter once, and turns infinite
 * looping off. setData picks the layout from the item count, hands sub-lists to the pages and
 * toggles the empty text and the page indicator. hasData records whether a non-empty model has
 * arrived, which decides how later empty input is shown. jumpToNewsList opens an info screen
 * through the ChatNavigator service for a single news item.
 */
package windinfo.android.bussiness.home.bondopinion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.config.news.ICommTitleModel;
import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import locator.ServiceLocator;

import navigator.ChatNavigator;

import ui.loopviewpager.LoopViewPager;

import windinfo.android.bussiness.home.bondopinion.adapter.BondRiskAdapter;
import windinfo.android.bussiness.home.bondopinion.model.BondRiskModel;

public class BondRiskView extends LinearLayout {

    public LinearLayout chartLayout;
    public BondRiskPageOneView pageOneView;
    public BondRiskPageTwoView pageTwoView;
    public BondRiskAdapter adapter;
    public LoopViewPager pager;
    public TextView emptyView;
    /**
     * Set once the first non-empty model is shown and never cleared here, so later empty models
     * keep the previous pages visible rather than showing the empty text.
     */
    public boolean hasData = false;

    public BondRiskView(Context context) {
        super(context);
        init();
    }

    public BondRiskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BondRiskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        try {
            inflate(getContext(), LayoutRes2.bond_risk_viewpage, this);

            chartLayout = findViewById(ViewIds.capital_chart_layout);
            emptyView = findViewById(ViewIds.empty_view);
            pager = findViewById(ViewIds.risk_pager);

            // Both pages are created once here and reused; setData only changes which of them the
            // pager holds.
            pageOneView = new BondRiskPageOneView(getContext());
            pageTwoView = new BondRiskPageTwoView(getContext());

            adapter = new BondRiskAdapter(getContext());
            // With looping off, two pages do not wrap from the last back to the first.
            pager.setInfiniteLoop(false);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskView", t);
        }
    }

    public void jumpToNewsList(NewsTitleModel model) {
        try {
            // The navigator takes a list, so the single model is wrapped in a one-element list and
            // position 0 points at it.
            final List<ICommTitleModel> list = new ArrayList<>();
            list.add(model);

            final String infoType = "01";
            final String columnName = "";
            final int gateWay = 2;
            final int position = 0;
            // If the service lookup or the jump throws, including a null service, the catch logs
            // it and nothing opens.
            ServiceLocator.getService(ChatNavigator.class)
                    .jumpInfoActivity(infoType, list, columnName, gateWay, position);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskView", t);
        }
    }

    /**
     * Calls clearData on both pages, then has the pager rebind whatever pages it currently holds.
     */
    public void refresh() {
        try {
            pageOneView.clearData();
            pageTwoView.clearData();
            if (pager != null) {
                pager.notifyDataSetChanged();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskView", t);
        }
    }

    public void setData(BondRiskModel bondRiskModel) {
        try {
            // A null model, a null list and an empty list are all handled as no data.
            if (bondRiskModel == null || bondRiskModel.itemInfoList == null || bondRiskModel.itemInfoList.size() < 1) {
                // Before any data has arrived the empty text is shown; once data has been shown it
                // stays hidden and the old pages remain.
                if (!hasData) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                return;
            }

            emptyView.setVisibility(View.GONE);
            hasData = true;
            // More than ten items need a second page. For example, 15 items put items 0-9 on
            // pageOneView and 10-14 on pageTwoView, with the bottom padding at 6dp instead of
            // 12dp.
            if (bondRiskModel.itemInfoList.size() > 10) {
                chartLayout.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(12), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
                List<View> views = new ArrayList<>();
                views.add(pageOneView);
                views.add(pageTwoView);
                pager.setData(views);
                pager.setCurrentItem(0);
                pager.setIndicatorVisibility(View.VISIBLE);

                BondRiskModel pageTwoModel = new BondRiskModel();
                pageTwoModel.date = bondRiskModel.date;
                // subList is copied into a new ArrayList so each page holds its own list, not a
                // view backed by the full list.
                pageTwoModel.itemInfoList = new ArrayList<>(bondRiskModel.itemInfoList.subList(0, 10));
                pageOneView.setData(pageTwoModel);

                // The second page holds at most ten items. With 25 items it gets indexes 10-19,
                // and items from index 20 on are not shown.
                if (bondRiskModel.itemInfoList.size() > 20) {
                    BondRiskModel pageOneModel = new BondRiskModel();
                    pageOneModel.date = bondRiskModel.date;
                    pageOneModel.itemInfoList = new ArrayList<>(bondRiskModel.itemInfoList.subList(10, 20));
                    pageTwoView.setData(pageOneModel);
                } else {
                    BondRiskModel pageOneModel = new BondRiskModel();
                    pageOneModel.date = bondRiskModel.date;
                    // Here the size is 11 to 20, so this range holds 1 to 10 items.
                    pageOneModel.itemInfoList = new ArrayList<>(bondRiskModel.itemInfoList.subList(10, bondRiskModel.itemInfoList.size()));
                    pageTwoView.setData(pageOneModel);
                }
            } else {
                // Ten items or fewer fit on one page. Only pageOneView goes into the pager, the
                // indicator is hidden, and the whole model is passed without copying.
                chartLayout.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(12), SizeUtils.dp2px(12), SizeUtils.dp2px(12));
                List<View> views = new ArrayList<>();
                views.add(pageOneView);
                pager.setData(views);
                pager.setCurrentItem(0);
                pager.setIndicatorVisibility(View.GONE);
                pageOneView.setData(bondRiskModel);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskView", t);
        }
    }

}
