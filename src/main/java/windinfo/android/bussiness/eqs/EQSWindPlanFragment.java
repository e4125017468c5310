/*
 * Lists the built-in plans from WindPlanSource under an extra title view, handing the adapter both
 * the full name list and the for-sale names. Tapping a row looks up that plan's stored XML by name
 * and decodes it with PlanCodec. It then opens EQSDetailActivity with the same planName and
 * planXml extras that EQSMyPlanFragment uses.
 */
package windinfo.android.bussiness.eqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.selmetix.log.log1.Logger;

import plandata.PlanCodec;
import plandata.WindPlanSource;

import app.ids.LayoutRes2;

import java.util.Arrays;
import java.util.List;

import windinfo.android.bussiness.eqs.adapter.WindPlanAdapter;

public class EQSWindPlanFragment extends EQSBaseFragment {

    public WindPlanAdapter planAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            //添加Title
            getLayoutInflater(savedInstanceState).inflate(LayoutRes2.view_eqs_wind_plan_title, titleContainer);

            // Both name arrays are read from WindPlanSource each time the view is created.
            // forSaleList is passed to the adapter alongside the full list.
            List<String> planList = Arrays.asList(WindPlanSource.getPlanNames());
            List<String> forSaleList = Arrays.asList(WindPlanSource.getForSalePlanNames());
            planAdapter = new WindPlanAdapter(getActivity(), planList, forSaleList);
            listView.setAdapter(planAdapter);
            //添加listView item 点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The name comes from the adapter, so it matches the row shown at this
                        // position.
                        String planName = planAdapter.getPlanName(position);
                        String xml = WindPlanSource.getPlanXml(planName);
                        // A name without stored XML opens nothing.
                        if (xml == null) {
                            return;
                        }
                        // Only the decoded text goes to the detail screen; the stored form is
                        // never passed on.
                        String destXml = PlanCodec.decode(xml);

                        Intent intent = new Intent(getActivity(), EQSDetailActivity.class);
                        intent.putExtra("planName", planName);
                        intent.putExtra("planXml", destXml);
                        getActivity().startActivity(intent);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(EQSWindPlanFragment.class.getName()+"$1", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSWindPlanFragment.class.getName(), e);
        }
    }



}
