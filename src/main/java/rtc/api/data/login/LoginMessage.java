package rtc.api.data.login;

/**
 * Posted on the default MessageChannel when the W3C login state changes.
 */
public class LoginMessage {
    public final boolean isLogin;

    public LoginMessage(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
