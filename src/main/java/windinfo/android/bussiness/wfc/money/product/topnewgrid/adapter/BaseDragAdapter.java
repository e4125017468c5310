/*
 * Abstract adapter base shared by both category grids; its ViewHolder caches a row's label, delete
 * icon and new-item icon.
 */
package windinfo.android.bussiness.wfc.money.product.topnewgrid.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseDragAdapter extends BaseAdapter
{

	public class ViewHolder
	{
		public TextView text;
		public ImageView deleteIcon;
		public ImageView newIcon;
	}
}
