package rtc.api.data.login;

/**
 * The user's data in the W3C platform's login reply.
 */
public class UserInfoData {
    public String userId;
    public String userName;
}
