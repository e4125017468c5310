/*
 * Adapter for the draggable grid of chosen fund categories. It holds the caller's FundTypeConfig
 * list by reference, appends in addItem, reorders in moveItem, removes through removeSelected or
 * removeItem, and builds a fresh DragItemView per row in getView. The mutators call
 * notifyDataSetChanged so the grid redraws; setItems does not. Delete taps are only forwarded to
 * the OnItemClickListener2 given to setListener, which has to do the removal itself, for example
 * with removeItem. Most methods catch any Throwable and log it under the class name instead of
 * throwing.
 */
package windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.ToastUtils2;

import com.lorletec.wfcinfo.view.DragItemView;
import com.selmetix.log.log1.Logger;

import java.util.List;

import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;

public class DragAdapter extends BaseDragAdapter {

	public boolean dragging = false;

	public List<FundTypeConfig> items;

	/**
	 * Set true by moveItem and never reset here, so a caller can check it after dragging; it turns
	 * true even when a move leaves the order unchanged.
	 */
	public boolean orderChanged = false;
	public Context context;
	public OnItemClickListener2 listener;
	// 是否可删除
	public boolean deleteEnabled = true;
	/**
	 * A value of -1 means nothing is selected; removeSelected acts only on an index in the range 0
	 * to size minus 1.
	 */
	public int selectedPosition = -1;
	/**
	 * deleteIcon, deleteButton and titleView are overwritten on every getView call, so they point
	 * at the most recently built row, not at any fixed position.
	 */
	public ImageView deleteIcon;
	public ImageView deleteButton;
	public TextView titleView;
	public int dropPosition;

	public DragAdapter(Context context, List<FundTypeConfig> items) {
		this.context = context;

		// The list is not copied, so every change made here also shows in the caller's list.
		this.items = items;
	}

	public void addItem(FundTypeConfig channel) {
		try
		{
			// Flags the entry as shown in the chosen grid before appending it at the end.
			channel.isDefaultShow = true;
			items.add(channel);
			notifyDataSetChanged();
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	/** 拖动变更频道排序 */
	public void moveItem(int form, int to)
	{
		try
		{
			dropPosition = to;
			FundTypeConfig moveChannel = getItemConfig(form);
			// The insert comes before the remove, so the indexes shift. For [A,B,C,D], moving 0 to
			// 2 inserts A at 3, giving [A,B,C,A,D]; removing index 0 then gives [B,C,A,D]. Moving
			// 3 to 1 inserts D at 1, giving [A,D,B,C,D]; removing index 4 then gives [A,D,B,C].
			// When form equals to, the else branch inserts and removes the same element, so the
			// list is unchanged.
			if (form < to)
			{
				this.items.add(to + 1, moveChannel);
				this.items.remove(form);
			}
			else
			{
				this.items.add(to, moveChannel);
				this.items.remove(form + 1);
			}
			orderChanged = true;
			notifyDataSetChanged();
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	public List<FundTypeConfig> getItems() {
		try
		{
			return items;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
		return null;
	}

	public FundTypeConfig getItemConfig(int position)
    {
    	try
    	{
				// A null or empty list returns null. An out-of-range index throws inside the try,
				// is logged, and also yields null.
				if (this.items == null || this.items.size() == 0)
				{
					return null;
				}
				return this.items.get(position);
    	}
    	catch (Throwable e)
    	{
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
    	}
    	return null;
    }

	/** 点击选中的TextView 删除频道 */
	public void removeSelected() {
		try
		{
			// 防止一次选中状态 进行两次删除
			if ((this.selectedPosition < this.items.size()) && (this.selectedPosition >= 0))
			{
				this.items.remove(selectedPosition);
				// Resetting to -1 turns a repeat call into a no-op until a new selection is set.
				selectedPosition = -1;
				notifyDataSetChanged();
			}
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	/**
	 * 单击删除指定model
	 *
	 * @param model
	 */
	public void removeItem(FundTypeConfig model) {
		try
		{
			// Removes the first element equal to model; if none matches, the list is unchanged but
			// the grid is still notified.
			items.remove(model);
			notifyDataSetChanged();
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	@Override
	public int getCount()
	{
		try
		{
			return (items == null) ? 0 : items.size();
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		try
		{
			return getItemConfig(position);
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes whenever moveItem or a removal
		// shifts it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent){

		try{

			// A new view is built on every call and convertView is ignored, so rows are never
			// recycled.
			DragItemView localView = new DragItemView(parent.getContext());
			titleView = localView.labelView;
			deleteButton = deleteIcon = localView.deleteIcon;
			final FundTypeConfig config = getItemConfig(position);
			deleteButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{

					try{
						// Refuses to delete the last remaining category: with one item it shows a
						// short toast and returns without calling the listener.
						if (getCount() <= 1){
							ToastUtils2.showToast("\u5206\u7c7b\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a\u54e6", Toast.LENGTH_SHORT);
							return;
						}
						if (getListener() != null)
						{
							// Passes the position captured when this row was built, together with
							// its config; the adapter itself removes nothing here.
							getListener().onItemClick3(position, config);
						}
					}catch (Throwable e){
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter$1", e);
					}

				}

			});

			titleView.setText(config.fundCategoryName);
			// INVISIBLE, unlike GONE, keeps the cell's space in the grid while hiding its label
			// and delete icon.
			if (!config.mShow)
			{
				localView.labelView.setVisibility(View.INVISIBLE);
				localView.deleteIcon.setVisibility(View.INVISIBLE);
			}
			else
			{
				localView.labelView.setVisibility(View.VISIBLE);
				localView.deleteIcon.setVisibility(View.VISIBLE);
			}
			localView.setState(config.mDragItemState);
			// Comparing from the constant side means a null isNew simply hides the unread icon.
			if ("1".equals(config.isNew))
			{
				localView.unreadIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				localView.unreadIcon.setVisibility(View.GONE);
			}
			return localView;
		}catch (Throwable e){
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
		// Any failure while building the row, such as a null config, is logged and null is
		// returned.
		return null;
	}

	public void setItems(List<FundTypeConfig> items)
	{
		try
		{
			// Only swaps the reference; callers must call notifyDataSetChanged for the grid to
			// show the new list.
			this.items = items;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	public void setDragging(boolean dragging)
	{
		try
		{
			this.dragging = dragging;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	private OnItemClickListener2 getListener()
	{
		return this.listener;
	}

	public void setListener(OnItemClickListener2 listener)
	{
		try
		{
			this.listener = listener;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	public void setDeleteEnabled(boolean show)
	{
		try
		{
			this.deleteEnabled = show;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.DragAdapter", e);
		}
	}

	/**
	 * Receives delete taps from getView; the implementer decides whether and how to remove the
	 * item.
	 */
	public interface OnItemClickListener2
	{
		public void onItemClick3(int position, FundTypeConfig item);
	}

}
