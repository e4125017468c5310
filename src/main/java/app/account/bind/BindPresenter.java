/*
 * Declares the binding actions a presenter offers (create an account, bind a given one, verify
 * binding), alongside step-change notifications.
 */
package app.account.bind;

import com.selmetix.account.AccountStepListener;
import com.selmetix.account.bindiwind.domain.model.IWindAccountInfo;

public interface BindPresenter extends AccountStepListener {

    /**
     * 创建新账户
     */
    void createAccount();

    /**
     * 绑定已有账户
     */
    void bindAccount(IWindAccountInfo iWindAccountInfo);

    /**
     * 验证账户
     */
    void verifyBinding();
}
