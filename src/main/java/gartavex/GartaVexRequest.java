package gartavex;

/**
 * One request for the user's market configuration, sent after login. Without the config server a
 * request only records when it was sent.
 */
public class GartaVexRequest {
    private long sentTime;

    public void send() {
        sentTime = System.currentTimeMillis();
    }
}
