package windinfo.android.bussiness.edb;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import b10.ImageSaveCallback;

import sharecontent.ShareImageContent;
import sharecontent.ShareInfo;

import sharedialog.ShareDialogBuilder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.protocol.listener.DefaultObjectListener;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.InterfaceFactory;

import edbdata.EdbRequest;
import edbdata.MessageParser;

import edbgroup.EdbGroupState;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import utils.ResourceUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import async.AsyncRunner;

import cache.CacheStore;

import format.NumberFormatter;

import share.impl.CommonImageUtil;
import share.view.SharePopupTypeEnum;

import skydata.SkyResult;

import ui.bell.listview.DragRefreshListView;
import ui.utils.popwindow.AlertPopManager;
import ui.wui.dialog.WAlertDialog;

import eventbus.EventCenter;
import eventbus.EventSubscribe;

import v7.ThemeUtils;

import wind.android.f9.view.base.FinancingTrendData;

import windinfo.android.bussiness.bulletinalert.net.AddEdbSubResponse;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussiness;
import windinfo.android.bussiness.bulletinalert.net.AlertServiceBussinessImpl;
import windinfo.android.bussiness.bulletinalert.net.ModifySubResponse;
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.bussiness.edb.domain.model.EDBStarModel;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItem;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;
import windinfo.android.bussiness.edb.domain.model.EdbResponse;
import windinfo.android.bussiness.edb.domain.usecase.EdbSearchUtils;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The activity is registered as the trend view's move listener, the list's drag listener and the
 * plate presenter's save callback in initView and onCreate, so those components call back into the
 * methods below.
 */
public class EdbDetailActivity extends BaseActivity4WindInfo implements AMTGLinkViewModel.LinkListener,
        AMTGLinkViewModel.LinkStateListener, EdbTrendView.EdbMoveListener, EDBPlatePresenter.SaveCallback,
        DragRefreshListView.DragRefreshListViewListener {
    /**
     * Indicator being shown, taken from the intent or built by queryEdbTree; its isStared flag
     * drives the star button, and updateTrendView writes the latest value into it before saving it
     * to the recent list.
     */
    public EDBTreeItemEx item;
    public EdbTrendView trendView;
    public View trendLayout;
    /**
     * Indicator code that keys the detail request, the latest-value check in queryEdbData and the
     * alert subscription; when only item is passed, onCreate copies it from item.code.
     */
    public String code;
    public TextView nameTextLand;
    public ImageView closeIcon;

    public View edbHeaderLayout;

    public View headerView;
    public View portHeaderView;
    public Button backButton;
    public TextView nameText;
    public TextView frequencyText;
    public TextView dateText;
    public TextView unitText;
    public TextView valueText;
    public TextView percentText1;
    public TextView percentText2;
    public ImageView updownIcon1;
    public ImageView updownIcon2;
    public TextView valueTextLand;
    public ImageView updownIconLand;
    /**
     * Created near the end of onCreate, so a star or group click before then is ignored by the
     * null checks in onStarClick and onGroupItemClick.
     */
    public EDBPlatePresenter platePresenter;
    /**
     * Built on the first call to showAlreadyAddedHint and reused after that; only its hint text
     * changes between showings.
     */
    public PopupWindow hintPopup;

    public View navBar;

    public final String tag = getClass().getSimpleName();
    /**
     * Set to true on each add-star click and to false once the hint has been shown, so the hint
     * appears at most once per click.
     */
    public boolean shouldShowHint = true;
    /**
     * Request ids returned by the presenter for the last add and the last remove; onSaveSuccess
     * and onSaveError compare the incoming id with these to decide which message and star state
     * apply.
     */
    public int addFavId;
    public int cancelFavId;
    public TextView landFrequencyText;
    public TextView landDateText;
    public TextView landUnitText;

    /**
     * Shows the value list, with the header view from initView (chart, values, source) as its
     * first row.
     */
    public DragRefreshListView listView;
    public TextView startEndText;
    public EDBTrendListAdapter trendAdapter;

    /**
     * Index in trendData of the first point the chart shows; the - button lowers it and the +
     * button raises it by pageStep, staying within 0 and the last index.
     */
    public int offset = 0;
    /**
     * List paging: pageIndex counts pages shown and starts at 1, and pageCount is ceil(points /
     * 20) from renderTrendList; with 45 points pageCount is 3, so the footer offers more rows
     * until pageIndex reaches 3.
     */
    public int pageIndex = 1;
    public int pageCount = 0;

    /**
     * Store of recently viewed indicators; onCreate loads it into treeItems and updateRecentList
     * writes treeItems back after each chart update.
     */
    public CacheStore searchStore;
    public List<EDBTreeItemEx> treeItems;

    /**
     * Group-choice popup, built on the first call to showEditSectionPopup and shown again on later
     * calls.
     */
    public PopupWindow editPopup;
    /**
     * Becomes true once a forecast point has been appended to the series; nothing here sets it
     * back to false, and the chart, the list adapter and the +/- buttons read it.
     */
    public boolean hasForecastValue = false;
    /**
     * Date patterns shared by the formatting calls: raw rows arrive as dayFormat, chart row keys
     * are stored as isoDateFormat, shown dates and the year-ago prefix use monthFormat, and begin
     * and end years use yearMonthFormat.
     */
    public String yearMonthFormat = "yyyy.MM";
    public String dayFormat = "yyyyMMdd";
    public String isoDateFormat = "yyyy-MM-dd";
    public String shortMonthFormat = "yy-MM";
    public String monthFormat = "yyyy-MM";
    public LinearLayout starLayout;
    public ImageView starIcon;
    public TextView starText;
    public LinearLayout alertLayout;
    public ImageView alertIcon;
    public TextView alertText;
    public ImageView orientationIcon;
    public LinearLayout sourceLayout;
    public ImageView shareIcon;
    public TextView sourceText;
    public TextView windSourceText;

    /**
     * trendData holds the whole series and displayTrendData the part the chart shows; both are
     * built from the same dates and values in showTrendData, and the +/- buttons replace
     * displayTrendData's lists with sublists of trendData starting at offset.
     */
    public FinancingTrendData trendData;
    public FinancingTrendData displayTrendData;
    /**
     * Number of points one +/- press moves: 1 for fewer than 10 points, otherwise size / 20 with a
     * floor of 1, so 300 points give 15 and 15 points give 0, which is raised to 1.
     */
    public int pageStep;
    public final String wxFriendLabel = ResourceUtils2.getString(StringRes2.wx_friend);
    public final String wxFriendsLabel = ResourceUtils2.getString(StringRes2.wx_friends);
    public final String windFriendLabel = ResourceUtils2.getString(StringRes2.wind_friend);
    public final String moreLabel = ResourceUtils2.getString(StringRes2.more);

    /**
     * Reads the intent, builds the views, starts the item lookup and the detail request, loads the
     * recent list and registers for events; every step sits inside one catch, so an exception
     * skips the steps after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_edb);
            // Both extras are optional; the branches below handle item only, code only, or both.
            item = (EDBTreeItemEx) getIntent().getSerializableExtra("item");
            code = getIntent().getStringExtra("code");
            // Runs before any data work so that the view fields used by refreshStarState, initData
            // and the callbacks are already set.
            initView();
            // With neither extra the method stops here, so no request is made, no presenter is
            // created and the activity is not registered for events.
            if (this.item == null && TextUtils.isEmpty(this.code)) {
                return;
            }
            // Item without code: the code comes from the item, and the star state is read from
            // EDBPlateData's starred codes before refreshStarState draws it.
            if (this.item != null && TextUtils.isEmpty(this.code)) {
                this.code = this.item.code;
                this.item.isStared = EDBPlateData.getInstance().containsStarCode(this.item.code);
                refreshStarState();
            }
            // Alert state is fetched asynchronously and only when a code is known, since the
            // subscription lookup is keyed by code.
            if (!TextUtils.isEmpty(this.code)) {
                refreshAlertState();
            }
            // Code without item: queryEdbTree builds item from a search and calls initData when
            // the result arrives; in every other case reaching here item is set, so initData fills
            // the header now.
            if (this.item == null && !TextUtils.isEmpty(this.code)) {
                queryEdbTree();
            } else {
                initData();
            }
            // The series request starts right away in both cases and can finish before the search
            // in queryEdbTree does.
            queryEdbDetail();
            // Resets the recent list so entries are not added twice if onCreate runs again on the
            // same instance.
            if (this.treeItems == null) {
                this.treeItems = new ArrayList<EDBTreeItemEx>();
            } else {
                this.treeItems.clear();
            }
            this.searchStore = new CacheStore("edb", "search", "tip");
            try {
                // The saved recent list is element 0 of what read() returns; a null read leaves
                // entries null and the loop is skipped.
                List cached = this.searchStore.read();
                List entries;
                if (cached != null) {
                    entries = (List) ListUtils.get(this.searchStore.read(), 0);
                } else {
                    entries = null;
                }
                if (entries != null && !ListUtils.isEmpty(entries)) {
                    for (int i = 0; i < ListUtils.size(entries); i++) {
                        Object data = ListUtils.get(entries, i);
                        // Entries already stored as EDBTreeItemEx are reused as they are.
                        if (data != null && data instanceof EDBTreeItemEx) {
                            ListUtils.add(this.treeItems, (EDBTreeItemEx) data);
                        } else if (data != null && data instanceof EDBTreeItem) {
                            EDBTreeItem treeItem = (EDBTreeItem) data;
                            if (!TextUtils.isEmpty(treeItem.code)) {
                                EDBTreeItemEx tmp = new EDBTreeItemEx();
                                tmp.id = treeItem.id;
                                tmp.code = treeItem.code;
                                tmp.beginYear = treeItem.beginYear;
                                tmp.endYear = treeItem.endYear;
                                tmp.upDate = treeItem.upDate;
                                tmp.timeFrequency = treeItem.timeFrequency;
                                tmp.country = treeItem.country;
                                tmp.source = treeItem.source;
                                tmp.currencyType = treeItem.currencyType;
                                tmp.unit = treeItem.unit;
                                tmp.name = treeItem.name;
                                tmp.parentName = treeItem.parentName;
                                tmp.displayFormate = treeItem.displayFormate;
                                ListUtils.add(this.treeItems, tmp);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            this.platePresenter = new EDBPlatePresenter();
            this.platePresenter.setCallback(this);
            // Guarded so the instance is registered once; onDestroy unregisters it, which stops
            // onReceiveEdbAlertNotification from reaching a destroyed screen.
            if (!EventCenter.getInstance().isRegistered(this)) {
                EventCenter.getInstance().register(this);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Unregisters from the event center before the base teardown, pairing with the registration at
     * the end of onCreate.
     */
    @Override
    public void onDestroy() {
        try {
            EventCenter.getInstance().unregister(this);
            super.onDestroy();
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * The list's pull header is disabled in initView, and this callback does nothing.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Shows one more page of 20 rows and updates the footer; the adapter works out which rows
     * belong to the new pageIndex.
     */
    @Override
    public void onLoadMore() {
        try {
            this.pageIndex += 1;
            this.trendAdapter.refreshDisplayData(this.pageIndex);
            if (this.listView.getFooterView().getLayoutParams() != null) {
                // WRAP_CONTENT, so a footer that was collapsed earlier takes its height again.
                this.listView.getFooterView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // With 45 points pageCount is 3: after the first load pageIndex is 2 and the footer
            // stays in its load state 0; after the second it is 3 and the footer shows the
            // no-more-data text.
            if (this.pageIndex < this.pageCount) {
                this.listView.setFooterViewState(0);
            } else {
                this.listView.setFooterViewState(3, ResourceUtils2.getString(StringRes2.no_more_data), -7829368);
            }

            this.trendAdapter.notifyDataSetChanged();
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Called when a chart point is selected; shows that point's date as a month, its value, the
     * change against the previous point and the change against the value one year earlier found by
     * getValueOnDate.
     */
    @Override
    public void onPointSelected(String dateKey, double currentValue, double previousValue) {
        try {
            // dateKey arrives in isoDateFormat (the chart's row keys) and is shown in monthFormat.
            String dateText = NumberFormatter.formatDate(dateKey, this.isoDateFormat, this.monthFormat);
            if (this.dateText != null) {
                this.dateText.setText(dateText);
            }

            if (this.landDateText != null) {
                this.landDateText.setText(dateText);
            }

            this.updateValueViews(currentValue, previousValue, this.getValueOnDate(dateKey));
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Releases the shared AMTGLinkViewModel instance each time the activity stops.
     */
    @Override
    public void onStop() {
        try {
            super.onStop();
            AMTGLinkViewModel.getInstance().release();
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Receives the EventEdbAlert posted by addAlert (isAdd true) and deleteAlert (isAdd false) on
     * the main thread, and switches the alert button between its remove and add look in the
     * current theme.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEdbAlertNotification(EventEdbAlert event) {
        try {
            if (event.isAdd) {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    this.alertIcon.setImageResource(DrawableRes2.icon_alert_delet_black_v2);
                } else {
                    this.alertIcon.setImageResource(DrawableRes2.icon_alert_delet_white_v2);
                }

                this.alertText.setText(ResourceUtils2.getString(StringRes2.del_reminder));
            } else {
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    this.alertIcon.setImageResource(DrawableRes2.icon_alert_add_black_v2);
                } else {
                    this.alertIcon.setImageResource(DrawableRes2.icon_alert_add_white_v2);
                }

                this.alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Records a page view under the detail page name on each resume.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            UserActionTracker.trackPage(EventNames.edbDetail);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Only ids equal to addFavId or cancelFavId are handled, so a save result from any other
     * presenter request is ignored.
     */
    @Override
    public void onSaveSuccess(int requestId) {
        try {
            if (requestId == this.addFavId) {
                // The star flag, button, toast and INTENT_ACTION_EDBCHANGE broadcast are done
                // inside an AsyncRunner message callback rather than directly in this callback.
                AsyncRunner.create(new AsyncRunner.MessageCallback() {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            item.isStared = true;
                            refreshStarState();
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_add_fav_success), Toast.LENGTH_SHORT);
                            // Receivers of this broadcast learn that the starred set changed.
                            sendBroadcast(new Intent("INTENT_ACTION_EDBCHANGE"));
                        } catch (Throwable $ex) {
                            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$17", $ex);
                        }
                    }
                }).sendMessage(0);
            } else if (requestId == this.cancelFavId) {
                AsyncRunner.create(new AsyncRunner.MessageCallback() {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            item.isStared = false;
                            refreshStarState();
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_cancel_fav), Toast.LENGTH_SHORT);
                            sendBroadcast(new Intent("INTENT_ACTION_EDBCHANGE"));
                        } catch (Throwable $ex) {
                            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$18", $ex);
                        }
                    }
                }).sendMessage(0);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Failures are shown as fixed messages only; isStared and the star button are left as they
     * were.
     */
    @Override
    public void onSaveError(int requestId) {
        try {
            if (requestId == this.addFavId) {
                ToastUtils2.show("添加收藏失败", Toast.LENGTH_SHORT);
            } else if (requestId == this.cancelFavId) {
                ToastUtils2.show("取消收藏失败", Toast.LENGTH_SHORT);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Draws the star button from item.isStared in the theme's icon set; item must be set,
     * otherwise the null access is caught and logged. Null view fields are skipped.
     */
    public final void refreshStarState() {
        try {
            if (this.item.isStared) {
                if (this.starIcon != null) {
                    if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                        this.starIcon.setImageResource(DrawableRes2.ic_star_check_black);
                    } else {
                        this.starIcon.setImageResource(DrawableRes2.ic_star_check_white);
                    }
                }

                if (this.starText != null) {
                    this.starText.setText(ResourceUtils2.getString(StringRes2.edb_delete_fav));
                }
            } else {
                if (this.starIcon != null) {
                    if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                        this.starIcon.setImageResource(DrawableRes2.icon_star_black_v2);
                    } else {
                        this.starIcon.setImageResource(DrawableRes2.icon_star_white_v2);
                    }
                }

                if (this.starText != null) {
                    this.starText.setText(ResourceUtils2.getString(StringRes2.edb_add_to_fav));
                }
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    // Formats the forecast date according to the period name (day, week, month, quarter, half year, year).
    public final String formatPeriodDate(String period, String dateText, String outputPattern) {
        // Maps the period name to a type by hash code followed by an equals check: day and week
        // (0, 1) and year (5) return the date unchanged, month, quarter and half year (2 to 4)
        // parse it as yyyyMM and rewrite it in outputPattern, an unknown name returns "", and any
        // exception returns null.
        try {
            int type;
            switch (period.hashCode()) {
                case 21608:
                    type = period.equals("周") ? 1 : -1;
                    break;
                case 23395:
                    type = period.equals("季") ? 3 : -1;
                    break;
                case 24180:
                    type = period.equals("年") ? 5 : -1;
                    break;
                case 26085:
                    type = period.equals("日") ? 0 : -1;
                    break;
                case 26376:
                    type = period.equals("月") ? 2 : -1;
                    break;
                case 685162:
                    type = period.equals("半年") ? 4 : -1;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch (type) {
                case 0:
                case 1:
                    return dateText;
                case 2:
                case 3:
                case 4:
                    return NumberFormatter.convertDate(dateText, "yyyyMM", outputPattern);
                case 5:
                    return dateText;
                default:
                    return "";
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
            return null;
        }
    }

    /**
     * Passes no label and Double.MAX_VALUE, the value showTrendData treats as "no forecast", so
     * only the fetched rows are drawn.
     */
    public final void showTrendWithoutForecast(MessageParser parser) {
        try {
            this.showTrendData(parser, null, 1.7976931348623157E308D);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Turns the parsed rows into parallel date and value lists, optionally appends one forecast
     * point, and rebuilds the chart and list data; a null parser or null rows changes nothing.
     */
    public final void showTrendData(MessageParser parser, String forecastLabel, double forecastValue) {
        try {
            if (parser != null && parser.rows != null) {
                // Values are rounded to item.displayFormate decimals, or to 4 when no item or no
                // positive setting is present.
                int decimalDigits2Keep = 4;
                if (this.item != null && this.item.displayFormate > 0) {
                    decimalDigits2Keep = this.item.displayFormate;
                }

                ArrayList dates = new ArrayList();
                ArrayList values = new ArrayList();

                // Column 0 is the date in dayFormat and column 1 the value; rows with an empty
                // date are skipped, so the two lists stay the same length.
                for (int i = 0; i < parser.rows.length; ++i) {
                    if (!TextUtils.isEmpty(parser.rows[i][0])) {
                        ListUtils.add(dates, NumberFormatter.formatDate(parser.rows[i][0], this.dayFormat, this.isoDateFormat));

                        try {
                            // The value is rounded by formatting and parsing again; text that
                            // cannot be parsed becomes NaN so the date still has a matching entry.
                            ListUtils.add(values, Double.parseDouble(NumberFormatter.formatNumber(Double.parseDouble(parser.rows[i][1]), decimalDigits2Keep)));
                        } catch (Exception e) {
                            ListUtils.add(values, Double.NaN);
                            e.printStackTrace();
                        }
                    }
                }

                // The forecast is appended when a label is present or the value is not the
                // sentinel; formatPeriodDate can return "" for an unknown period, and a real value
                // alone still adds the point, with an empty date.
                if (!TextUtils.isEmpty(forecastLabel) || forecastValue != 1.7976931348623157E308D) {
                    ListUtils.add(dates, forecastLabel);
                    ListUtils.add(values, forecastValue);
                    this.hasForecastValue = true;
                }

                // Both series objects receive the same dates and values lists and the same theme
                // color, so the chart starts by showing the whole series.
                this.trendData = new FinancingTrendData("", ResourceUtils2.getThemeColor(ColorIds.fund_valueColor_b, ColorIds.fund_textColor_w));
                this.trendData.setType(0);
                this.trendData.setRowList(dates);
                this.trendData.setDataList(values);
                this.displayTrendData = new FinancingTrendData("", ResourceUtils2.getThemeColor(ColorIds.fund_valueColor_b, ColorIds.fund_textColor_w));
                this.displayTrendData.setType(0);
                this.displayTrendData.setRowList(dates);
                this.displayTrendData.setDataList(values);
                // pageStep example: 9 points give 1, 40 points give 2, 300 points give 15.
                if (ListUtils.size(values) < 10) {
                    this.pageStep = 1;
                } else {
                    this.pageStep = ListUtils.size(values) / 20;
                }

                if (this.pageStep == 0) {
                    this.pageStep = 1;
                }

                // Both calls post their view work, so the list and chart change after this method
                // returns.
                this.renderTrendList(this.hasForecastValue);
                this.updateTrendView(this.displayTrendData, this.hasForecastValue);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * pageCount comes from the whole series, e.g. 41 points give ceil(41 / 20.0) = 3; pageIndex is
     * not reset here, so a second load keeps the current page.
     */
    private void renderTrendList(final boolean hasForecast) {
        try {
            this.pageCount = (int) Math.ceil(ListUtils.size(this.trendData.getDataList()) / 20.0);
            this.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The adapter is created once with the first trendData; later calls reuse
                        // it and only set the forecast hint and attach it again.
                        if (trendAdapter == null) {
                            trendAdapter = new EDBTrendListAdapter(EdbDetailActivity.this, item, trendData);
                        }
                        trendAdapter.setShowForecastHint(hasForecast);
                        listView.setAdapter(trendAdapter);
                        if (listView.getFooterView().getLayoutParams() != null) {
                            listView.getFooterView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        if (pageIndex < pageCount) {
                            listView.setFooterViewState(0);
                        } else {
                            listView.setFooterViewState(3, ResourceUtils2.getString(StringRes2.no_more_data), -7829368);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$13", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Gives data to the chart and fills the header from its last real point: with a forecast the
     * last entry is skipped, so for rows a, b, c, d (d the forecast) the current value is c, the
     * previous one b and the date c's; without one they are d, c and d's date.
     */
    public final void updateTrendView(final FinancingTrendData data, final boolean hasForecast) {
        try {
            this.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        try {
                            trendView.setExistForecastValue(hasForecast);
                            trendView.setData(data);
                            int dataSize = ListUtils.size(data.getDataList());
                            // With a single point the previous value stays 0, and updateValueViews
                            // then shows "--" for the first change.
                            Double previousValue = 0.0;
                            if (dataSize > 1) {
                                previousValue = ListUtils.get(data.getDataList(), dataSize - 2);
                            }
                            List<Double> dataList = data.getDataList();
                            int lastIndex = dataSize - 1;
                            Double currentValue = ListUtils.get(dataList, lastIndex);
                            // The year-ago value is looked up in the full trendData by the current
                            // point's date, even when data is only the visible part.
                            Double lastYearValue = getValueOnDate(ListUtils.get(data.getRowList(), lastIndex));
                            int rowSize = ListUtils.size(data.getRowList());
                            String date = ListUtils.get(data.getRowList(), rowSize - 1);
                            // With a forecast the last point is the forecast, so the latest real value is one step earlier.
                            if (hasForecast) {
                                if (rowSize > 2) {
                                    previousValue = ListUtils.get(data.getDataList(), rowSize - 3);
                                }
                                if (rowSize >= 2) {
                                    int index = rowSize - 2;
                                    currentValue = ListUtils.get(data.getDataList(), index);
                                    lastYearValue = getValueOnDate(ListUtils.get(data.getRowList(), index));
                                    date = ListUtils.get(data.getRowList(), index);
                                }
                            }
                            updateValueViews(currentValue, previousValue, lastYearValue);
                            String monthText = NumberFormatter.formatDate(date, isoDateFormat, monthFormat);
                            dateText.setText(monthText);
                            landDateText.setText(monthText);
                            // Stores the shown value in the item and moves it to the front of the
                            // recent list, so each chart update also rewrites the cache.
                            if (item != null) {
                                item.value = String.valueOf(currentValue);
                                updateRecentList(item);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$14", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Frequency codes 1 to 6 (day, week, month, quarter, half year, year) give the matching change
     * label; any other code gives "".
     */
    public final String getChangeLabel(int timeFrequency) {
        try {
            switch (timeFrequency) {
                case 1:
                    return ResourceUtils2.getString(StringRes2.edb_dod);
                case 2:
                    return ResourceUtils2.getString(StringRes2.edb_wow);
                case 3:
                    return ResourceUtils2.getString(StringRes2.edb_mom);
                case 4:
                    return ResourceUtils2.getString(StringRes2.edb_qoq);
                case 5:
                    return ResourceUtils2.getString(StringRes2.edb_sos);
                case 6:
                    return ResourceUtils2.getString(StringRes2.edb_aoa);
                default:
                    return "";
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
            return null;
        }
    }

    /**
     * Same code mapping as getChangeLabel but returns the frequency name; getValueOnDate matches
     * this text against its list of names.
     */
    public final String getFrequencyName(int timeFrequency) {
        try {
            switch (timeFrequency) {
                case 1:
                    return ResourceUtils2.getString(StringRes2.edb_daily);
                case 2:
                    return ResourceUtils2.getString(StringRes2.edb_weekly);
                case 3:
                    return ResourceUtils2.getString(StringRes2.edb_monthly);
                case 4:
                    return ResourceUtils2.getString(StringRes2.edb_quarterly);
                case 5:
                    return ResourceUtils2.getString(StringRes2.edb_half_year);
                case 6:
                    return ResourceUtils2.getString(StringRes2.edb_year);
                default:
                    return "";
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
            return null;
        }
    }

    /**
     * Without a logged-in user it returns at once, so item stays null and the header is never
     * filled.
     */
    public final void queryEdbTree() {
        try {
            if (SkyProcessor.getInstance().getUserInfo() == null) {
                return;
            }
            // Searches by code and uses the first hit; the result is handled on the UI thread
            // because it writes item and views.
            EdbSearchUtils.searchIndicator(this.code, 1, 10, new EdbSearchUtils.SearchCallback() {
                @Override
                public void onResult(EdbResponse response) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A hit replaces item and reads its star state from
                                    // EDBPlateData; no hit creates a bare item holding only the
                                    // code, so star and alert actions still have a code to use.
                                    if (response != null && response.getTreeItemList() != null && ListUtils.size(response.getTreeItemList()) >= 1) {
                                        item = ListUtils.get(response.getTreeItemList(), 0);
                                        item.isStared = EDBPlateData.getInstance().containsStarCode(item.code);
                                        refreshStarState();
                                    } else {
                                        item = new EDBTreeItemEx();
                                        item.code = code;
                                    }

                                    initData();
                                } catch (Throwable $ex) {
                                    Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$1$1", $ex);
                                }
                            }
                        });
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$1", $ex);
                    }
                }

                // Search errors are ignored, so item stays null and the header stays empty.
                @Override
                public void onError() {
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Requests the series for code; without a user it only shows a network error. The progress
     * indicator is hidden on every branch except success, where queryEdbData hides it after its
     * own request.
     */
    public final void queryEdbDetail() {
        try {
            if (SkyProcessor.getInstance().getUserInfo() == null) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.network_error), Toast.LENGTH_SHORT);
                return;
            }
            this.showProgressMum(true);
            EdbRequest params = new EdbRequest();
            params.indicatorCodes = this.code;
            params.extraParams = "";
            params.flag = 0;
            (new EDBRepository()).fetchEdbData(SkyProcessor.getInstance().getUserInfo().loginName, SkyProcessor.getInstance().getUserInfo().UserID, "WFT.EDB", true, new IRequestCall<SkyFund.EdbResponse>() {
                @Override
                public void call2(SkyFund.EdbResponse response, int flag) {
                    try {
                        // Checked in order: no permission, over the indicator limit, then fewer
                        // than 2 result entries; each of these shows a message and draws nothing.
                        if (!response.hasPermission) {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.adf_pc_permission_required_s), Toast.LENGTH_SHORT);
                            EdbDetailActivity.this.hideProgressMum();
                        } else if (response.hasOverLimit) {
                            ToastUtils2.show("超出提取指标个数限制", Toast.LENGTH_SHORT);
                            EdbDetailActivity.this.hideProgressMum();
                        } else if (ListUtils.size(response.getResult()) < 2) {
                            EdbDetailActivity.this.hideProgressMum();
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_data), Toast.LENGTH_SHORT);
                        } else {
                            LogHelper.d("tag", JsonUtils2.toJson(response));
                            // The parsed rows are entry 1 of the result list, which is why fewer
                            // than 2 entries counts as no data.
                            MessageParser parser = (MessageParser) ListUtils.get(response.getResult(), 1);
                            queryEdbData(parser);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$11", $ex);
                    }
                }

                @Override
                public void error(int errorCode, int errorType) {
                    try {
                        EdbDetailActivity.this.hideProgressMum();
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.data_request_timeout), Toast.LENGTH_SHORT);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$11", $ex);
                    }
                }
            }, params);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Looks up the latest value for code to decide whether a forecast point is drawn after
     * parser's rows; every reply or error draws the chart, with or without that point.
     */
    public final void queryEdbData(MessageParser parser) {
        try {
            EdbSearchUtils.queryLatestValue(this.code, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        EdbDetailActivity.this.hideProgressMum();
                        // The reply must hold exactly one row of exactly 5 fields: 0 the code, 2
                        // the period name, 3 the date, 4 the value; any mismatch falls back to the
                        // plain series.
                        if (result == null || result.data == null || ListUtils.size(result.data) != 1) {
                            showTrendWithoutForecast(parser);
                            return;
                        }

                        ArrayList list = (ArrayList) ListUtils.get(result.data, 0);
                        if (ListUtils.size(list) != 5) {
                            showTrendWithoutForecast(parser);
                            return;
                        }

                        // A row for a different code is not used.
                        if (!code.equals(ListUtils.get(list, 0))) {
                            showTrendWithoutForecast(parser);
                            return;
                        }

                        if (TextUtils.isEmpty((CharSequence) ListUtils.get(list, 4))) {
                            showTrendWithoutForecast(parser);
                            return;
                        }

                        // Unparseable text gives the Double.MAX_VALUE default, which the next
                        // check treats as no value.
                        double value = NumberUtils2.parseDouble((String) ListUtils.get(list, 4), Double.MAX_VALUE);
                        if (value == 1.7976931348623157E308D) {
                            showTrendWithoutForecast(parser);
                            return;
                        }

                        String date = (String) ListUtils.get(list, 3);
                        String period = (String) ListUtils.get(list, 2);
                        // The date is rewritten for the period, e.g. a monthly yyyyMM date becomes
                        // isoDateFormat, before being used as the forecast point's label.
                        String forecastLabel = formatPeriodDate(period, date, isoDateFormat);
                        showTrendData(parser, forecastLabel, value);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$12", $ex);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        EdbDetailActivity.this.hideProgressMum();
                        showTrendWithoutForecast(parser);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$12", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Builds the group-choice popup on first use: full width (-1 is MATCH_PARENT), content height
     * (-2 is WRAP_CONTENT), focusable and closed only by its cancel button or a group click.
     */
    public final void showEditSectionPopup(Context ctx) {
        try {
            if (this.editPopup == null) {
                this.editPopup = new PopupWindow(ctx);
                this.editPopup.setWidth(-1);
                this.editPopup.setHeight(-2);
                this.editPopup.setBackgroundDrawable(ThemeUtils.getThemeDrawable(ctx.getResources(), DrawableRes2.bg_pop_black, DrawableRes2.bg_pop_white));
                this.editPopup.setFocusable(true);
                this.editPopup.setTouchable(true);
                this.editPopup.setOutsideTouchable(false);
                View statView = LayoutInflater.from(ctx).inflate(LayoutRes2.view_edit_section, null);
                this.editPopup.setContentView(statView);
                ((TextView) statView.findViewById(ViewIds.cancel_tv)).setOnClickListener(v -> dismissEditPopup(v));
                List<EDBGroupModel> groups = EDBPlateData.getInstance().getGroups();
                // With no groups the method returns before the list is set up and before the popup
                // is shown.
                if (groups == null || ListUtils.isEmpty(groups)) {
                    return;
                }

                EDBGroupAdapter adapter = new EDBGroupAdapter(this);
                ListView sectionList = (ListView) statView.findViewById(ViewIds.section_listview);
                sectionList.setAdapter(adapter);
                sectionList.setOnItemClickListener((parent, view, position, id) -> onGroupItemClick(adapter, parent, view, position, id));
                // The adapter is told the name of the group at EDBPlatePresenter.currentGroupIndex
                // so it can mark the current group.
                adapter.setData(groups, EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex).Name);
            }

            // Gravity 17 is Gravity.CENTER, so the popup is centered over mainBody.
            this.editPopup.showAtLocation(this.mainBody, 17, 0, 0);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Shows an "already added to" hint naming the current group above the bottom bar, once per
     * star click, and hides it after three seconds; nothing is shown without a current group.
     */
    public void showAlreadyAddedHint(Context ctx) {
        try {
            EDBGroupModel group = EDBPlateData.getInstance().getGroup(EDBPlatePresenter.currentGroupIndex);
            if (group != null && this.shouldShowHint) {
                String message = ResourceUtils2.getString(StringRes2.already_add_to) + "\"" + group.Name + "\"";
                if (this.hintPopup == null) {
                    View hintView = LayoutInflater.from(ctx).inflate(LayoutRes2.view_edit_section_hint, null);
                    this.hintPopup = new PopupWindow();
                    this.hintPopup.setWidth(-1);
                    this.hintPopup.setHeight(-2);
                    this.hintPopup.setBackgroundDrawable(ThemeUtils.getThemeDrawable(ctx.getResources(), DrawableRes2.bg_pop_black, DrawableRes2.bg_pop_white));
                    this.hintPopup.setFocusable(true);
                    this.hintPopup.setTouchable(true);
                    this.hintPopup.setOutsideTouchable(false);
                    this.hintPopup.setContentView(hintView);
                    ((TextView) hintView.findViewById(ViewIds.edit_tv)).setOnClickListener(v -> onEditSectionClick(v));
                }
                ((TextView) this.hintPopup.getContentView().findViewById(ViewIds.hint_tv)).setText(message);

                // Gravity 80 is Gravity.BOTTOM; the y offset is the navigation bar height plus 46
                // dp, so the hint sits just above the bottom controls.
                this.hintPopup.showAtLocation(this.mainBody, 80, 0, BarUtils.getNavBarHeight() + ConvertUtils.dp2px(46.0F));
                // Hide the hint again after three seconds.
                AsyncRunner.create(msg -> dismissHintPopup(msg)).sendMessageDelayed(0, 3000L);
                this.shouldShowHint = false;
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Not starred: builds a star model from the item, shows the hint and sends the add, keeping
     * its id in addFavId. Starred: sends the remove and keeps its id in cancelFavId. The hint
     * shows before the add result arrives.
     */
    private void onStarClick(View v) {
        try {
            if (this.item != null && !this.item.isStared) {
                EDBStarModel model = new EDBStarModel();
                model.Code = this.item.code;
                model.Name = this.item.name;
                model.Unit = this.item.unit;
                if (this.platePresenter != null) {
                    this.shouldShowHint = true;
                    this.showAlreadyAddedHint(this.getApplicationContext());
                    this.addFavId = this.platePresenter.addStar(model);
                }
            } else if (this.platePresenter != null) {
                this.cancelFavId = this.platePresenter.removeStarByCode(this.item.code);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Shows either the trend layout or the value list and hides the other.
     */
    private void toggleTrendVisibility(View v) {
        try {
            if (this.trendLayout.getVisibility() == View.VISIBLE) {
                this.listView.setVisibility(View.VISIBLE);
                this.trendLayout.setVisibility(View.GONE);
            } else {
                this.listView.setVisibility(View.GONE);
                this.trendLayout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    private void onShareClick(View v) {
        try {
            this.shareScreenshot();
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Saves the content view as an image file and, when a path comes back, opens a share dialog
     * limited to the three listed channels; an empty path shows nothing.
     */
    private void shareScreenshot() {
        try {
            CommonImageUtil.saveViewToImage(this, getContentView(), null, null, false, new ImageSaveCallback() {
                @Override
                public void onResult(@NonNull String path) {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setType(8);
                            shareInfo.setMode(0);
                            shareInfo.setImagePath(path);
                            ShareImageContent content = new ShareImageContent.Builder().setShareInfo(shareInfo).build();
                            ShareDialogBuilder.with(EdbDetailActivity.this).setPopupType(SharePopupTypeEnum.NORMAL_POPUPVIEW)
                                    .setChannels(ShareChannelEnum.SHARE_IWIND, ShareChannelEnum.SHARE_WECHAT,
                                            ShareChannelEnum.SHARE_WECHAT_MOMENTS)
                                    .setContent(content).show();
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$20", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Orientation 1 is portrait and 0 requests landscape, so this only turns portrait into
     * landscape; the close icon turns it back.
     */
    private void toggleOrientation(View v) {
        try {
            if (this.getResources().getConfiguration().orientation == 1) {
                this.setRequestedOrientation(0);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    public final void onEditSectionClick(View v) {
        try {
            this.showEditSectionPopup(this);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Called from the three-second AsyncRunner message; the isShowing check covers a hint already
     * closed by the user.
     */
    public final void dismissHintPopup(Message msg) {
        try {
            if (this.hintPopup != null && this.hintPopup.isShowing()) {
                this.hintPopup.dismiss();
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    public final void dismissEditPopup(View v) {
        try {
            if (this.editPopup != null) {
                this.editPopup.dismiss();
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Builds a star model from the item, adds it to the chosen group, stores the index in
     * EdbGroupState, then calls removeStarByCode for the same code; the ids of both requests are
     * not stored, so onSaveSuccess and onSaveError do not react to them.
     */
    public final void onGroupItemClick(EDBGroupAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.platePresenter != null) {
                EDBStarModel model = new EDBStarModel();
                model.Code = this.item.code;
                model.Name = this.item.name;
                model.Unit = this.item.unit;
                this.platePresenter.addStarToGroup(model, position);
                EdbGroupState.selectedGroupIndex = position;
                this.platePresenter.removeStarByCode(this.item.code);
            }

            ToastUtils2.show("已添加至" + adapter.getGroup(position).Name);
            if (this.editPopup != null) {
                this.editPopup.dismiss();
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Looks up every view and wires the click handlers; chart, values and source views live in the
     * inflated header row, while the bottom bar buttons are found in the activity layout.
     */
    private void initView() {
        try {
            this.listView = (DragRefreshListView) this.findViewById(ViewIds.tableLayout);
            this.listView.setDragRefreshListViewListener(this);
            // Only the footer is used for paging; the pull header is turned off.
            this.listView.setHeaderViewEnable(false);
            View header = LayoutInflater.from(this).inflate(LayoutRes2.activity_edb_header, null);
            this.listView.addHeaderView(header);
            this.backButton = (Button) this.findViewById(ViewIds.btn_back);
            this.edbHeaderLayout = this.findViewById(ViewIds.layout_edbheader);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EdbDetailActivity.this.onBack();
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$2", $ex);
                    }
                }
            });
            this.hideNavigationBar(true);
            this.valueText = (TextView) header.findViewById(ViewIds.value);
            this.percentText1 = (TextView) header.findViewById(ViewIds.value_percent_1);
            this.percentText2 = (TextView) header.findViewById(ViewIds.value_percent_2);
            this.updownIcon1 = (ImageView) header.findViewById(ViewIds.iv_updown_1);
            this.updownIcon2 = (ImageView) header.findViewById(ViewIds.iv_updown_2);
            this.nameText = (TextView) header.findViewById(ViewIds.name);
            this.frequencyText = (TextView) header.findViewById(ViewIds.frequency);
            this.dateText = (TextView) header.findViewById(ViewIds.date);
            this.unitText = (TextView) header.findViewById(ViewIds.unit);
            this.valueTextLand = (TextView) header.findViewById(ViewIds.value1);
            this.updownIconLand = (ImageView) header.findViewById(ViewIds.iv_updown_land);
            this.nameTextLand = (TextView) header.findViewById(ViewIds.name1);
            this.landFrequencyText = (TextView) header.findViewById(ViewIds.frequency1);
            this.landDateText = (TextView) header.findViewById(ViewIds.date1);
            this.landUnitText = (TextView) header.findViewById(ViewIds.unit1);
            View addButton = (ImageView) header.findViewById(ViewIds.add);
            View minusButton = (ImageView) header.findViewById(ViewIds.minus);
            this.closeIcon = (ImageView) header.findViewById(ViewIds.close);
            this.trendView = (EdbTrendView) header.findViewById(ViewIds.trendView);
            this.trendView.setOnEDBMovelistener(this);
            this.trendLayout = header.findViewById(ViewIds.trend_layout);
            this.trendLayout.setVisibility(View.VISIBLE);
            // Moves the start of the visible range back by one step, showing more points.
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (trendData != null) {
                            offset -= pageStep;
                            if (offset < 0) {
                                offset = 0;
                                ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_more_data), Toast.LENGTH_SHORT);
                            }
                            if (offset > ListUtils.size(trendData.getDataList())) {
                                offset = ListUtils.size(trendData.getDataList()) - 1;
                            }
                            displayTrendData.setDataList(trendData.getDataList().subList(offset, ListUtils.size(trendData.getDataList())));
                            displayTrendData.setRowList(trendData.getRowList().subList(offset, ListUtils.size(trendData.getRowList())));
                            updateTrendView(displayTrendData, hasForecastValue);
                        } else {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_data), Toast.LENGTH_SHORT);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$3", $ex);
                    }
                }
            });
            // Moves the start of the visible range forward by one step, showing fewer points.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (trendData != null) {
                            offset += pageStep;
                            if (offset > ListUtils.size(trendData.getDataList()) - 1) {
                                offset = offset - pageStep;
                            }
                            displayTrendData.setDataList(trendData.getDataList().subList(offset, ListUtils.size(trendData.getDataList())));
                            displayTrendData.setRowList(trendData.getRowList().subList(offset, ListUtils.size(trendData.getRowList())));
                            updateTrendView(displayTrendData, hasForecastValue);
                        } else {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.no_data), Toast.LENGTH_SHORT);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$4", $ex);
                    }
                }
            });
            // getRequestedOrientation 0 is landscape; the icon requests portrait (1) only in that
            // case.
            this.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (EdbDetailActivity.this.getRequestedOrientation() == 0) {
                            EdbDetailActivity.this.setRequestedOrientation(1);
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$5", $ex);
                    }
                }
            });
            this.sourceLayout = (LinearLayout) header.findViewById(ViewIds.layout_source);
            this.sourceText = (TextView) header.findViewById(ViewIds.tv_source);
            this.startEndText = (TextView) header.findViewById(ViewIds.tv_startend);
            this.windSourceText = (TextView) header.findViewById(ViewIds.tv_wind_sourc);
            this.portHeaderView = header.findViewById(ViewIds.port_header);
            // Hidden in portrait; onConfigurationChanged shows it in landscape.
            this.portHeaderView.setVisibility(View.GONE);
            this.headerView = header.findViewById(ViewIds.header);
            this.navBar = this.findViewById(ViewIds.bar);
            View changeButton = this.findViewById(ViewIds.change);
            View orientationButton = this.findViewById(ViewIds.orientation);
            View shareButton = this.findViewById(ViewIds.share);
            this.starIcon = (ImageView) this.findViewById(ViewIds.iv_star);
            this.starText = (TextView) this.findViewById(ViewIds.tv_star);
            this.starLayout = (LinearLayout) this.findViewById(ViewIds.layout_star);
            this.alertLayout = (LinearLayout) this.findViewById(ViewIds.layout_alert);
            this.alertIcon = (ImageView) this.findViewById(ViewIds.iv_alert);
            this.alertText = (TextView) this.findViewById(ViewIds.tv_alert);
            this.orientationIcon = (ImageView) this.findViewById(ViewIds.icon_orientation);
            this.shareIcon = (ImageView) this.findViewById(ViewIds.icon_share);
            // Star, alert, rotate, share and back icons start from the theme's not-starred and
            // not-subscribed look; refreshStarState and refreshAlertState correct them later.
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                this.starIcon.setImageResource(DrawableRes2.icon_star_black_v2);
                this.alertIcon.setImageResource(DrawableRes2.icon_alert_add_black_v2);
                this.orientationIcon.setImageResource(DrawableRes2.bottom_landscape_black_v2);
                this.shareIcon.setImageResource(DrawableRes2.edb_share_v2);
                this.backButton.setBackground(ResourceUtils2.getDrawable(DrawableRes2.back_btn));
            } else {
                this.starIcon.setImageResource(DrawableRes2.icon_star_white_v2);
                this.alertIcon.setImageResource(DrawableRes2.icon_alert_add_white_v2);
                this.orientationIcon.setImageResource(DrawableRes2.bottom_landscape_white_v2);
                this.shareIcon.setImageResource(DrawableRes2.market_share_white_v2);
                this.backButton.setBackground(ResourceUtils2.getDrawable(DrawableRes2.back_btn_white));
            }
            this.starLayout.setOnClickListener(v -> onStarClick(v));
            orientationButton.setOnClickListener(v -> toggleOrientation(v));
            changeButton.setOnClickListener(v -> toggleTrendVisibility(v));
            shareButton.setOnClickListener(v -> onShareClick(v));
            // Does nothing without a code; otherwise waits for the alert data to load and then
            // toggles: subscribed codes are removed, others are added. A failed load does nothing.
            this.alertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        AlertDataManager.getInstance().init(new AlertDataManager.AlertDataCallback<Object>() {
                            @Override
                            public void onDataInitedFailed() {
                            }

                            @Override
                            public void onDataInitedSuccess(Object data) {
                                try {
                                    if (AlertDataManager.getInstance().isSubscribed(code)) {
                                        deleteAlert();
                                    } else {
                                        addAlert();
                                    }
                                } catch (Throwable $ex) {
                                    Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$6$1", $ex);
                                }
                            }
                        });
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$6", $ex);
                    }
                }
            });
            // The chart starts at full screen width and half the screen height;
            // onConfigurationChanged resizes it on rotation.
            ViewGroup.LayoutParams params = this.trendView.getLayoutParams();
            params.width = UIScreen.getScreenWidth(this.trendView.getContext());
            params.height = UIScreen.screenHeight / 2;
            this.trendView.setLayoutParams(params);
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Fills the header text from item and does nothing when item is null.
     */
    private void initData() {
        try {
            if (this.item == null) {
                return;
            }
            ((TextView) this.findViewById(ViewIds.indicator)).setText(this.item.getName());
            ((TextView) this.findViewById(ViewIds.code)).setText(this.item.getCode());
            this.nameText.setText(this.item.getName());
            this.frequencyText.setText(this.getFrequencyName(this.item.getTimeFrequency()));
            ((TextView) this.findViewById(ViewIds.tv_qoq)).setText(this.getChangeLabel(this.item.getTimeFrequency()));
            // An empty unit or "0" is shown as "--".
            if (!TextUtils.isEmpty(this.item.getUnit()) && !this.item.getUnit().equals("0")) {
                this.unitText.setText(this.item.getUnit());
            } else {
                this.unitText.setText("--");
            }
            this.nameTextLand.setText(this.item.getName());
            this.landFrequencyText.setText(this.getFrequencyName(this.item.getTimeFrequency()));
            ((TextView) this.findViewById(ViewIds.tv_qoq)).setText(this.getChangeLabel(this.item.getTimeFrequency()));
            if (!TextUtils.isEmpty(this.item.getUnit()) && !this.item.getUnit().equals("0")) {
                this.landUnitText.setText(this.item.getUnit());
            } else {
                this.landUnitText.setText("--");
            }
            String source = !TextUtils.isEmpty(this.item.getSource()) ? this.item.getSource() : "--";
            // Years are formatted as yyyyMMdd numbers, e.g. 20100101 becomes "2010.01"; a 0 year
            // shows "--".
            String begin = this.item.beginYear != 0
                    ? NumberFormatter.formatDate(String.valueOf(this.item.beginYear), this.dayFormat, this.yearMonthFormat) : "--";
            String end = this.item.endYear != 0
                    ? NumberFormatter.formatDate(String.valueOf(this.item.endYear), this.dayFormat, this.yearMonthFormat) : "--";
            String period = begin + "-" + end;
            this.startEndText.setText(period);
            // The source line combines the source and the begin-end range in the
            // edb_source_and_time format.
            this.sourceText.setText(String.format(ResourceUtils2.getString(StringRes2.edb_source_and_time), source, period));
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Orientation 1 is portrait: the normal header, bottom bar and full list come back and the
     * status bar is shown. Otherwise the landscape header and close icon appear, the chart fills
     * the screen, the list rows are cleared and the window goes full screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            try {
                if (newConfig.orientation == 1) {
                    this.headerView.setVisibility(View.VISIBLE);
                    this.portHeaderView.setVisibility(View.GONE);
                    this.navBar.setVisibility(View.VISIBLE);
                    this.closeIcon.setVisibility(View.GONE);
                    this.trendLayout.setVisibility(View.VISIBLE);
                    this.edbHeaderLayout.setVisibility(View.VISIBLE);
                    this.sourceLayout.setVisibility(View.VISIBLE);
                    this.windSourceText.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.trendView.getLayoutParams();
                    params.width = UIScreen.getScreenWidth(this.trendView.getContext());
                    params.height = UIScreen.screenHeight / 2;
                    this.trendView.setLayoutParams(params);
                    // Gives the adapter the series again, since landscape set its data to null.
                    if (this.trendAdapter != null) {
                        this.trendAdapter.setSourceData(this.trendData);
                    }
                    if (this.pageIndex < this.pageCount) {
                        this.listView.setFooterViewState(0);
                    } else {
                        this.listView.setFooterViewState(3, ResourceUtils2.getString(StringRes2.no_more_data), -7829368);
                    }

                    if (this.trendAdapter != null) {
                        this.trendAdapter.notifyDataSetChanged();
                    }
                    this.setFullScreen(true);
                } else {
                    this.headerView.setVisibility(View.GONE);
                    this.portHeaderView.setVisibility(View.VISIBLE);
                    this.navBar.setVisibility(View.GONE);
                    this.closeIcon.setVisibility(View.VISIBLE);
                    this.trendLayout.setVisibility(View.VISIBLE);
                    this.trendLayout.requestLayout();
                    this.edbHeaderLayout.setVisibility(View.GONE);
                    this.sourceLayout.setVisibility(View.VISIBLE);
                    this.windSourceText.setVisibility(View.VISIBLE);
                    // The landscape sizes are set 100 ms later, reading portHeaderView's measured
                    // height after it was made visible above.
                    AsyncRunner.create(new AsyncRunner.MessageCallback() {
                        @Override
                        public void handleMessage(Message msg) {
                            try {
                                ViewGroup.LayoutParams params = trendLayout.getLayoutParams();
                                params.height = UIScreen.screenHeight - NumberUtils2.dp2px(40.0F);
                                trendLayout.setLayoutParams(params);
                                LinearLayout.LayoutParams viewLayoutParam = (LinearLayout.LayoutParams) trendView.getLayoutParams();
                                viewLayoutParam.width = UIScreen.getScreenWidth(trendView.getContext());
                                // Example with screenHeight 1080 and 40 dp = 120 px: trendLayout
                                // gets 960; a 200 px landscape header and 20 dp = 60 px leave 700
                                // px for the chart.
                                viewLayoutParam.height = params.height - portHeaderView.getMeasuredHeight() - NumberUtils2.dp2px(20.0F);
                                trendView.setLayoutParams(viewLayoutParam);
                            } catch (Throwable $ex) {
                                Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$10", $ex);
                            }
                        }
                    }).sendMessageDelayed(0, 100L);
                    if (this.trendAdapter != null) {
                        // Clears the adapter's rows in landscape and sets the footer state 2 so
                        // the chart has the screen to itself.
                        this.trendAdapter.setSourceData(null);
                    }
                    this.listView.setFooterViewState(2);
                    if (this.trendAdapter != null) {
                        this.trendAdapter.notifyDataSetChanged();
                    }
                    this.setFullScreen(false);
                }
            } catch (Exception e) {
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    // true shows the status bar again, false switches to full screen.
    public void setFullScreen(boolean showStatusBar) {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; clearing it brings the status bar
        // back, setting it hides the status bar.
        try {
            if (showStatusBar) {
                getWindow().clearFlags(1024);
            } else {
                getWindow().setFlags(1024, 1024);
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Shows the value and two changes: the first against preValue, the second against valueOnDate;
     * a base of 0 shows "--" and hides that arrow.
     */
    public final void updateValueViews(double value, double preValue, double valueOnDate) {
        try {
            if (this.valueText != null) {
                // The portrait value is rounded to 2 decimals; the landscape value is the plain
                // double text.
                this.valueText.setText(NumberFormatter.formatNumber(value, 2));
            }

            if (this.valueTextLand != null) {
                this.valueTextLand.setText(String.valueOf(value));
            }

            if (this.updownIcon1 != null && this.percentText1 != null) {
                if (preValue != 0.0D) {
                    // Change = (value / base - 1) * 100 in float, e.g. value 105 and preValue 100
                    // give "5.00%".
                    this.percentText1.setText(NumberFormatter.formatFloat(((float) value / (float) preValue - 1.0F) * 100.0F, 2) + "%");
                    if (value < preValue) {
                        this.updownIcon1.setVisibility(View.VISIBLE);
                        this.updownIcon1.setImageResource(DrawableRes2.icon_down_edb);
                        // The landscape arrow is shared by both changes, so when the second block
                        // runs it overwrites what the first set.
                        this.updownIconLand.setVisibility(View.VISIBLE);
                        this.updownIconLand.setImageResource(DrawableRes2.icon_down_edb);
                    } else if (value > preValue) {
                        this.updownIcon1.setVisibility(View.VISIBLE);
                        this.updownIcon1.setImageResource(DrawableRes2.icon_up_edb);
                        this.updownIconLand.setVisibility(View.VISIBLE);
                        this.updownIconLand.setImageResource(DrawableRes2.icon_up_edb);
                    } else {
                        this.updownIcon1.setVisibility(View.INVISIBLE);
                        this.updownIconLand.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.percentText1.setText("--");
                    this.updownIcon1.setVisibility(View.INVISIBLE);
                    this.updownIconLand.setVisibility(View.INVISIBLE);
                }
            }

            if (this.updownIcon2 != null && this.percentText2 != null) {
                if (valueOnDate != 0.0D) {
                    this.percentText2.setText(NumberFormatter.formatFloat(((float) value / (float) valueOnDate - 1.0F) * 100.0F, 2) + "%");
                    if (value < valueOnDate) {
                        this.updownIcon2.setVisibility(View.VISIBLE);
                        this.updownIcon2.setImageResource(DrawableRes2.icon_down_edb);
                        this.updownIconLand.setVisibility(View.VISIBLE);
                        this.updownIconLand.setImageResource(DrawableRes2.icon_down_edb);
                    } else if (value > valueOnDate) {
                        this.updownIcon2.setVisibility(View.VISIBLE);
                        this.updownIcon2.setImageResource(DrawableRes2.icon_up_edb);
                        this.updownIconLand.setVisibility(View.VISIBLE);
                        this.updownIconLand.setImageResource(DrawableRes2.icon_up_edb);
                    } else {
                        this.updownIcon2.setVisibility(View.INVISIBLE);
                        this.updownIconLand.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.percentText2.setText("--");
                    this.updownIcon2.setVisibility(View.INVISIBLE);
                    this.updownIconLand.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    // Returns the value one year before the given date (52 weeks for weekly data), or 0 if there is none.
    public final double getValueOnDate(String targetDate) {
        // Finds the value for the point one period-year before targetDate, returning 0 when no
        // frequency, no data or no matching row exists.
        try {
            double value = 0.0D;
            if (this.item != null && this.trendData != null) {
                // The frequency name comes from getFrequencyName, falling back to item.frequency;
                // either text must equal one of the names below, otherwise type stays -1 and 0 is
                // returned.
                String frequency = this.getFrequencyName(this.item.getTimeFrequency());
                if (TextUtils.isEmpty(frequency)) {
                    frequency = this.item.frequency;
                }

                if (!TextUtils.isEmpty(frequency)) {
                    int type;
                    // Each case checks the hash code and then the exact text, so a different
                    // string with the same hash still falls through to -1.
                    switch (frequency.hashCode()) {
                        case -1707840351:
                            type = frequency.equals("Weekly") ? 3 : -1;
                            break;
                        case -1393678355:
                            type = frequency.equals("Monthly") ? 5 : -1;
                            break;
                        case 21608:
                            type = frequency.equals("周") ? 2 : -1;
                            break;
                        case 23395:
                            type = frequency.equals("季") ? 6 : -1;
                            break;
                        case 24180:
                            type = frequency.equals("年") ? 10 : -1;
                            break;
                        case 26085:
                            type = frequency.equals("日") ? 0 : -1;
                            break;
                        case 26376:
                            type = frequency.equals("月") ? 4 : -1;
                            break;
                        case 685162:
                            type = frequency.equals("半年") ? 8 : -1;
                            break;
                        case 2751581:
                            type = frequency.equals("Year") ? 11 : -1;
                            break;
                        case 65793529:
                            type = frequency.equals("Daily") ? 1 : -1;
                            break;
                        case 937940249:
                            type = frequency.equals("Quarterly") ? 7 : -1;
                            break;
                        case 1972537041:
                            type = frequency.equals("Semi Annual") ? 9 : -1;
                            break;
                        default:
                            type = -1;
                            break;
                    }

                    int index = -1;
                    switch (type) {
                        case 0:
                        // Daily data: the date one year earlier must equal a row key exactly, e.g.
                        // "2024-03-15" looks for "2023-03-15".
                        case 1: {
                            String lastYearDate = NumberFormatter.addYears(-1, targetDate, this.isoDateFormat);
                            int rowCount = ListUtils.size(this.trendData.getRowList());
                            for (int i = 0; i < rowCount; i++) {
                                if (TextUtils.equals(lastYearDate, ListUtils.get(this.trendData.getRowList(), i))) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1 && index < ListUtils.size(this.trendData.getDataList())) {
                                value = ListUtils.get(this.trendData.getDataList(), index).doubleValue();
                            }
                            break;
                        }
                        case 2:
                        // Weekly data goes back 52 weeks, which lands on the same weekday as
                        // targetDate, and needs an exact key match.
                        case 3: {
                            String lastYearDate = NumberFormatter.addWeeks(-52, targetDate, this.isoDateFormat);
                            int rowCount = ListUtils.size(this.trendData.getRowList());
                            for (int i = 0; i < rowCount; i++) {
                                if (TextUtils.equals(lastYearDate, ListUtils.get(this.trendData.getRowList(), i))) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1 && index < ListUtils.size(this.trendData.getDataList())) {
                                return ListUtils.get(this.trendData.getDataList(), index).doubleValue();
                            }
                            break;
                        }
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        // Month to year data: the date one year earlier is cut to yyyy-MM and the
                        // first row starting with it is used, e.g. "2024-03-31" matches any row
                        // "2023-03-…".
                        case 10: {
                            String lastYearDate = NumberFormatter.addYears(-1, targetDate, this.isoDateFormat);
                            int rowCount = ListUtils.size(this.trendData.getRowList());
                            for (int i = 0; i < rowCount; i++) {
                                if (ListUtils.get(this.trendData.getRowList(), i).startsWith(NumberFormatter.formatDate(lastYearDate, this.isoDateFormat, this.monthFormat))) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1 && index < ListUtils.size(this.trendData.getDataList())) {
                                return ListUtils.get(this.trendData.getDataList(), index).doubleValue();
                            }
                            break;
                        }
                        case 11: {
                            String lastYearDate = NumberFormatter.addYears(-1, targetDate, this.isoDateFormat);
                            int rowCount = ListUtils.size(this.trendData.getRowList());
                            for (int i = 0; i < rowCount; i++) {
                                if (ListUtils.get(this.trendData.getRowList(), i).startsWith(NumberFormatter.formatDate(lastYearDate, this.isoDateFormat, this.monthFormat))) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1 && index < ListUtils.size(this.trendData.getDataList())) {
                                return ListUtils.get(this.trendData.getDataList(), index).doubleValue();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            return value;
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
            return 0.0D;
        }
    }

    /**
     * Subscribes the current account to update alerts for code; a success posts
     * EventEdbAlert(true) for the button and then shows the alert popup or a three-second dialog,
     * while a failed reply or error shows a failure toast.
     */
    public final void addAlert() {
        try {
            int subscriberId = SkyProcessor.getInstance().getAccountId();
            InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null).addEdbAlertSubscribe(subscriberId, this.code, new DefaultObjectListener() {
                public void handleResponse(AddEdbSubResponse response) {
                    try {
                        if (response.getRet()) {
                            EventCenter.getInstance().post(new EventEdbAlert(true));
                            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                                @Override
                                public void handleMessage(Message msg) {
                                    try {
                                        AlertPopManager instance = AlertPopManager.INSTANCE;
                                        if (instance.canShowEdbAlert()) {
                                            instance.showEdbAlert(EdbDetailActivity.this, alertLayout);
                                        } else {
                                            WAlertDialog.Builder dialog = new WAlertDialog.Builder(EdbDetailActivity.this);
                                            dialog.setTitle("添加提醒成功").setMessage("数据更新发布将通过推送消息进行提醒。");
                                            dialog.show(3000L);
                                        }
                                    } catch (Throwable $ex) {
                                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$8$1", $ex);
                                    }
                                }
                            }).sendMessage(30);
                        } else {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_set_failed));
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$8", $ex);
                    }
                }

                @Override
                public void onError(com.selmetix.sky.protocol.model.Error error, Token token, BaseHandle handle, Object data) {
                    try {
                        super.onError(error, token, handle, data);
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_set_failed));
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$8", $ex);
                    }
                }

                @Override
                public void render(Object data) {
                    try {
                        // Replies arrive through render and are cast to AddEdbSubResponse before
                        // handling.
                        handleResponse((AddEdbSubResponse) data);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$8", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    public final void deleteAlert() {
        try {
            // The subscription id is looked up by code; -1 means no subscription is known, and
            // nothing is sent.
            int subId = AlertDataManager.getInstance().getSubscribeId(this.code);
            if (subId == -1) {
                return;
            }

            InterfaceFactory.getInterface(AlertServiceBussiness.class, AlertServiceBussinessImpl.class, null).deleteSubscribes(subId, new DefaultObjectListener() {
                // A successful delete shows a toast and posts EventEdbAlert(false), which switches
                // the button back to "add".
                public void handleResponse(ModifySubResponse response) {
                    try {
                        if (response.getRet()) {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_success));
                            EventCenter.getInstance().post(new EventEdbAlert(false));
                        } else {
                            ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_failure));
                        }
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$7", $ex);
                    }
                }

                @Override
                public void onError(com.selmetix.sky.protocol.model.Error error, Token token, BaseHandle handle, Object data) {
                    try {
                        super.onError(error, token, handle, data);
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.alert_delete_alert_failure));
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$7", $ex);
                    }
                }

                @Override
                public void render(Object data) {
                    try {
                        handleResponse((ModifySubResponse) data);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$7", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Removes the item from the recent list and inserts it at index 0, so the latest viewed item
     * comes first, then saves the whole list; a failing save is only logged.
     */
    public void updateRecentList(EDBTreeItemEx item) {
        try {
            if (this.treeItems != null) {
                ListUtils.remove(this.treeItems, item);
                ListUtils.insert(this.treeItems, 0, item);

                try {
                    this.searchStore.save(this.treeItems);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            }
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }

    /**
     * Loads the alert data and then draws the alert button from whether code is subscribed; a
     * failed load keeps the add look set in initView.
     */
    public final void refreshAlertState() {
        try {
            AlertDataManager.getInstance().init(new AlertDataManager.AlertDataCallback<Object>() {
                @Override
                public void onDataInitedFailed() {
                }

                @Override
                public void onDataInitedSuccess(Object data) {
                    try {
                        AsyncRunner.create(new AsyncRunner.MessageCallback() {
                            @Override
                            public void handleMessage(Message msg) {
                                try {
                                    // The button is redrawn inside an AsyncRunner message
                                    // callback, matching how onReceiveEdbAlertNotification draws
                                    // the same two looks.
                                    if (AlertDataManager.getInstance().isSubscribed(code)) {
                                        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                            alertIcon.setImageResource(DrawableRes2.icon_alert_delet_black_v2);
                                        } else {
                                            alertIcon.setImageResource(DrawableRes2.icon_alert_delet_white_v2);
                                        }

                                        alertText.setText(ResourceUtils2.getString(StringRes2.del_reminder));
                                    } else {
                                        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                                            alertIcon.setImageResource(DrawableRes2.icon_alert_add_black_v2);
                                        } else {
                                            alertIcon.setImageResource(DrawableRes2.icon_alert_add_white_v2);
                                        }

                                        alertText.setText(ResourceUtils2.getString(StringRes2.add_reminder));
                                    }
                                } catch (Throwable $ex) {
                                    Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$9$1", $ex);
                                }
                            }
                        }).sendMessage(1);
                    } catch (Throwable $ex) {
                        Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName() + "$9", $ex);
                    }
                }
            });
        } catch (Throwable $ex) {
            Logger.getInstance().tryCatchLog(EdbDetailActivity.class.getName(), $ex);
        }
    }
}
