/*
 * Shows the signed-in user's saved plans in a list, or a sign-in prompt when no user is logged in.
 * When logged in, onViewCreated starts an EQSDataAssist request with this fragment as its
 * callback. The result and failure callbacks do not touch views; they post a Message through
 * sendMessage, with what 1 carrying the plan list and what 0 signalling an error. handleMessage
 * then hides the progress indicator and either fills the list or shows a tip. planAdapter is
 * created by the first non-empty result and reused after that, and tapping a row opens
 * EQSDetailActivity with that plan's name and XML.
 */
package windinfo.android.bussiness.eqs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;

import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import login.LoginManager2;

import windinfo.android.bussiness.eqs.adapter.MyPlanAdapter;
import windinfo.android.bussiness.eqs.mode.EQSPlan;
import windinfo.android.bussiness.eqs.mode.EQSResponse;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

/*
 * 我的方案
 * */
public class EQSMyPlanFragment extends EQSBaseFragment implements EQSDataAssist.DataCallback {

    /**
     * Null until handleMessage receives the first non-empty plan list; onPlanItemClick ignores
     * taps while it is null.
     */
    public MyPlanAdapter planAdapter;

    /**
     * Gates the progress indicator in onViewCreated. Only a failed request sets it to false, so a
     * later onViewCreated on this same instance starts without the indicator.
     */
    public Boolean showProgress = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The login state picks the branch below: either a data request is started, or the
            // not-logged-in view replaces the list and tip views.
            Boolean hasLogin = LoginManager2.getInstance().isLoggedIn();
            if (hasLogin) {
                //已登录状态
                EQSDataAssist dataAssist = new EQSDataAssist(this);
                dataAssist.requestData();
            } else {
                //未登录状态--显示 未登录视图
                listView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                notLoggedInView.setVisibility(View.VISIBLE);
                // The resume button inside the not-logged-in view opens the account-application
                // page.
                notLoggedInView.findViewById(ViewIds.resume_id).setOnClickListener((v -> openAccountApplication(v)));
            }
            // The indicator is shown only when a request was actually started; handleMessage or
            // onDataReceived hides it again.
            if (hasLogin && showProgress) {
                showProgressMum();
            }
            // The item listener is set in both branches; while no adapter exists, a tap does
            // nothing.
            listView.setOnItemClickListener(((parent, view1, position, id) -> onPlanItemClick(parent, view1, position, id)));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    /**
     * position indexes into planAdapter, which holds the list last delivered by handleMessage. The
     * extras use the same planName and planXml keys as EQSWindPlanFragment, so the detail screen
     * reads both sources the same way.
     */
    public final void onPlanItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if(planAdapter != null) {
                EQSPlan planItem = planAdapter.getPlan(position);
                //打开详情
                Intent intent = new Intent(getActivity(), EQSDetailActivity.class);
                //方案名称
                intent.putExtra("planName", planItem.getPlanName());
                //方案xml
                intent.putExtra("planXml", planItem.getPlanXmlStr());
                requireActivity().startActivity(intent);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    /**
     * 打开开户程序
     * */
    private void openAccountApplication(View v) {
        try {
            // ConfigSettingActivity receives the page address in the stock_commom_url extra.
            Intent intent = new Intent(getContext(), ConfigSettingActivity.class);
            // The URL is rebuilt on every click, so it always uses the current
            // ServerConfig.host (the server list's web server).
            intent.putExtra("stock_commom_url","https://" + ServerConfig.host + "/Mob.WFT.Web/web/pcAccountApplication/newMobile.html");
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }



    /**
     * The failure code is not examined. Every failure shows a toast and posts a what 0 message,
     * which handleMessage turns into the network-error tip.
     */
    @Override
    public void onRequestFailed(int code) {
        try {
            //提示网络异常
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.request_error));
            showProgress = false;
            sendErrorMessage();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    @Override
    public void onDataResponse(EQSResponse response) {
        try {
            // The list goes through a message rather than straight to the views; a null list ends
            // up as the empty-plan tip.
            List<EQSPlan> list = response.getDataList();
            sendPlanListMessage(list);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    private void sendPlanListMessage(List<EQSPlan> list){
        try {
            Message msg = new Message();
            // what 1 tells handleMessage that obj holds the plan list.
            msg.what = 1;
            msg.obj = list;
            sendMessage(msg);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    public final void sendErrorMessage() {
        try {
            Message msg = new Message();
            // what 0 carries no obj and makes handleMessage show the network-error tip.
            msg.what = 0;
            sendMessage(msg);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    @Override
    public void onDataReceived(Object response) {
        try {
            // A response of any other type is ignored, and the progress indicator stays up until
            // some message arrives.
            if(response instanceof EQSResponse) {
                EQSResponse eqsResponse = (EQSResponse)response;
                sendPlanListMessage(eqsResponse.getDataList());
                hideProgressMum();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

    @Override
    public void handleMessage(Message msg){
        try {
            // The progress indicator is hidden for every message, whatever its what value; any
            // what other than 0 or 1 changes nothing else.
            super.handleMessage(msg);
            hideProgressMum();
            if (msg.what == 1) {
                //刷新listView
                List<EQSPlan> list = (List<EQSPlan>)msg.obj;
                // Both a null and an empty list hide the list and show the empty-plan tip instead.
                if (list == null || ListUtils.isEmpty(list)) {
                    //无数据提示
                    listView.setVisibility(View.GONE);
                    tipView.setText(StringRes2.eqs_empty_plan_tip_message);
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    //刷新数据列表
                    if (planAdapter == null) {
                        // The first non-empty list builds the adapter. Later lists replace its
                        // data and trigger a refresh, so the list view keeps the same adapter.
                        planAdapter = new MyPlanAdapter(requireActivity(), list);
                        listView.setAdapter(planAdapter);
                    } else {
                        planAdapter.setData(list);
                        planAdapter.notifyDataSetChanged();
                    }
                }
            } else if (msg.what == 0) {
                //请求异常提示
                listView.setVisibility(View.GONE);
                tipView.setText(StringRes2.network_error);
                tipView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(EQSMyPlanFragment.class.getName(), e);
        }
    }

}
