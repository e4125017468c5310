/*
 * Shows a home-screen card with a four-column grid of topic shortcuts, each an icon selector plus
 * a localized title, and opens the matching topic screen when a cell is tapped. All three
 * constructors funnel into init, which inflates the layout, creates the adapter and fills it
 * through loadThemes. A tap resolves the cell's title to a catalogue entry from
 * ThematicDataManager and routes to that entry's function id. loadThemes runs again on refresh and
 * on size changes, so the grid is always rebuilt from scratch instead of patched.
 */
package windinfo.android.bussiness.home.thematicdata.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.event.EventNames;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

import thematic.ThematicDataManager;

import ui.NoScrollGridView;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.thematicdata.view.ThemeGridAdapter.ThematicSingleModel;
import windinfo.android.bussiness.thematicdata.ThematicDataItem;

import handler.AsyncRunner;

public class ThematicDataView extends HomeComponentView {

    public NoScrollGridView gridView;
    public ThemeGridAdapter adapter;

    public Context context;

    /**
     * Backing list for the grid; loadThemes clears and refills it on every call and then hands it
     * to the adapter.
     */
    public ArrayList<ThematicSingleModel> items = new ArrayList<>();

    public ThematicDataView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ThematicDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ThematicDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Order matters here: gridView must be looked up and adapter created before loadThemes,
     * because loadThemes sets the column layout on the grid and pushes items into the adapter.
     */
    public void init(Context context) {
        try {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);

            setTitle(ResourceUtils2.getString(StringRes2.find_subject_tab));
            View.inflate(context, LayoutRes2.thematic_data_view, this);
            gridView = findViewById(ViewIds.gridview);

            adapter = new ThemeGridAdapter(context);
            loadThemes();

            // 点击进入对应专题页面
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                onGridItemClick(parent, view, position, id);
            });

            applyStyle();
        } catch (Throwable e) {
            // Any failure during setup is only logged, which can leave the card without a grid or
            // adapter; later calls on them fail inside their own try blocks and are logged the
            // same way.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    /**
     * The first lookup argument is always null, so the entry is matched by title alone; when no
     * entry has that title the tap opens nothing.
     */
    public final void openThematic(String title) {
        try {
            ThematicDataItem item = ThematicDataManager.getInstance().find(null, title);
            if (item != null) {
                JumpRouter.routeBuilder.open(getContext(), item.getFunctionId());
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    public final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position indexes the adapter's models, and only the display title links the cell
            // to a catalogue entry, so a title string that differs from the manager's entry breaks
            // navigation for that cell.
            ThematicSingleModel model = adapter.getModel(position);
            openThematic(model.getTitle());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    /**
     * The Message argument is ignored; the signature lets this method be passed to
     * AsyncRunner.dispatch as a callback.
     */
    public final void onReloadMessage(Message message) {
        try {
            loadThemes();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // Only a ready card is rebuilt: reset runs first, and the reload is then queued
            // through AsyncRunner with zero delay instead of calling loadThemes inline.
            if (isReady()) {
                reset();
                AsyncRunner.dispatch(this::onReloadMessage).start(0);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    public final void loadThemes() {
        try {
            // Clearing first keeps repeated reloads from refresh and size changes from appending a
            // second copy of each topic.
            items.clear();
            ThematicSingleModel thematicModel1 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_fhsz_black, DrawableRes2.thematic_icon_fhsz_white), ResourceUtils2.getString(StringRes2.cash_and_stock_dividend));//现金分红及送转
            ListUtils.add(items, thematicModel1);
            ThematicSingleModel thematicModel3 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_dzcz_black, DrawableRes2.thematic_icon_dzcz_white), ResourceUtils2.getString(StringRes2.private_placement_text));//定增增发
            ThematicSingleModel thematicModel4 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_hsgt_black, DrawableRes2.thematic_icon_hsgt_white), ResourceUtils2.getString(StringRes2.equity_pledge));//股权质押
            ThematicSingleModel thematicModel5 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_rzrq_black, DrawableRes2.thematic_icon_rzrq_white), ResourceUtils2.getString(StringRes2.pms_debt_financing));//融资融券
            ThematicSingleModel thematicModel6 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_tfp_black, DrawableRes2.thematic_icon_tfp_white), ResourceUtils2.getString(StringRes2.trading_suspension_resumption));//停牌复盘
            ThematicSingleModel thematicModel7 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_zlcc_black, DrawableRes2.thematic_icon_zlcc_white), ResourceUtils2.getString(StringRes2.main_position));//主力持仓
            ThematicSingleModel thematicModel8 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_dzjy_black, DrawableRes2.thematic_icon_dzjy_white), ResourceUtils2.getString(StringRes2.block_trade));//大宗交易

            ThematicSingleModel thematicModel9 = new ThematicSingleModel(ResourceUtils2.getSelector(DrawableRes2.thematic_icon_yjyg_black, DrawableRes2.thematic_icon_yjyg_white), ResourceUtils2.getString(StringRes2.performance_projection));//业绩预告

            // Column width is a quarter of the screen width, for example 1080 px gives 270 px per
            // column; the six models added below fill one row of four and a second row of two.
            gridView.setColumnWidth(UIScreen.getScreenWidth(getContext()) / 4);
            gridView.setNumColumns(4);

            // Insertion order is display order: cash dividends first (added above), then equity
            // pledge, margin financing, suspension and resumption, main positions and performance
            // forecast.
            ListUtils.add(items, thematicModel4);
            ListUtils.add(items, thematicModel5);
            ListUtils.add(items, thematicModel6);
            ListUtils.add(items, thematicModel7);
            ListUtils.add(items, thematicModel9);

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            gridView.setAdapter(adapter);
            // A transparent selector removes the grid's default press highlight from the cells.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    // 刷新view
    @Override
    public void refresh() {
        try {
            // loadThemes runs after applyStyle and rebuilds every model, so the icon selectors and
            // titles are resolved again for the current style.
            super.refresh();
            applyStyle();
            loadThemes();
            if (adapter != null) adapter.notifyDataSetChanged();
            forceLayout();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }

    @Override
    public void onShown() {
        try {
            super.onShown();
            // Despite the name, this records the "more" action and then opens a fixed route id
            // each time the base class calls onShown.
            UserActionTracker.track(EventNames.actionThematicDataMore);
            JumpRouter.routeBuilder.open(getContext(), "922601750041");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.thematicdata.view.ThematicDataView", e);
        }
    }
}
