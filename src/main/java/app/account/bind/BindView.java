/*
 * Adds two binding outcomes to the shared account view: a failure notice and a list of existing
 * accounts offered for choosing.
 */
package app.account.bind;

import com.selmetix.account.AccountView;
import com.selmetix.account.bindiwind.domain.model.IWindAccountInfo;

import java.util.List;

public interface BindView extends AccountView<BindPresenter> {

    /**
     * 绑定失败
     */
    void showBindFailed();

    /**
     * 显示iWind账户数据供用户选择
     */
    void showAccountChoices(List<IWindAccountInfo> list);
}
