package rtc.api.data.login;

/**
 * The logged-in W3C user as the SDK keeps it (W3CPluginAccountConfig.updateUserInfo).
 */
public class Info {
    public String userId;
    public String userName;

    public static Info fromUserInfoBean(UserInfoData data) {
        Info info = new Info();
        info.userId = data.userId;
        info.userName = data.userName;
        return info;
    }
}
