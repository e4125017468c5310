package login.params;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters handed along a jump into or through the login pages, kept in a Bundle so they
 * can go into an Intent's extras or a login page's arguments. param.JumpParam and
 * loginparam.JumpParam name this same class, and navigation.JumpParam extends it for Java callers.
 * Written in Java so that the login pages can use both its setters and its property forms.
 */
public class JumpParam {
    private final Bundle args = new Bundle();
    /** The app's own login parameters (e.g. "specificusertype"), sent with a login request. */
    private final Map<String, String> params = new HashMap<>();

    /** Marks the jump as coming from the 99 code ("login required") path. */
    public JumpParam from99H(boolean value) {
        args.putBoolean("from99H", value);
        return this;
    }

    /** The code of the page or action that asked for the login. */
    public JumpParam jumpCode(int code) {
        args.putInt("jumpCode", code);
        return this;
    }

    /** The result code that is reported with the login. */
    public JumpParam reportType(int type) {
        args.putInt("reportType", type);
        return this;
    }

    /** The login type used last, for the login page to open on. */
    public JumpParam from99(int lastLoginType) {
        args.putInt("from99", lastLoginType);
        return this;
    }

    /** Adds the app's own login parameters (e.g. "specificusertype"), each under its name. */
    public JumpParam addParams(Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            args.putString(entry.getKey(), entry.getValue());
            params.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /** The parameters that addParams added, for a login request. */
    public Map<String, String> getArgs() {
        return new HashMap<>(params);
    }

    /** A copy of the parameters, for an Intent's extras. */
    public Bundle toBundle() {
        return new Bundle(args);
    }

    public Bundle getExtras() {
        return toBundle();
    }

    public Bundle getBundle() {
        return toBundle();
    }

    /** Extra login parameters from a login SDK (e.g. the one-key login's operator data). */
    public void setExtras(Map<String, String> extras) {
        if (extras != null) {
            addParams(extras);
        }
    }

    public String getAccount() {
        return args.getString("account");
    }

    public void setAccount(String account) {
        args.putString("account", account);
    }

    public String getSessionToken() {
        return args.getString("sessionToken");
    }

    public void setSessionToken(String sessionToken) {
        args.putString("sessionToken", sessionToken);
    }

    public int getFromFragmentType() {
        return args.getInt("fromFragmentType");
    }

    public void setFromFragmentType(int type) {
        args.putInt("fromFragmentType", type);
    }

    public int getPageId() {
        return args.getInt("pageId");
    }

    public void setPageId(int pageId) {
        args.putInt("pageId", pageId);
    }

    public String getThirdCode() {
        return args.getString("thirdCode");
    }

    public void setThirdCode(String thirdCode) {
        args.putString("thirdCode", thirdCode);
    }

    /** The third-party authorization code (e.g. WeChat's) that a login page hands on. */
    public String getCode() {
        return args.getString("code");
    }

    public void setCode(String code) {
        args.putString("code", code);
    }

    public String getPassword() {
        return args.getString("password");
    }

    public void setPassword(String password) {
        args.putString("password", password);
    }

    public String getToken() {
        return args.getString("token");
    }

    public void setToken(String token) {
        args.putString("token", token);
    }

    public String getTicket() {
        return args.getString("ticket");
    }

    public void setTicket(String ticket) {
        args.putString("ticket", ticket);
    }

    public long getAccountId() {
        return args.getLong("accountId");
    }

    public void setAccountId(long accountId) {
        args.putLong("accountId", accountId);
    }

    public String getPhoneOrEmail() {
        return args.getString("phoneOrEmail");
    }

    public void setPhoneOrEmail(String phoneOrEmail) {
        args.putString("phoneOrEmail", phoneOrEmail);
    }

    public String getCountryCode() {
        return args.getString("countryCode");
    }

    public void setCountryCode(String countryCode) {
        args.putString("countryCode", countryCode);
    }

    public boolean isEmailMode() {
        return args.getBoolean("emailMode");
    }

    public void setEmailMode(boolean emailMode) {
        args.putBoolean("emailMode", emailMode);
    }

    /** The code of the page or action that asked for the login (jumpCode; 99: login required). */
    public int getType() {
        return args.getInt("jumpCode");
    }

    /** The result code reported with the login (reportType), e.g. the server's error code. */
    public int getReportCode() {
        return args.getInt("reportType");
    }

    /** Whether a failed one-key login shows its tip (set by the page that opened it). */
    public int getErrorTipFlag() {
        return args.getInt("errorTipFlag");
    }

    /** Reads a login page's arguments back into a JumpParam. */
    public static class ArgsParser {
        public static JumpParam from(Bundle arguments) {
            JumpParam param = new JumpParam();
            if (arguments != null) {
                param.args.putAll(arguments);
            }
            return param;
        }
    }
}
