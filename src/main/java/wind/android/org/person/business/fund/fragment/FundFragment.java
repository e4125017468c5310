/*
 * A BaseSelfFragment subclass that inflates the fragment_optional_fund layout and looks up one
 * TextView in initView; its loadData and initData hooks do nothing.
 */
package wind.android.org.person.business.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

import com.selmetix.log.log1.Logger;

import wind.android.baseselfstock.fragment.BaseSelfFragment;
import wind.android.org.org.business.alert.fragment.AlertFragment;

public class FundFragment extends BaseSelfFragment {

    @Override
    public String getLogTag() {
        try {
            // The tag is the simple class name followed by ">>"; null is returned only if building
            // it throws.
            return FundFragment.class.getSimpleName() + ">>";
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.person.business.fund.fragment.FundFragment",e);
        }
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Passing false for attachToRoot leaves adding the view to container to the caller,
            // while container's layout params still apply.
            return inflater.inflate(LayoutIds.fragment_optional_fund, container ,false);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.person.business.fund.fragment.FundFragment",e);
        }
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        try {
            // rootView comes from BaseSelfFragment; if the lookup or cast fails, the error is
            // logged and not rethrown.
            TextView textView= (TextView) rootView.findViewById(ViewIds.fund_textView);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("wind.android.org.person.business.fund.fragment.FundFragment",e);
        }
    }

    @Override
    public void initData() {
    }
}
