package login.config;

/**
 * 账号密码登录配置: the account that a password login signs in with, how the account field is
 * shown (a phone number with its area code, or any account with its hint), whether "forgot
 * password" is offered, and the password rules (a pattern with its message, or a rule).
 */
public class AccountLoginConfig {
    public String account = "";
    /** Whether the area code goes in front of an account outside the mainland. */
    public boolean appendAreaCode = false;
    public boolean showForgetPwd = true;
    /** Whether the account is a phone number (with the area code picker). */
    public boolean phoneLogin = true;
    public String accountHint = "";
    /** The pattern a password must match at login; empty: any. */
    public String pwdRegex = "";
    /** The pattern a new password must match, and the message when it does not. */
    public String passwordPattern = "";
    public String passwordPatternMessage = "";
    /** How many rules passwordRule holds (0: no rule). */
    public int passwordRuleCount = 0;
    public String passwordRule = "";
    /** Whether the reset page checks the new password itself and resets at once. */
    public boolean isNewPasswordFlow = false;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isAppendAreaCode() {
        return appendAreaCode;
    }

    public boolean isShowForgetPwd() {
        return showForgetPwd;
    }

    public boolean isPhoneLogin() {
        return phoneLogin;
    }

    public String getAccountHint() {
        return accountHint;
    }

    public String getPwdRegex() {
        return pwdRegex;
    }

    @Override
    public String toString() {
        return "@AccountLoginConfig:account=" + account;
    }
}
