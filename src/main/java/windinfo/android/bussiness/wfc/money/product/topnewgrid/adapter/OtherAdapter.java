/*
 * Adapter for the grid of fund categories not currently chosen. It holds the caller's
 * FundTypeConfig list by reference, appends in addItem, and removeHiddenItem drops the entry at
 * hiddenPosition. getView recycles rows through the inherited ViewHolder and never shows the
 * delete icon. It blanks the label of the last row when showLastItem is false and of the row at
 * hiddenPosition, so that cell keeps its place with empty text. setHiddenPosition redraws at once,
 * while setShowLastItem and setItems only store their values and leave notifyDataSetChanged to the
 * caller.
 */
package windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import java.util.List;

import windinfo.android.bussiness.wfc.money.product.model.FundTypeConfig;
import windinfo.android.brimelin.R;

public class OtherAdapter extends BaseDragAdapter {

	public List<FundTypeConfig> items;

	public Context context;

	public boolean showLastItem = true;
	/**
	 * A value of -1 matches no row, so no label is blanked.
	 */
	public int hiddenPosition = -1;

	public OtherAdapter(Context mcontext, List<FundTypeConfig> items) {

		this.context = mcontext;
		this.items = items;
	}

	public void addItem(FundTypeConfig channel) {
		try{
			// Marks the entry as not shown by default and sets its state to 1 before appending it
			// at the end.
			channel.isDefaultShow = false;
			channel.setState(1);
			items.add(channel);
			notifyDataSetChanged();
		}catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
        }
	}

	public List<FundTypeConfig> getItems() {
		try
		{
			return items;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
		}
		return null;
	}

	public FundTypeConfig getItemConfig(int position)
    {
    	try
    	{
			// A null or empty list returns null; an out-of-range index throws, is logged, and also
			// yields null.
			if (this.items == null || this.items.size() == 0)
			{
				return null;
			}
			return this.items.get(position);
    	}
    	catch (Throwable e)
    	{
    		Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
    	}
    	return null;
    }

	public void removeHiddenItem() {
		try
		{
			// 防止一次选中状态 进行两次删除
			if ((this.hiddenPosition < this.items.size())
					&& (this.hiddenPosition >= 0))
			{
				this.items.remove(hiddenPosition);
				hiddenPosition = -1;
				notifyDataSetChanged();
			}
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
		}
	}

	public void setItems(List<FundTypeConfig> items)
	{
		try
		{
			this.items = items;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
		}
	}

	public void setHiddenPosition(int hiddenPosition)
	{
		try
		{
			this.hiddenPosition = hiddenPosition;
			// Redraws immediately so the newly hidden row shows blank text.
			notifyDataSetChanged();
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
		}
	}

	public void setShowLastItem(boolean show)
	{
		try
		{
			// Stores the flag only; call notifyDataSetChanged afterwards for it to take effect.
			this.showLastItem = show;
		}
		catch (Throwable e)
		{
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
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
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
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
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

        try{
			ViewHolder viewHolder = null;
			// Inflates and caches the child views only for a new row; a recycled row reuses its
			// holder from the tag. Because of that, every visibility below is set on each call, or
			// a recycled row would keep the state of its last item.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.wfc_product_category_sort_item, null);
				viewHolder = new ViewHolder();
				viewHolder.text = ((TextView) convertView.findViewById(R.id.text_item));
				viewHolder.deleteIcon = ((ImageView) convertView.findViewById(R.id.product_sort_delete_item));
				viewHolder.newIcon = ((ImageView) convertView.findViewById(R.id.imageView_unreadIcon));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			FundTypeConfig config = getItemConfig(position);
			viewHolder.text.setText(config.fundCategoryName);
			// The delete icon is hidden on every row of this grid.
			viewHolder.deleteIcon.setVisibility(View.GONE);
			if ("1".equals(config.isNew))
			{
				viewHolder.newIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.newIcon.setVisibility(View.GONE);
			}
			// The text is set first and cleared afterwards, so this order matters. With 5 items
			// and showLastItem false, position 4 gets empty text.
			if ((!this.showLastItem) && (position == -1 + this.items.size())) {
				viewHolder.text.setText("");
			}

			// This is checked independently of the last-row rule; the default of -1 never equals a
			// real position.
			if (this.hiddenPosition == position) {
				viewHolder.text.setText("");
			}
			return convertView;

		}catch(Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter.OtherAdapter", e);
        }
		// Any failure, such as a null config, is logged and null is returned.
		return null;
	}

}
