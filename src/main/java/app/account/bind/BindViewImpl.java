/*
 * Implements the binding view on an Activity, showing progress, toasts and a failure dialog, and
 * forwarding outcomes to the activity when it implements BindResultListener. Constructing it
 * builds a BindPresenterImpl, which registers itself through setPresenter. requestBind then starts
 * verification.
 */
package app.account.bind;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.selmetix.account.AccountInitializeActivity;
import com.selmetix.account.bindiwind.domain.model.IWindAccountInfo;

import java.util.List;

import app.config.ToastUtils2;
import app.usecase.UseCaseHandler;

import ui.wui.dialog.WAlertDialog;

public class BindViewImpl implements BindView {

    public Activity activity;
    public BindPresenter presenter;

    public BindResultListener listener;

    public BindViewImpl(Activity act, String sessionKey, String channel) {
        // The presenter reference arrives through setPresenter during this call, before activity
        // is assigned; the presenter constructor touches the view only through setPresenter.
        new BindPresenterImpl(UseCaseHandler.getInstance(), this, sessionKey, channel);
        activity = act;
        // Without this listener, showError, showAccountChoices and the dialog button report
        // nothing.
        if (activity instanceof BindResultListener) {
            listener = (BindResultListener) activity;
        }
    }

    @Override
    public void showBindFailed() {
        WAlertDialog wAlertDialog = new WAlertDialog(activity, "安全提示", "iWind账号绑定失败！", "继续");
        wAlertDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // Pressing the dialog button reports the same result as showError: succeed and
                // needRetry true, no accounts.
                if (BindViewImpl.this.listener != null)
                    BindViewImpl.this.listener.onBindResult(true, false, true, null);
            }
        });
        wAlertDialog.show();
    }

    public void requestBind() {
        presenter.verifyBinding();
    }

    @Override
    public void setPresenter(BindPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Requires the activity to be an AccountInitializeActivity; any other Activity makes this cast
     * throw ClassCastException.
     */
    @Override
    public void refreshView() {
        ((AccountInitializeActivity) activity).showProgressMum();
    }

    @Override
    public void clearInputs() {
        ((AccountInitializeActivity) activity).hideProgressMum();
    }

    @Override
    public void showError() {
        if (listener != null) {
            listener.onBindResult(true, false, true, null);
        }
    }

    @Override
    public void showAccountChoices(List<IWindAccountInfo> accounts) {
        if (listener != null) {
            listener.onBindResult(true, false, false, accounts);
        }
    }

    @Override
    public void showBindResult(@NonNull String message, boolean toast, boolean error) {
        if (toast)
            ToastUtils2.showToast(message, 0);
    }

    public interface BindResultListener {

        /**
         * 绑定结果回调
         */
        void onBindResult(boolean succeed, boolean createAccount, boolean needRetry,
                          List<IWindAccountInfo> accountInfo);
    }
}
