/*
 * Drives the account-binding flow for a BindView by running BindIWindAccount and
 * QueryIWindAccounts through the shared UseCaseHandler and turning their callbacks into view
 * calls. The constructor registers itself with the view and reads the account id from
 * SkyProcessor's auth data, and onStepChanged(0) can refresh it later. verifyBinding's query
 * result decides whether to bind the first returned account, create a new one, or hand the list to
 * the view. Every use-case path brackets its work with refreshView and clearInputs.
 */
package app.account.bind;

import com.selmetix.account.GroupDataCache;
import com.selmetix.account.bindiwind.domain.model.IWindAccountInfo;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import app.account.bind.usecase.BindIWindAccount;
import app.account.bind.usecase.QueryIWindAccounts;
import app.config.ResourceUtils2;
import app.context.AppContextHolder;
import app.usecase.UseCase;
import app.usecase.UseCaseHandler;

public class BindPresenterImpl implements BindPresenter {

    /**
     * Stays 0 until auth data is available, and each request built here sends whatever value it
     * holds at that moment.
     */
    public long accountId;
    public final String sessionKey;
    public final String channel;

    public final BindView view;
    public final UseCaseHandler taskRunner;

    public BindPresenterImpl(UseCaseHandler taskRunner, BindView view, String sessionKey, String channel) {
        this.taskRunner = taskRunner;
        this.view = view;
        this.sessionKey = sessionKey;
        this.channel = channel;
        view.setPresenter(this);
        try {
            AuthData authData = SkyProcessor.getInstance().getAuthData();
            // With no auth data yet, asks SkyProcessor to authenticate and returns, leaving
            // accountId at 0; a failing request is only printed and logged.
            if (authData == null) {
                try {
                    SkyProcessor.getInstance().requestAuth();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
                }
                return;
            }
            accountId = authData.AccountID;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), ex);
        }
    }

    @Override
    public void onStepChanged(int step) {
        // Step 0 only reloads the account id and shows nothing, and null auth data keeps the
        // previous id. Every other step shows the network-disconnect string as a toast.
        if (step == 0) {
            AuthData authData = SkyProcessor.getInstance().getAuthData();
            if (authData == null)
                return;
            accountId = authData.AccountID;
            return;
        }
        view.showBindResult(ResourceUtils2.getString(GroupDataCache.nm_net_disconnect), true, false);
    }

    @Override
    public void bindAccount(IWindAccountInfo accountInfo) {

        view.refreshView();

        // Binds an existing account by passing its userID as the last argument; createAccount
        // passes 0 in that position instead.
        BindIWindAccount.RequestValues param = new BindIWindAccount.RequestValues(accountId, SkyProcessor.getInstance().getSessionId(), AppContextHolder.getInstance().getDeviceId(), channel, sessionKey, accountInfo.userID);

        taskRunner.execute(new BindIWindAccount(), param,
                new UseCase.UseCaseCallback<BindIWindAccount.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        view.clearInputs();
                        view.showBindFailed();
                    }

                    @Override
                    public void onSuccess(BindIWindAccount.ResponseValue response) {
                        view.clearInputs();
                        view.showError();
                    }
                });
    }

    @Override
    public void createAccount() {

        view.refreshView();
        view.showBindResult("正在为您生成iWind账号", true, false);

        BindIWindAccount.RequestValues param = new BindIWindAccount.RequestValues(
                accountId, SkyProcessor.getInstance().getSessionId(),
                AppContextHolder.getInstance().getDeviceId(), channel, sessionKey, 0
        );

        taskRunner.execute(new BindIWindAccount(), param,
                new UseCase.UseCaseCallback<BindIWindAccount.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        view.clearInputs();
                        view.showBindFailed();
                    }

                    @Override
                    public void onSuccess(BindIWindAccount.ResponseValue response) {
                        view.clearInputs();
                        view.showBindResult("已为您生成iWind账号", true, false);
                        view.showError();
                    }
                });
    }

    @Override
    public void verifyBinding() {

        view.refreshView();

        // Query arguments are a leading 0, a string array carrying accountId as text plus channel
        // and sessionKey, and a fixed byte array.
        QueryIWindAccounts.RequestValues param = new QueryIWindAccounts.RequestValues(
                0,
                new String[]{"", accountId + "", channel, sessionKey},
                new byte[]{0x22, 0x2C, 0x23, 0x11, 0x26, 0x17}
        );

        taskRunner.execute(new QueryIWindAccounts(), param,
                new UseCase.UseCaseCallback<QueryIWindAccounts.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onError(UseCase.ErrorValue error) {
                        view.clearInputs();
                        view.showBindFailed();
                    }

                    @Override
                    public void onSuccess(QueryIWindAccounts.ResponseValue data) {
                        view.clearInputs();
                        // With code 0 it toasts the bound message, then binds the first returned
                        // account or creates one if none came back. With any other code it creates
                        // an account when the list is null or empty, and otherwise lets the user
                        // choose. For example, code 1 with two accounts passes both to
                        // showAccountChoices, while code 0 with the same list binds the first.
                        if (data.code == 0) {
                            view.showBindResult("已为您绑定iWind账号", true, false);
                            if (data.accounts != null && data.accounts.size() >= 1) {
                                bindAccount(data.accounts.get(0));
                            } else {
                                createAccount();
                            }
                        } else {
                            if (data.accounts == null || data.accounts.size() == 0) {
                                createAccount();
                            } else {
                                view.showAccountChoices(data.accounts);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing; construction and step callbacks carry all setup.
     */
    @Override
    public void start() {
    }
}
