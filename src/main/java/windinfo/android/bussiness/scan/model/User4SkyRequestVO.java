package windinfo.android.bussiness.scan.model;

/**
 * The body of a user's device query (sent as JSON): the user id and the language flag (2 English,
 * 1 any other language).
 */
public class User4SkyRequestVO {
    public String userId;
    public int lan;

    public User4SkyRequestVO(String userId, int lan) {
        this.userId = userId;
        this.lan = lan;
    }
}
