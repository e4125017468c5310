package windinfo.android.bussiness.eqs.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.bussiness.eqs.mode.EQSPlan;

/** The rows of the user's screening plans: one plan name a row. */
public class MyPlanAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<EQSPlan> plans;

    public MyPlanAdapter(Activity activity, List<EQSPlan> plans) {
        this.inflater = LayoutInflater.from(activity);
        setData(plans);
    }

    public void setData(List<EQSPlan> plans) {
        this.plans = plans == null ? new ArrayList<>() : plans;
    }

    public EQSPlan getPlan(int position) {
        return plans.get(position);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlan(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getPlan(position).getPlanName());
        return row;
    }
}
