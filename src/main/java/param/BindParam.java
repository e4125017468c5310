package param;

/**
 * What a login that the server stopped for a device check leaves for the check page: its login
 * type (5: password), account and credential (the password's MD5), so that the login is sent again
 * once the device is verified. Kept in SkyProcessor's parameter store.
 */
public class BindParam {
    private final int type;
    private final String account;
    private final String credential;

    public BindParam(int type, String account, String credential) {
        this.type = type;
        this.account = account;
        this.credential = credential;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getCredential() {
        return credential;
    }
}
