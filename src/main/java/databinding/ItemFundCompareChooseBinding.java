package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout/item_fund_compare_choose.xml, a merge layout: the row of the fund
 * comparison chooser with its selection mark (selectView), the fund, manager or company name
 * (nameText), the manager's company (companyText) and the fund code (codeText, hidden until set).
 * The layout declares no variables, so there is nothing to bind.
 */
public class ItemFundCompareChooseBinding extends ViewDataBinding {
    @NonNull
    public final View selectView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView codeText;

    public ItemFundCompareChooseBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        selectView = find(roots, windinfo.android.brimelin.R.id.select_view);
        nameText = find(roots, windinfo.android.brimelin.R.id.name_text);
        companyText = find(roots, windinfo.android.brimelin.R.id.company_text);
        codeText = find(roots, windinfo.android.brimelin.R.id.code_text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View[] roots, int id) {
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        throw new NullPointerException("Missing required view in item_fund_compare_choose: "
                + roots[0].getResources().getResourceName(id));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
