/*
 * Popup that moves the item identified by groupId from the current self-stock group into another
 * group the user picks. show loads the groups from the RalraTorApi service, marks the current one,
 * and centres the popup on the activity's mainBody. Tapping a row calls deleteStock for the
 * current group. In onSpeakerStateChanged, success then calls addStock for the chosen group, and
 * onCameraStateChanged reports the outcome and closes. EditStateHolder.pendingIndex is static
 * state shared with other code: it is set to the tapped position before the delete and reset to 0
 * before the add.
 */
package windinfo.android.bussiness.f5.tools.groupoperation.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.selfstockapi.model.SelfGroup;

import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ColorIds;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.ToastUtils2;
import app.config.ListUtils;

import async.AsyncRunner;

import state.EditStateHolder;

import media.listener.MediaStateListener;

import java.util.List;

import v7.ThemeUtils;

import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit;

/**
  Title: 自选分组版块选择页面：
*/
public class EditSectionView implements MediaStateListener {
    public final RalraTorApi groupDataSource;
    public TextView cancelView;
    public TextView editHintView;
    public ListView sectionListView;
	public PopupWindow popupWindow;
    public EditSectionAdapter adapter;
	public Context context;
	/**
	 * Passed as the first argument to both deleteStock and addStock.
	 */
	public String groupId;

	/**
	 * Set by selectSection and read by both result callbacks to name the target group.
	 */
	public SelfGroup selectedGroup;
    public View contentView;
	/**
	 * Created on the first move with this view as listener, then reused for later moves.
	 */
	public OptionalStockEdit dormeTraEdit;

	/**
	 * The popup is built here but stays empty until show supplies the groups.
	 */
	public EditSectionView(Context context, String groupId) {
        groupDataSource = ServiceLocator.get(RalraTorApi.class);
		this.context = context;
		this.groupId = groupId;
		initView();
	}

    private void initView() {
		// These sizes are provisional; show replaces them with screen-based values before
		// displaying.
		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT); // 设置宽度
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT); // 高度
		Drawable drawableBg = ThemeUtils.pickDrawable(context.getResources(), DrawableRes2.bg_pop_black, DrawableRes2.bg_pop_white);
		popupWindow.setBackgroundDrawable(drawableBg);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                dismiss();
            }
        });
        popupWindow.update();

		LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(LayoutRes2.view_edit_section, null);
        cancelView = (TextView) contentView.findViewById(ViewIds.cancel_tv);
        cancelView.setOnClickListener(view -> onCancelClick(view));

		editHintView = (TextView) contentView.findViewById(ViewIds.edit_hint_tv);
		editHintView.setTextColor(ResourceUtils2.getColor(ColorIds.wind_neutral_import_text_color_black,
				ColorIds.wind_neutral_import_text_color_white));

        sectionListView = (ListView) contentView.findViewById(ViewIds.section_listview);
        adapter = new EditSectionAdapter(context);
        sectionListView.setAdapter(adapter);

		popupWindow.setContentView(contentView);
        sectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // 选择分组版块：
				selectSection(pos);
            }
        });
    }

	private void onCancelClick(View view) {
		dismiss();
	}

    /**
     * Closing is always routed through AsyncRunner rather than dismissing inline.
     */
    public void dismiss() {
        AsyncRunner.create(msg -> {
            doDismiss(msg);
        }).start(0);
    }

    private void doDismiss(Message msg) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

	private void selectSection(int pos) {
	    List<SelfGroup> list = adapter.getSectionList();
        // A position outside the adapter's list just closes the popup.
        if (list == null || pos < 0 || pos >= ListUtils.size(list)) {
            dismiss();
            return;
        }
		SelfGroup curGroup = groupDataSource.getCurrentGroup();
		if (curGroup == null) {
			// 当前没有选中分组：
			dismiss();
			return;
		}
        selectedGroup = ListUtils.get(list, pos);
        // The check compares object references, so only the very same SelfGroup instance counts as
        // the current group.
        if (curGroup == selectedGroup) {
            // 同一个分组，直接返回
			dismiss();
			return;
        }
		if (dormeTraEdit == null) {
	        dormeTraEdit = new OptionalStockEdit(context);
	        dormeTraEdit.setListener(this);
		}
        // The tapped position is stored in shared static state before the delete request goes out.
        EditStateHolder.pendingIndex = pos;
		// Removes the item from the current group's sector, which is the first half of the move.
		dormeTraEdit.deleteStock(groupId, curGroup.sectorId);
    }

	public void show() {
		// 获取自选分组列表
        List<SelfGroup> list = groupDataSource.getGroupList();
		// With no groups the popup is not shown at all; only a warning is logged.
		if (list == null || ListUtils.size(list) == 0) {
			LogHelper.w("test", "自选分组数据为空");
			return;
		}

		// 设置当前分组
        adapter.setSections(list, groupDataSource.getGroupId());
		// 开始对话框
        if (popupWindow != null && context != null && context instanceof BaseActivity) {
            // 设置窗口大小
            popupWindow.setWidth(UIScreen.getScreenWidth(context) - NumberUtils2.dpToPx(40));
            // The width leaves 40dp of margin in total. For example, if 40dp converts to 120px on
            // a 1080px screen, the popup is 960px wide and 320dp tall.
            popupWindow.setHeight(NumberUtils2.dpToPx(320));
            // Nothing is displayed unless the context is a BaseActivity whose mainBody is
            // non-null.
            if (((BaseActivity) context).mainBody != null)
                popupWindow.showAtLocation(((BaseActivity) context).mainBody, Gravity.CENTER, 0, 0);
        }
    }

	@Override
	public void onCameraStateChanged(boolean result) {
		if (result) {
			// The success toast appends the selected group's name in quotes.
			ToastUtils2.show(ResourceUtils2.getString(StringRes2.MovedToPlate) + "\"" + selectedGroup.sectorName + "\"");
		}
		else {
			ToastUtils2.show(ResourceUtils2.getString(StringRes2.disk_operation_fail));
		}
		// The popup closes after either outcome.
		dismiss();
	}

	@Override
	public void onSpeakerStateChanged(boolean result) {
		if (result) {
			// 腾空成功，移动分组：
			EditStateHolder.pendingIndex = 0;
			if (selectedGroup != null) {
				// If selectedGroup is null, no add is sent and the popup stays open.
				dormeTraEdit.addStock(groupId, "", selectedGroup.sectorId);
			}
		}
		else {
			// When this step fails, no add is attempted; the user sees a failure toast and the
			// popup closes.
			ToastUtils2.show(ResourceUtils2.getString(StringRes2.disk_operation_fail));
			dismiss();
		}
	}



}
