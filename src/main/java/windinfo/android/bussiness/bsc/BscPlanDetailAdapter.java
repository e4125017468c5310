/*
 * Renders each row of a horizontally scrolling plan detail table as a name area with a code and
 * its cached display name, followed by one indicator cell per plan column. getView builds a
 * BscViewHolder only when a row is first inflated, adding one indicator view per column to the
 * holder's main LinearLayout. It keeps the views and their columns in parallel lists. Row data is
 * a List whose element 0 is the code and whose element i+1 is the value for column i. Each row's
 * main view is then scrolled to the X offset of the inherited scrollView.
 */
package windinfo.android.bussiness.bsc;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import planmodel.PlanCellData;
import planmodel.PlanColumn;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.NumberUtils2;

import m20.AxisTextLabels;

import ui.UITextView;

import windinfo.android.bussiness.eqs.adapter.PlanDetailAdapter;
import windinfo.android.utils.DecimalUtils;

/**
 * 定制方案明细内容
 */

public class BscPlanDetailAdapter extends PlanDetailAdapter {
	/**
	 * Passes everything to the base adapter, which supplies the inherited fields used in getView:
	 * columns, cellCache, textColor, cellClickListener and scrollView.
	 */
	public BscPlanDetailAdapter(Activity activity, List<PlanColumn> columns, List<?> list) {
		super(activity, columns, list);
	}

	/**
	 * Returns the bound row view, or null if any step throws, because every Throwable is logged
	 * and swallowed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			BscViewHolder viewHolder = null;
			View view = convertView;
			// Indicator cells are built only here, so a recycled convertView keeps the cells it
			// was created with.
			if (convertView == null) {
				viewHolder = new BscViewHolder();
				view = inflater.inflate(LayoutRes2.item_dynamic_optional_speed,
						null);

				viewHolder.setMainView((LinearLayout) view
						.findViewById(ViewIds.optionalMainView));
				viewHolder.stockName = (TextView) view
						.findViewById(ViewIds.stock_name);
				viewHolder.windCode = (UITextView) view
						.findViewById(ViewIds.windcode);
				// 名称列宽度按屏幕宽度比例设置
				View linearArea = view
						.findViewById(ViewIds.nameLayout);
				LayoutParams layoutParams = (LayoutParams) linearArea
						.getLayoutParams();
				// The name column width scales UIScreen.getWindowWidthDp() by 90/320, so a value of 320 gives 90
				// before toPixels.
				layoutParams.width = NumberUtils2.toPixels(UIScreen.getWindowWidthDp() * 90f
						/ 320.0f);
				if (columns != null) {
					viewHolder.setIndicatorViews(new ArrayList<View>());
					viewHolder.setItems(new ArrayList<PlanColumn>());
					// Each indicator cell is 110/320 of the window width in dp, so a 360 dp window
					// gives 123.75 dp before toPixels.
					int defaultWidth = NumberUtils2.toPixels(UIScreen.getWindowWidthDp()
							* 110.0f / 320.0f);
					// A single LayoutParams instance is shared by every indicator cell of the row.
					LayoutParams params = new LayoutParams(
							defaultWidth,
							ViewGroup.LayoutParams.MATCH_PARENT);
					for (PlanColumn column : columns) {
						View indicatorView = inflater.inflate(
								LayoutRes2.item_dynamic_optional_indicator, null);
						// Views and columns are added at the same index, and the binding loop
						// below relies on index i meaning the same column in both lists.
						viewHolder.getMainView().addView(indicatorView, params);
						ListUtils.add(viewHolder.getIndicatorViews(),
								indicatorView);
						ListUtils.add(viewHolder.getItems(), column);
					}
				}
				view.setTag(viewHolder);
			} else {
				viewHolder = (BscViewHolder) convertView.getTag();
			}

			Object obj = getItem(position);
			// When the item is not a non-empty List, no text is rebound and only the scroll sync
			// below runs.
			if (obj != null && obj instanceof List<?>
					&& ListUtils.size((List<?>) obj) > 0) {
				String windCode = ListUtils.get((List<?>) obj, 0).toString();
				viewHolder.windCode.setText(windCode);

				// The display name is looked up by code in cellCache, and a miss leaves "--".
				PlanCellData cellData = cellCache.get(windCode);
				String cellName = "--";
				if (cellData != null) {
					cellName = cellData.getDisplayText();
				}
				viewHolder.stockName.setText(cellName);
				viewHolder.stockName.setTextColor(textColor);

				for (int i = 0; i < ListUtils.size(viewHolder
						.getIndicatorViews()); i++) {
					LinearLayout indicatorView = (LinearLayout) ListUtils.get(
							viewHolder.getIndicatorViews(), i);
					PlanColumn column = (PlanColumn) ListUtils.get(
							viewHolder.getItems(), i);
					// Columns with no matching row element show "--" and are not clickable.
					if (ListUtils.size((List<?>) obj) > i + 1) {
						// The value is read at offset i+1 because element 0 holds the code: a row
						// [code, 1.5, "x"] gives 1.5 to column 0 and "x" to column 1.
						Object valueObj = ListUtils.get((List<?>) obj, i + 1);
						String value = "--";
						if (valueObj == null) {
							value = "--";
						} else {
							value = valueObj.toString();
						}
						// Type handling applies only when the column has a data type and a
						// positive width; otherwise the raw toString value is shown.
						if (column.getDataType() != null
								&& column.getWidth() > 0) {
							if ("String".equals(column.getDataType())
									&& cellClickListener != null) {
								// The value is copied to a final local so the listener keeps the
								// value bound to this row at this time.
								final String clickValue = value;
								indicatorView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View clickedView) {
												try {
													cellClickListener
															.onStringClick(clickValue);
												} catch (Throwable ex) {
													Logger.getInstance().tryCatchLog(
															"windinfo.android.bussiness.bsc.BscPlanDetailAdapter$1",
															ex);
												}
											}
										});
							} else {
								// Non-String columns, and String columns when no listener is set,
								// are made unclickable. Float and Double values are reparsed and
								// formatted by DecimalUtils with 4 as the second argument.
								indicatorView.setClickable(false);
								if ("Float".equals(column.getDataType())) {
									float f = NumberUtils2.parseFloat(value);
									value = DecimalUtils
											.formatFloat(f, 4);
								} else if ("Double".equals(column.getDataType())) {
									double d = NumberUtils2.parseDouble(value);
									value = DecimalUtils
											.formatDouble(d,
													4);
								}
							}
						}
						// The indicator layout's first child must be a TextView; its size is set
						// in pixels from the resource dimension.
						TextView indicatorTextView = (TextView) indicatorView
								.getChildAt(0);
						indicatorTextView
								.setTextSize(
										TypedValue.COMPLEX_UNIT_PX,
										ResourceUtils2.getDimension(AxisTextLabels.import_content_font_size));
						indicatorTextView.setText(value);
						indicatorTextView.setTextColor(textColor);
					} else {
						indicatorView.setClickable(false);
						((TextView) indicatorView.getChildAt(0)).setText("--");
					}
				}
			}
			// The shared scrollView's X offset is applied to each newly bound row, so rows scroll
			// together.
			if (scrollView != null) {
				int processScrollX = scrollView.getScrollX();
				if (viewHolder.getMainView().getScrollX() != processScrollX) {
					viewHolder.getMainView().scrollTo(processScrollX, 0);
				}
			}

			return view;
		} catch (Throwable ex) {
			Logger.getInstance().tryCatchLog(
					BscPlanDetailAdapter.class.getName(), ex);
		}
		return null;
	}

	// 定制页面明细表中列表中元素
	public static class BscViewHolder {
		private LinearLayout mainView;
		public TextView stockName;
		public TextView windCode;
		private List<PlanColumn> items;
		private List<View> indicatorViews;

		/**
		 * Each accessor wraps plain field access in a try/catch that logs and returns null.
		 * Setters return the value they assigned.
		 */
		public LinearLayout setMainView(LinearLayout mainView) {
			try {
				return this.mainView = mainView;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}

		public LinearLayout getMainView() {
			try {
				return mainView;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}

		public List<View> setIndicatorViews(List<View> indicatorViews) {
			try {
				return this.indicatorViews = indicatorViews;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}

		public List<View> getIndicatorViews() {
			try {
				return indicatorViews;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}

		public List<PlanColumn> setItems(List<PlanColumn> items) {
			try {
				return this.items = items;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}

		public List<PlanColumn> getItems() {
			try {
				return items;
			} catch (Throwable ex) {
				Logger.getInstance().tryCatchLog(
						BscViewHolder.class.getName(), ex);
			}
			return null;
		}
	}
}
