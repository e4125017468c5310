/*
 * A tile for a sortable category list, inflated from a layout with a label, a delete icon and an
 * unread icon. An integer state picks the label background, whether the delete icon shows, and
 * whether the tile is visible. setState stores the state and restyles at once. State 1 is the
 * starting style.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import windinfo.android.brimelin.R;

public class DragItemView extends RelativeLayout {
	public TextView labelView;
	public ImageView deleteIcon;
	public ImageView unreadIcon;
	/**
	 * Field initializers run before the rest of each constructor, so initViews styles the tile as
	 * NORMAL_MODE.
	 */
	public int state = NORMAL_MODE;
	/**
	 * States run from 1 to 5. Other values match no case in applyStateStyle and change nothing.
	 */
	public static final int NORMAL_MODE = 1;
	public static final int NORMAL_SELECTED_MODE = 2;
	public static final int DRAG_TARGET_MODE = 3;
	public static final int DRAG_SELECTED_MODE = 4;
	public static final int INVISIBLE = 5;

	public DragItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);

	}

	public DragItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DragItemView(Context context) {
		super(context);
		initViews(context);
	}

	public final void initViews(Context context) {
		try {
			View.inflate(context, R.layout.wfc_product_category_sort_item, this);
			labelView = (TextView) findViewById(R.id.text_item);
			deleteIcon = (ImageView) findViewById(R.id.product_sort_delete_item);
			unreadIcon = (ImageView) findViewById(R.id.imageView_unreadIcon);
			applyStateStyle();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.DragItemView", e);
		}
	}

	public final void applyStateStyle() {
		try {
			switch (this.state) {
			case NORMAL_MODE:
				labelView.setBackgroundResource(R.drawable.wfc_drag_item_normal);
				// INVISIBLE keeps the delete icon's space, so the label does not shift between
				// modes.
				deleteIcon.setVisibility(View.INVISIBLE);
				this.setVisibility(View.VISIBLE);

				break;
			case NORMAL_SELECTED_MODE:
				labelView
						.setBackgroundResource(R.drawable.wfc_drag_item_normal_selected);
				deleteIcon.setVisibility(View.INVISIBLE);
				this.setVisibility(View.VISIBLE);
				break;
			case DRAG_TARGET_MODE:
				labelView.setBackgroundResource(R.drawable.wfc_drag_item_sorting);
				// Only the two drag modes show the delete icon.
				deleteIcon.setVisibility(View.VISIBLE);
				this.setVisibility(View.VISIBLE);
				break;
			case DRAG_SELECTED_MODE:
				labelView
						.setBackgroundResource(R.drawable.wfc_drag_item_sorting_selected);
				deleteIcon.setVisibility(View.VISIBLE);
				this.setVisibility(View.VISIBLE);
				break;
			// This case hides the tile; the other known states set it back to VISIBLE.
			// Background and delete icon are left as they were.
			case INVISIBLE:
				this.setVisibility(View.INVISIBLE);
				break;
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.DragItemView", e);
		}

	}

	public int getState() {
		try {
			// 0 is returned only from the catch and is not one of the defined states.
			return this.state;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.DragItemView", e);
			return 0;
		}
	}

	public void setState(int state) {
		try {
			// No range check is made. An unknown value is stored but leaves the look unchanged.
			this.state = state;
			applyStateStyle();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.DragItemView", e);
		}

	}

	public void setText(String label) {
		try {
			// labelView stays null if inflation failed in initViews, so the text is then ignored.
			if (labelView == null) {
				return;
			}
			labelView.setText(label);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.DragItemView", e);
		}
	}

}
