/*
 * Lets the user manage a list of named groups: create, rename, delete and reorder them, with the
 * work done through an EDBPlatePresenter that loads and saves. Loading starts at attach time
 * (initData, then requestData); the views are looked up later in onActivityCreated, so the adapter
 * is built only when the first non-empty list arrives through showGroups and updateGroupList. Each
 * save call returns a request code that is kept in one of four fields, and
 * onSaveSuccess/onSaveError compare against those fields to pick the toast. Every save outcome
 * reloads the groups, which rebuilds the list and disables the rename and delete buttons again.
 */
package windinfo.android.bussiness.edb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetix.log.log1.Logger;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import utils.ResourceUtils2;
import app.config.ToastUtils2;

import viewmodel.BondStockDistributionViewModel;

import group.GroupItem;

import async.AsyncRunner;

import text.NumberFormatter;

import theme.ThemeUtils;

import ui.UIEditableListView;
import ui.UINavigationBar;
import ui.data.ImageViewModel;
import ui.listener.TouchEventListener;
import ui.wui.dialog.DialogProvider;

import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;
import windinfo.android.bussiness.optional.PlateEditListAdapter;
import windinfo.android.bussiness.optional.view.PlatePopView;
import windinfo.android.bussiness.optional.view.UIPlateEditListView;
import windinfo.android.common.BaseFragment4WinfInfo;

/**
 * The fragment is its own presenter view and save callback, list item listener, drag listener,
 * click listener and popup listener, so all events return to methods in this class.
 */
public class EDBPlateFragment extends BaseFragment4WinfInfo
        implements PlateEditListAdapter.ItemChangeListener, UIEditableListView.OnDragBtnListener,
        View.OnClickListener, PlatePopView.PopListener, TouchEventListener,
        EDBPlatePresenter.GroupsView, EDBPlatePresenter.SaveCallback {
    /**
     * Bound to the adapter in updateGroupList, so initView must have assigned it before the first
     * group list is shown.
     */
    public UIPlateEditListView editListView;
    public PlateEditListAdapter adapter;
    public TextView addButton;
    public TextView renameButton;
    public TextView deleteButton;
    public PlatePopView popView;
    /**
     * Set by onClick just before the popup opens: true for the add button, false for rename.
     * onInputConfirm uses it to choose between addGroup and renameGroup and to apply the group
     * cap.
     */
    public boolean creatingGroup = false;
    public EDBPlatePresenter presenter;
    /**
     * Rebuilt by refreshSelectionState from the adapter's checked items. Rename and delete read
     * it, and so does the multi-delete dialog when it is confirmed.
     */
    public List<GroupItem> selectedGroups;
    /**
     * The four request codes all start at 0 and hold the value returned by the last matching
     * presenter call. The save callbacks test them in the order sort, delete, create, rename, so
     * if two fields hold the same value, the earlier one wins.
     */
    public int sortRequestCode;
    public int deleteRequestCode;
    public int createRequestCode;
    public int renameRequestCode;

    /**
     * The static accessors let the anonymous dialog listener in onClick reach instance state. A
     * null fragment throws inside the try, which is logged, and the accessor returns null or 0.
     */
    public static EDBPlatePresenter getPresenter(EDBPlateFragment fragment) {
        try {
            return fragment.presenter;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
            return null;
        }
    }

    /**
     * Returns the code it stores, so the result can be used in place of the assignment.
     */
    public static int setDeleteRequestCode(EDBPlateFragment fragment, int deleteRequestCode) {
        try {
            fragment.deleteRequestCode = deleteRequestCode;
            return deleteRequestCode;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
            return 0;
        }
    }

    public static List getSelectedGroups(EDBPlateFragment fragment) {
        try {
            return fragment.selectedGroups;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
            return null;
        }
    }

    /**
     * Runs updateGroupList from the AsyncRunner callback in showGroups, logging any Throwable that
     * escapes it.
     */
    public static void postGroupList(EDBPlateFragment fragment, List<EDBGroupModel> groups) {
        try {
            fragment.updateGroupList(groups);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Data loading begins here, before onActivityCreated has set the layout.
        try {
            super.onAttach(context);
            initData();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    private void initData() {
        try {
            // The presenter is created once; the view and callback are registered on every attach.
            if (presenter == null) {
                presenter = new EDBPlatePresenter();
            }
            presenter.setView(this);
            presenter.setCallback(this);
            requestData();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * Called from onActivityCreated after setContentView, because every findViewById here depends
     * on that layout. Rename and delete start disabled with the grey color pair that marks their
     * disabled state everywhere in this class.
     */
    private void initView() {
        try {
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.edit_group));

            // The done image is sized barHeight by barHeight, a square matching the bar.
            navigationBar.setRightView(new ImageViewModel(
                    DrawableRes2.optional_done,
                    DrawableRes2.optional_done_click,
                    navigationBar.barHeight,
                    navigationBar.barHeight
            ), null);
            navigationBar.setListener(this);
            editListView = (UIPlateEditListView) getView().findViewById(ViewIds.view_editplate);
            renameButton = getView().findViewById(ViewIds.tv_renamesector);
            deleteButton = getView().findViewById(ViewIds.tv_deletesector);
            addButton = getView().findViewById(ViewIds.tv_addsector);
            addButton.setText(ResourceUtils2.getString(StringRes2.new_group));
            renameButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            ThemeUtils.setTextColors(renameButton, -7827301, -7827301);
            ThemeUtils.setTextColors(deleteButton, -7827301, -7827301);
            renameButton.setEnabled(false);
            deleteButton.setEnabled(false);
            editListView.setDragListener(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * Confirm handler for deleting a single group. The code returned by reorderGroups is stored as
     * deleteRequestCode so the save callbacks can tell this request apart from the others.
     */
    public final void deleteGroups(DialogInterface dialog, int which) {
        try {
            if (presenter != null) {
                deleteRequestCode = presenter.reorderGroups(selectedGroups);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * With a null or empty item list, it leaves selectedGroups and both buttons exactly as they
     * were. A null adapter throws, and the exception is caught and logged.
     */
    public final void refreshSelectionState() {
        try {
            List<GroupItem> groups = adapter.getItems();
            if (groups != null && !ListUtils.isEmpty(groups)) {
                int selectedCount = 0;
                // The list is reused and cleared rather than replaced, so any code holding the
                // selectedGroups reference sees the new selection.
                if (selectedGroups == null) {
                    selectedGroups = new ArrayList<GroupItem>();
                } else {
                    selectedGroups.clear();
                }

                for (int i = 0; i < ListUtils.size(groups); i++) {
                    GroupItem item = ListUtils.get(groups, i);
                    if (item.isChecked()) {
                        selectedCount++;
                        ListUtils.add(selectedGroups, item);
                    }
                }

                // Both buttons are enabled first and then narrowed by count. With 0 checked, both
                // are disabled. With 1, both stay enabled. With 3, delete stays enabled and rename
                // is disabled, because rename needs exactly one group.
                ThemeUtils.setTextColors(renameButton, -1, -16777216);
                renameButton.setEnabled(true);
                ThemeUtils.setTextColors(deleteButton, -1, -16777216);
                deleteButton.setEnabled(true);
                if (selectedCount == 0) {
                    ThemeUtils.setTextColors(renameButton, -7827301, -7827301);
                    ThemeUtils.setTextColors(deleteButton, -7827301, -7827301);
                    renameButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                } else if (selectedCount > 1) {
                    ThemeUtils.setTextColors(renameButton, -7827301, -7827301);
                    renameButton.setEnabled(false);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * A null or empty result returns early and keeps whatever list is already shown.
     */
    public final void updateGroupList(List<EDBGroupModel> groups) {
        try {
            if (groups == null || ListUtils.isEmpty(groups)) {
                return;
            }
            List<GroupItem> groupItems = new ArrayList<GroupItem>();

            for (int i = 0; i < ListUtils.size(groups); i++) {
                EDBGroupModel model = ListUtils.get(groups, i);
                // Null models and models with an empty Name are skipped. The Name is passed as
                // both GroupItem constructor arguments, which is why rename later reads getName as
                // the old name.
                if (model != null && !TextUtils.isEmpty(model.Name)) {
                    ListUtils.add(groupItems, new GroupItem(model.Name, model.Name));
                }
            }

            // The first non-empty result creates the adapter with 48dp items and binds it. Later
            // results only swap the items and notify, keeping the same adapter and listener.
            if (adapter == null) {
                adapter = new PlateEditListAdapter(getContext(), groupItems);
                adapter.setItemSize(0, NumberUtils2.dp2px(48.0f));
                adapter.setItemChangeListener(this);
                editListView.bindAdapter(true, adapter);
            } else {
                adapter.setItems(groupItems);
                adapter.notifyDataSetChanged();
            }

            // The buttons are reset to disabled after every list refresh. They become active again
            // only when an item change triggers refreshSelectionState.
            if (renameButton != null) {
                ThemeUtils.setTextColors(renameButton, -7827301, -7827301);
                renameButton.setEnabled(false);
            }
            if (deleteButton != null) {
                ThemeUtils.setTextColors(deleteButton, -7827301, -7827301);
                deleteButton.setEnabled(false);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * Shows the progress indicator only when a load is actually issued. showGroups and
     * onGroupsError hide it, but the reloads after saves do not show it.
     */
    public void requestData() {
        try {
            if (presenter != null) {
                showProgressMum();
                presenter.loadGroups();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onItemsChanged(List<GroupItem> selectedGroups) {
        try {
            refreshSelectionState();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void showGroups(List<EDBGroupModel> groups) {
        try {
            hideProgressMum();
            // The list update runs in the handler callback of an AsyncRunner message rather than
            // inline in this presenter callback. The progress indicator is already hidden before
            // that.
            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        postGroupList(EDBPlateFragment.this, groups);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment$2", (Throwable) t);
                    }
                }
            }).sendEmptyMessage(0);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onGroupsError() {
        try {
            hideProgressMum();
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.requert_error), Toast.LENGTH_SHORT);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onSaveSuccess(int requestCode) {
        try {
            if (sortRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_sort_groups_success), Toast.LENGTH_SHORT);
            } else if (deleteRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_delete_group_success), Toast.LENGTH_SHORT);
            } else if (createRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_create_new_group_success), Toast.LENGTH_SHORT);
            } else if (renameRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_rename_group_success), Toast.LENGTH_SHORT);
            }
            // The broadcast is sent after every successful save of any kind. It is not sent on
            // error.
            getContext().sendBroadcast(new Intent("BROADCAST_ACTION_EDBGROUP"));
            if (presenter != null) {
                // Reloading after the save brings the list back to the saved state and resets the
                // button states through updateGroupList.
                presenter.loadGroups();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onSaveError(int requestCode) {
        try {
            if (sortRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_sort_groups_failed), Toast.LENGTH_SHORT);
            } else if (deleteRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_delete_group_failed), Toast.LENGTH_SHORT);
            } else if (createRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_create_new_group_failed), Toast.LENGTH_SHORT);
            } else if (renameRequestCode == requestCode) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_rename_group_failed), Toast.LENGTH_SHORT);
            }
            // Reloads on failure as well, so a failed sort or delete is replaced by the list the
            // presenter returns.
            if (presenter != null) {
                presenter.loadGroups();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The view-dependent setup happens here, after onAttach has already started loading.
            hideNavigationBar(true);
            setContentView(LayoutRes2.fragment_editplate);
            initView();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onDragEnd() {
        try {
            sortGroups();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public boolean onDragBegin(int position) {
        return true;
    }

    @Override
    public void onHiddenChangedEx(boolean hidden) {
        try {
            super.onHiddenChangedEx(hidden);
            // Reloads every time the fragment becomes visible again, showing the progress
            // indicator each time.
            if (!hidden) {
                requestData();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    /**
     * Sends all adapter items, in their current order, to saveGroupsByCode and keeps the code for
     * the save callbacks. It returns -1 both when there is nothing to save and after issuing the
     * save, and 0 only when an exception is caught.
     */
    public int sortGroups() {
        try {
            if (adapter == null || adapter.getItems() == null) {
                return -1;
            }
            List<GroupItem> items = adapter.getItems();
            if (presenter != null) {
                sortRequestCode = presenter.saveGroupsByCode(items);
            }
            return -1;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
            return 0;
        }
    }

    @Override
    public boolean onInputConfirm(String name) {
        try {
            // The checks run in a fixed order, and the first failure ends the call. Apart from the
            // group-cap case, a failure returns false.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_group_name_cannot_be_empty), Toast.LENGTH_SHORT);
                return false;
            }

            // The cap applies only when creating: with 100 or more groups in EDBPlateData, an
            // alert is shown and true is returned without saving or dismissing the popup. Renames
            // are not capped.
            if (creatingGroup && ListUtils.size(EDBPlateData.getInstance().getGroups()) >= 100) {
                DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(StringRes2.edb_groups_100));
                return true;
            }

            // Uppercasing comes before the duplicate check, so typing "abc" when "ABC" exists is
            // rejected as a duplicate. The uppercased text is also what gets saved.
            name = name.toUpperCase();
            if (EDBPlateData.getInstance().containsGroup(name)) {
                DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(BondStockDistributionViewModel.nameExistsMessage));
                return false;
            }

            // Rejects any name containing one or more of the listed punctuation marks, which
            // include both ASCII and full-width forms.
            if (NumberFormatter.containsPattern(name,
                    "[~!@#$%^&*()\\+=<>?:\"{}|,.\\/;'\\[\\]·！@#￥%……&*（）\\+={}|《》？：“”【】、；‘’，。、]+")) {
                ToastUtils2.show(ResourceUtils2.getString(BondStockDistributionViewModel.invalidCharsMessage), Toast.LENGTH_SHORT);
                return false;
            }

            // The length limit is measured by NumberFormatter.getTextLength, not by String.length.
            if (NumberFormatter.getTextLength(name) > 36) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.edb_characters_36), Toast.LENGTH_SHORT);
                return false;
            }

            // The reserved category name is compared ignoring case, so the earlier uppercasing
            // cannot get around it.
            if (name.equalsIgnoreCase(ResourceUtils2.getString(BondStockDistributionViewModel.categoryNames))) {
                DialogProvider.showAlertView(getActivity(),
                        "分组名称不能为" + ResourceUtils2.getString(BondStockDistributionViewModel.categoryNames) + ",请重新输入");
                return false;
            }

            // The popup is dismissed only once every check has passed, just before the save is
            // issued.
            if (popView != null) {
                popView.dismiss();
            }

            if (presenter != null) {
                if (creatingGroup) {
                    createRequestCode = presenter.addGroup(name);
                } else if (selectedGroups != null && ListUtils.size(selectedGroups) == 1) {
                    GroupItem selected = ListUtils.get(selectedGroups, 0);
                    if (selected != null && !TextUtils.isEmpty(selected.getId())) {
                        renameRequestCode = presenter.renameGroup(selected.getName(), name);
                    }
                }
            }
            return true;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Rename is acted on only with exactly one selected group, matching the enabled state
            // set in refreshSelectionState.
            if (v == renameButton && selectedGroups != null && ListUtils.size(selectedGroups) == 1) {
                if (presenter == null) {
                    return;
                }
                // Groups that hasDefaultGroup flags block both rename and delete with the same
                // alert.
                if (presenter.hasDefaultGroup(selectedGroups)) {
                    DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP_NOT_SUPPORT));
                    return;
                }
                GroupItem selected = ListUtils.get(selectedGroups, 0);
                if (selected == null) {
                    return;
                }
                // One popup is created lazily and shared by rename and add; the creatingGroup flag
                // tells onInputConfirm which action is meant.
                if (popView == null) {
                    popView = new PlatePopView(getContext());
                    popView.setPopListener(this);
                }
                creatingGroup = false;
                popView.setTitle(ResourceUtils2.getString(StringRes2.edb_rename_group));
                // Prefills the popup with the current name, which onInputConfirm later passes to
                // renameGroup as the old name.
                popView.setContent(selected.getName());
                popView.show();
            } else if (v == deleteButton && selectedGroups != null && !ListUtils.isEmpty(selectedGroups)) {
                if (presenter == null) {
                    return;
                }
                if (presenter.hasDefaultGroup(selectedGroups)) {
                    DialogProvider.showAlertView(getActivity(), ResourceUtils2.getString(EDBPlateData.DEFAULT_GROUP_NOT_SUPPORT));
                    return;
                }
                if (ListUtils.size(selectedGroups) == 1) {
                    GroupItem selected = ListUtils.get(selectedGroups, 0);
                    // A single selection with an empty id shows no dialog, which mirrors the id
                    // check in onInputConfirm.
                    if (selected == null || TextUtils.isEmpty(selected.getId())) {
                        return;
                    }
                    String message = String.format(ResourceUtils2.getString(StringRes2.edb_delete_groups), selected.getName());
                    // The message template is formatted with the group's name, and confirming
                    // calls deleteGroups.
                    DialogProvider.showAlertView(getActivity(), message, (dialog, which) -> deleteGroups(dialog, which), true);
                } else {
                    DialogProvider.showAlertView(getActivity(),
                            ResourceUtils2.getString(BondStockDistributionViewModel.deleteMultipleMessage),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The selection is read through the static accessors when
                                        // the dialog is confirmed, not when it was opened, so it
                                        // uses whatever selectedGroups holds at that moment.
                                        if (getPresenter(EDBPlateFragment.this) != null) {
                                            setDeleteRequestCode(EDBPlateFragment.this,
                                                    getPresenter(EDBPlateFragment.this).reorderGroups(getSelectedGroups(EDBPlateFragment.this)));
                                        }
                                    } catch (Throwable t) {
                                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment$1", (Throwable) t);
                                    }
                                }
                            }, true);
                }
            } else if (v == addButton) {
                if (popView == null) {
                    popView = new PlatePopView(getContext());
                    popView.setPopListener(this);
                }
                // No cap or selection check happens here. The 100-group limit is enforced only
                // when the name is confirmed.
                creatingGroup = true;
                popView.setTitle(ResourceUtils2.getString(StringRes2.new_group));
                popView.show();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void onDetach() {
        try {
            super.onDetach();
            if (presenter != null) {
                // Detaches the presenter's callbacks so no load or save result reaches this
                // fragment after it is detached.
                presenter.detachCallbacks();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }

    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            // Only views tagged with the Integer 300 trigger a save of the current order. A tag
            // that is not an Integer throws ClassCastException, which is caught and logged.
            if (v.getTag() != null && ((Integer) v.getTag()).intValue() == 300) {
                sortGroups();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateFragment", (Throwable) t);
        }
    }
}
