/*
 * Backs a list of fund search results. setProducts copies the given products into an internal
 * list, and getView binds each row to a product's shortened code, its name and an add button. The
 * button's add state depends on whether CPCManager already holds the product's full code. A click
 * hands the product's name and full code to the registered OnAddFundListener. One click listener
 * is created per inflated row and finds its product through the position stored in the button's
 * tag, so a recycled row acts on the item it currently shows.
 */
package windinfo.android.bussiness.wfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.view.PurchaseTextView;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.wfc.model.ProductInfo;
import windinfo.android.brimelin.R;

public class SearchHistoryAdapter extends BaseAdapter
{
	/**
	 * Owned by the adapter: setProducts replaces its contents instead of keeping the caller's
	 * list, so later changes to that list do not show here.
	 */
	public final List<ProductInfo> products = new ArrayList<ProductInfo>();
	public LayoutInflater inflater;
	public OnAddFundListener listener;
	/**
	 * When equal to "2", rows hide the add button. It is read only when a row is first inflated,
	 * so set it before the list builds any rows.
	 */
	public String mode;
	public SearchHistoryAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
        
	}
	
	/**
	 * A position outside the list throws inside get; the catch logs it and null is returned.
	 */
	public ProductInfo getProduct(int position){
	    try
        {
            return products != null ? products.get(position):null;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
            return null;
        }
	}
	
	/**
	 * Clearing first means a null argument leaves the adapter empty. The adapter does not notify
	 * observers itself, so callers need notifyDataSetChanged for the list to redraw.
	 */
	public void setProducts(List<ProductInfo> products){
	    try
        {
            this.products.clear();
            if(products == null){
                return;
            } else {
                this.products.addAll(products);
            }
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
        }
	}

	public void setListener(OnAddFundListener listener)
	{
	    try
        {
            this.listener = listener;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
        }
        
	}

	@Override
	public int getCount()
	{
	    try
        {
            return products != null ? products.size() : 0;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
            return 0;
        }
	}

	@Override
	public Object getItem(int position)
	{
	    try
        {
            return getProduct(position);
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
            return null;
        }
	}

	/**
	 * The id is just the position, so an id does not stay with a product across setProducts calls.
	 */
	@Override
	public long getItemId(int position)
	{
	    try
        {
            return products != null ? position : 0;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
            return 0;
        }
	}

	
	/**
	 * Kept in the row view's tag so recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
	    public TextView codeView;
	    public TextView nameView;
	    public PurchaseTextView purchaseView;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
	    try
        {
            ViewHolder holder = null;
            if(convertView  == null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.wfc_item_search, null);
                holder.codeView = (TextView)convertView.findViewById(R.id.code);
                holder.nameView = (TextView)convertView.findViewById(R.id.subject);
                holder.purchaseView = (PurchaseTextView) convertView.findViewById(R.id.addFund);
                if(mode != null && mode.equals("2")){
                	holder.purchaseView.setVisibility(View.GONE);
                }
                holder.purchaseView.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            // The tag holds the position this button was last bound to, which is
                            // set on every bind below.
                            Integer pos = (Integer) v.getTag();
                            if(pos != null){
                                String code = getProduct(pos).getFundCode();
                                listener.onAddFund(getProduct(pos).getFundName(), code);
                            }
                        }
                        catch (Throwable t)
                        {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter$1", t);
                        }
                    }
                }
                        
                        );

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Refreshed on every bind because a recycled view keeps its old tag, and the click
            // listener relies on it.
            holder.purchaseView.setTag(position);
            
            ProductInfo product = products.get(position);
            // Drops everything from the first dot on, for display only. For example, "ABC.XY"
            // shows as "ABC", a code with no dot shows unchanged, and a null code shows as null.
            // The full code is still used for the CPCManager check and for the listener.
            String code = product.getFundCode() != null && product.getFundCode().indexOf(".") != -1 ? product.getFundCode().substring(0, product.getFundCode().indexOf(".")) : product.getFundCode();
            holder.codeView.setText(code);
            holder.nameView.setText(product.getFundName());
            // Set on every bind, since a recycled row's button may still carry the state of a
            // different product.
            if(CPCManager.getInstance().containsWindCode(product.getFundCode())){
                holder.purchaseView.setCanAdd(false);
            } else {
                holder.purchaseView.setCanAdd(true);
            }
            return convertView;
        }
        catch (Throwable t)
        {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.adapter.SearchHistoryAdapter", t);
            return null;
        }
	}

	/**
	 * Receives the name and the full, unshortened code of the product whose add button was
	 * clicked.
	 */
	public interface OnAddFundListener
	{
		void onAddFund(String fundName, String windCode);
	}
	

}
