/*
 * Connects the actions of the long-press dialog to the collection fragment. The right action calls
 * moveStarToTop for the row's code, the left action calls removeStarByCode, and the sort action
 * turns on edit mode. Each pin or delete stores the code the presenter returns so the fragment's
 * onSaveSuccess can tell which operation finished.
 */
package windinfo.android.bussiness.edb;

import android.annotation.SuppressLint;

import com.selmetix.log.log1.Logger;

import windinfo.android.common.view.TopDeleteDialog;

public class DeleteListener implements TopDeleteDialog.OnActionListener {

    public final EDBCollectionFragment fragment;


    public DeleteListener(EDBCollectionFragment fragment) {
	this.fragment = fragment;
    }


    @Override
    public void onRightClick(String code) {
	try {
	    if (EDBCollectionFragment.getPresenter(fragment) != null) {

		// The value stored here is compared later with the group code that the presenter passes to
		// onSaveSuccess, which picks the pin toast.
		EDBCollectionFragment.setTopGroupCode(fragment,
						    EDBCollectionFragment.getPresenter(fragment).moveStarToTop(code));
	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$5", e);
	}
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSortClick() {
	try {
	    EDBCollectionFragment.enterSortMode(fragment, true);
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$5", e);
	}
    }


    @Override
    public void onLeftClick(String code) {
	try {

	    if (EDBCollectionFragment.getPresenter(fragment) != null) {
		EDBCollectionFragment.setDeleteGroupCode(fragment,
							 EDBCollectionFragment.getPresenter(fragment).removeStarByCode(code));

	    }
	} catch (Throwable e) {
	    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBCollectionFragment$5", e);
	}
    }
}
