/*
 * Shows a vertical list of labelled text rows inside a LinearLayout. The rows come from a
 * StockInfoFrameXmlModel: the column names appear first, and values are filled in when a cloud
 * request answers. setViewData stores the model, sets up the divider and scrolling on the
 * RecyclerView, and renders the names through showLabelInfo. When the model carries a command, it
 * also fires a request. The presenter, made on the first request, calls back into onDataBack. That
 * method maps each column's numeric id to a position in the first result row and posts the new
 * list to the adapter on the UI thread. Every step catches and logs its own exceptions rather than
 * passing them on.
 */
package wind.android.f9.view.cloud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;

import res.ChartColorRes;

import ui.bell.ScrollRecycleView;

import v7.ThemeUtils;

public class CloudTextInfoView extends LinearLayout
implements ICloudViewData,ICloudDataInterceptor,ICloudEvent 
{
	private ScrollRecycleView infoRecycleView;
	private CloudTextInfoAdapter adapter;
	/**
	 * Shared by setViewData and onDataBack; results that arrive while it is null are dropped.
	 */
	private StockInfoFrameXmlModel viewData;
	/**
	 * Made lazily by sendRequest and then reused for every later command, including those that
	 * arrive through onCloudEvent.
	 */
	private CloudInfoCommonPresenter presenter ;

	public CloudTextInfoView(Context context) {
		super(context);
		initView(context);

	}

	/**
	 * This constructor is used when the view is inflated from XML and also calls initView;
	 * setViewData still checks infoRecycleView for null.
	 */
	public CloudTextInfoView(Context context, @Nullable AttributeSet set) {
		super(context, set);
		initView(context);
	}

	/**
	 * If any step throws, the fields assigned after it stay null, which is why later code checks
	 * infoRecycleView before use.
	 */
	private void initView(Context context) {
		try {
			infoRecycleView = new ScrollRecycleView(context);
			LinearLayoutManager manger = new LinearLayoutManager(context);
			infoRecycleView.setLayoutManager(manger);
			adapter = new CloudTextInfoAdapter();
			infoRecycleView.setAdapter(adapter);
			LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			addView(infoRecycleView, params);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}
	
	private void sendRequest(String command,String name) {
		try {
			// The presenter is registered with this view as its callback only once, when it is
			// first made, so replies reach onDataBack.
			if(presenter == null) {
				presenter = new CloudInfoCommonPresenter();
				presenter.setCallback(this);
			}
			presenter.request(command,name);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}
	
	/**
	 * Renders the names without values, so labels show before data arrives. A null or empty column
	 * list leaves the adapter's current rows as they are. This relies on viewData being non-null,
	 * which setViewData checks before calling.
	 */
	private void showLabelInfo() {
		try {
			List<CloudXmlChildModel> columnList = viewData.columnList;
			if(columnList == null || columnList.isEmpty()) {
				return;
			}
			List<CloudTextInfo> dataList = new ArrayList<>();
			for(int i = 0 ; i < viewData.columnList.size(); i++) {
				CloudXmlChildModel cloudXmlChildModel = viewData.columnList.get(i);
				if(cloudXmlChildModel == null) {
					continue;
				}
				CloudTextInfo info = new CloudTextInfo();
				info.setName(cloudXmlChildModel.name);
				info.setNewLine(cloudXmlChildModel.isNewLine);
				dataList.add(info);
			}
			adapter.setDataList(dataList);
			adapter.notifyDataSetChanged();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}

	/**
	 * Filter events have no effect on this view.
	 */
	@Override
	public void onFilterEvent(String params) {
		
	}

	@Override
	public void onCloudEvent(String command, String name) {
		try {
			sendRequest(command,name);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}

	@Override
	public void setViewData(CloudXmlModel viewData) {
		try {
			// A model that is not a StockInfoFrameXmlModel throws ClassCastException here, which
			// is logged, and the view stays unchanged.
			setViewData((StockInfoFrameXmlModel) viewData);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}

	public void setViewData(StockInfoFrameXmlModel viewData) {
		try {
			this.viewData = viewData;
			if(viewData == null) {
				return;
			}
			// A new decoration is added on every call where showDivider is true.
			if(viewData.showDivider) {
				if(infoRecycleView != null) {
					infoRecycleView.addItemDecoration(new CloudDividerItemDecoration());
				}
			}
			if(infoRecycleView != null) {
				infoRecycleView.setScrollAble(viewData.vScrollable);
			}
			showLabelInfo();
			// Without a cloud command, the view shows only the labels from showLabelInfo.
			if(!TextUtils.isEmpty(viewData.getCloudCmd())) {
				String callId = "指数基本信息";
				sendRequest(viewData.getCloudCmd(), callId);
			}

		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}
	}

	@Override
	public void onDataBack(List<List<String>> data) {
		try {
			if((data == null || data.isEmpty())) {
				return;
			}
			if(viewData == null) {
				return;
			}
			List<CloudXmlChildModel> columnList = viewData.columnList;
			if(columnList == null || columnList.isEmpty()) {
				return;
			}
			// Only the first result row is read; any further rows are ignored.
			List<String> list = data.get(0);
			if(list == null || list.isEmpty()) {
				return;
			}
			final List<CloudTextInfo> dataList = new ArrayList<>();
			for(int i = 0 ; i < viewData.columnList.size();i++) {
				CloudXmlChildModel cloudXmlChildModel = viewData.columnList.get(i);
				if(cloudXmlChildModel == null){
					continue;
				}
				// the column id is the index of the value in the first result row
				int column = NumberUtils2.parseInt(cloudXmlChildModel.id);
				// For example, id "3" needs at least four values, so a row of three skips that
				// column instead of throwing.
				if(list.size() < column+1) {
					continue;
				}
				CloudTextInfo info = new CloudTextInfo();
				info.setName(cloudXmlChildModel.name);
				info.setValue(list.get(column));
				info.setNewLine(cloudXmlChildModel.isNewLine);
				dataList.add(info);
			}
			// The adapter is changed through post so that the update runs on the view's UI thread,
			// whatever thread delivers the callback.
			post(new Runnable() {
				@Override
				public void run() {
					try {
						adapter.setDataList(dataList);
						adapter.notifyDataSetChanged();
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
					}
				}
			});
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView", e);
		}

	}

	// Draws a one-pixel line at the top of each row.
	public class CloudDividerItemDecoration extends RecyclerView.ItemDecoration{
		public Paint paint;
		public CloudDividerItemDecoration() {
			super();
			paint = new Paint();
			// The colour is taken from ThemeUtils, given the black and white divider colour
			// resources.
			int colorRen = ThemeUtils.getThemeColor(getResources(),
					ChartColorRes.adf_list_divider_color_black, ChartColorRes.adf_list_divider_color_white);
			paint.setColor(colorRen);
			paint.setStrokeWidth(1);
		}

		@Override
		public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
				@NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
			try {
				super.getItemOffsets(outRect, view, parent, state);
				// Reserves one pixel below each item, so rows are spaced one pixel apart.
				outRect.set(0, 0, 0, 1);
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView$CloudDividerItemDecoration", e);
			}
		}

		@Override
		public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
				@NonNull RecyclerView.State state) {
			try {
				super.onDraw(c, parent, state);
				int childCount = parent.getChildCount();
				for(int i = 0 ; i < childCount;i++) {
					View childAt = parent.getChildAt(i);
					// The line runs from x 0 to the child's width, at the child's current getY,
					// which includes any translation, so it follows rows that are moving.
					c.drawLine(0, childAt.getY(), childAt.getWidth(), childAt.getY(), paint);
				}
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.CloudTextInfoView$CloudDividerItemDecoration", e);
			}
		}
	}

}
