package com.selmetix.sky;

import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.AuthData;

import java.util.UUID;

/**
 * The main (sky) connection's client. A login opens the session (this build has no login server,
 * so a run or test opens it itself, as a completed login would); while it is open, the requests
 * go over one SkyTcpConnection to the sky server of the app's server configuration: the site the
 * login chose (AppEnv's sky server block), else the server list's sky server pool
 * (ServerConfig.SKY_SERVER_POOL, "host:port", the port taken from the sky config when the list
 * gives none).
 */
public class SkyProcessor {
    private static final SkyProcessor INSTANCE = new SkyProcessor();

    private volatile Session session;

    public static SkyProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * Whether a session is open.
     */
    public static boolean isLoggedIn() {
        return INSTANCE.session != null;
    }

    /**
     * Whether the sky login is done, that is a session is open.
     */
    public static boolean isSkyLogin() {
        return isLoggedIn();
    }

    /**
     * Whether the client has been set up (SkyInitApi.init).
     */
    public static boolean isInitialized() {
        return SkyInitApi.isInitialized();
    }

    private final String uuid = UUID.randomUUID().toString();

    /**
     * This client's id, the same for the whole run of the app.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * The user logs out: the session is dropped.
     */
    public void logout() {
        session = null;
        closeConnection();
    }

    private SkyTcpConnection connection;
    private Session connectionSession;

    /**
     * The connection of the open session, opened at its first request; null while no session is
     * open or the server configuration names no sky server.
     */
    public synchronized SkyTcpConnection getConnection() {
        Session current = session;
        if (current == null) {
            closeConnection();
            return null;
        }
        if (connection != null && connectionSession == current && connection.isRunning()) {
            return connection;
        }
        closeConnection();
        String host = null;
        int port = 0;
        com.selmetix.init.config.SkyServerBlock site = env.AppEnv.instance.getSkyServerBlock();
        if (site != null && site.ip != null && site.port > 0) {
            host = site.ip;
            port = site.port;
        } else {
            String address = ServerConfig.getInstance().getServerAddress(ServerConfig.SKY_SERVER_POOL);
            int colon = address.lastIndexOf(':');
            if (colon > 0) {
                host = address.substring(0, colon);
                port = Integer.parseInt(address.substring(colon + 1).trim());
            } else if (!address.isEmpty() && SkyInitApi.getConfig() != null) {
                host = address;
                port = SkyInitApi.getConfig().getPort();
            }
        }
        if (host == null || port <= 0) {
            return null;
        }
        connection = new SkyTcpConnection(host, port, current.sessionId);
        connectionSession = current;
        return connection;
    }

    private synchronized void closeConnection() {
        if (connection != null) {
            connection.terminate();
            connection = null;
            connectionSession = null;
        }
    }

    /**
     * Sends the request on the session's connection and returns its serial number. Without a
     * session its receiver hears onSkyError(NO_SESSION), and without a sky server in the server
     * configuration ERROR_DISCONNECTED, at once.
     */
    public int post(com.selmetix.sky.api.data.SkyRequest request) {
        if (request.serialNum == 0) {
            request.serialNum = SkyTcpConnection.nextSerial();
        }
        SkyTcpConnection current = getConnection();
        if (current == null) {
            int code = session == null ? NO_SESSION : SkyTcpConnection.ERROR_DISCONNECTED;
            if (request.receiver instanceof skylistener.SkyMessageListener) {
                ((skylistener.SkyMessageListener) request.receiver).onSkyError(code, request.serialNum);
            }
            return request.serialNum;
        }
        current.offer(request);
        return request.serialNum;
    }

    /** The error a request ends with when no session is open. */
    public static final int NO_SESSION = -1;

    /** The address ("ip:port") of the sky site in use (AppEnv's); null while none is connected. */
    public String getServerAddress() {
        com.selmetix.init.config.SkyServerBlock site = env.AppEnv.instance.getSkyServerBlock();
        return site == null ? null : site.ip + ":" + site.port;
    }

    /** The sky site in use and whether the connection to it is up, for the debug settings. */
    public String getServerInfo() {
        return getServerAddress() + " " + (isConnected() ? "connected" : "not connected");
    }

    /** This client, under the name the sky requests take it by. */
    public SkyProcessor getSkyClient() {
        return this;
    }

    /**
     * The open session; null while not logged in.
     */
    public Session getSession() {
        return session;
    }

    /**
     * Makes sure the session's connection is there; a dropped socket is opened again by its next
     * request.
     */
    public void checkReconnect() {
        getConnection();
    }

    /**
     * Asks the server again for the logged-in account's data (getAuthData). The request goes
     * through the session, and without one (always, in this build) there is nothing to ask.
     */
    public void requestAuth() {
        if (session == null) {
            return;
        }
    }

    /**
     * A screen came back to the foreground: the connection is checked and reconnected if lost.
     */
    public void resume() {
        checkReconnect();
    }

    /**
     * The logged-in account's data; null while not logged in.
     */
    public AuthData getAuthData() {
        Session current = session;
        return current == null ? null : current.authData;
    }

    /**
     * A login's account data: the open session takes it. Without a session nothing changes (a
     * session is opened by the login server, which this build has not).
     */
    public void updateAuthData(AuthData authData) {
        Session current = session;
        if (current != null && authData != null) {
            current.authData = authData;
        }
    }

    /**
     * The id of the open session; null while not logged in.
     */
    /**
     * The site the next connection goes to (the servers' recommended first site, when it is not the
     * one logged in on); the open connection stays where it is.
     */
    public void setPreferredSite(com.selmetix.init.config.SkyServerBlock site) {
        env.AppEnv.instance.setSkyServerBlock(site);
    }

    public String getSessionId() {
        Session current = session;
        return current == null ? null : current.sessionId;
    }

    /** The open session's id as the web APIs take it (their Authorization header); null while not logged in. */
    public String getToken() {
        return getSessionId();
    }

    /** The product right codes of the signed-in account; empty without a login. */
    public java.util.List<String> getUserRights() {
        com.selmetix.sky.api.data.AuthData user = getUserInfo();
        return user == null || user.productRights == null ? java.util.Collections.<String>emptyList() : user.productRights;
    }

    /** The id of the open session, under the name some callers use (getSessionId). */
    public String sessionId() {
        return getSessionId();
    }

    /** The same as getSessionId, under the name the speech engine uses. */
    public String getSessionID() {
        return getSessionId();
    }

    /** The name of a request's target on the connection: its server app class and command id. */
    public String commandTarget(int appClass, int commandId) {
        return appClass + "/" + commandId;
    }

    /**
     * Called when a screen closes. Its pending requests stay with the connection: each ends with
     * its reply, its error or its time-out, and a receiver of a closed screen ignores it.
     */
    public void releaseRequests() {
    }

    /**
     * Whether the account must pass the security verification before it may go on.
     */
    public volatile boolean needVerify;

    /** The account's initialisation step; 3 once the account is initialised (AccountInitResultHandler). */
    public volatile int accountInitStep;

    /** The account's initialisation step, as the Kotlin callers name it (accountInitStep). */
    public int getStep() {
        return accountInitStep;
    }

    public void setStep(int step) {
        accountInitStep = step;
    }

    /** How many times the account has logged in, as the login reply tells; 0 before a login. */
    public volatile int loginCount;

    /**
     * The kind of the signed-in account: 0 an account made on the phone, 1 a desktop (PC)
     * terminal account. Set by the login.
     */
    public volatile int accountType;

    /** Whether the account service (password, phone and mail changes) answers; set by the login. */
    public volatile boolean serviceAvailable;

    /** Whether the server asks this login to be confirmed with a photo of the user. */
    public volatile boolean needsTakePhotoSecurityConfirm;

    /** The signed-in account's status (AuthData.AccountStatus); 0 while not logged in. */
    public int getAccountStatus() {
        AuthData user = getLoginUser();
        return user == null ? 0 : user.AccountStatus;
    }

    /** Whether the signed-in account has its mobile phone number (AuthData.Mobile). */
    public boolean getPhoneSynced() {
        AuthData user = getLoginUser();
        return user != null && user.Mobile != null && !user.Mobile.isEmpty();
    }

    /** The logged-in user's type; 0 for an account without the initialisation step. */
    public volatile int userType;

    /** The user's account (wsid) as the login gave it; null when not known. */
    public volatile String userAccount;

    private volatile boolean keepAlive;

    /**
     * Short name of getInstance() that some callers use.
     */
    public static SkyProcessor P() {
        return INSTANCE;
    }

    /**
     * Short name of getAuthData() that some callers use.
     */
    public AuthData L() {
        return getAuthData();
    }

    /**
     * Short name of getUserId() that some callers use.
     */
    public int f0() {
        return getUserId();
    }

    /**
     * Short name of getSessionId() that some callers use.
     */
    public String V() {
        return getSessionId();
    }

    /**
     * Same as getAuthData(); for the web pages' bridge, which uses this name.
     */
    public AuthData getLoginUser() {
        return getAuthData();
    }

    /**
     * The logged-in user's data (the same as getAuthData()); null while not logged in.
     */
    public AuthData getUserInfo() {
        return getAuthData();
    }

    /**
     * The open session with its id and account data; null while not logged in.
     */
    public Session getLoginInfo() {
        return session;
    }

    /**
     * The id of the logged-in account (of its rights); -1 while not logged in.
     */
    public int getAccountId() {
        AuthData authData = getAuthData();
        return authData == null ? -1 : authData.AccountID;
    }

    /** The account's CRM user id, which the web APIs take: the account id (getAccountId). */
    public int getCrmUserId() {
        return getAccountId();
    }

    /** The account's name in the CRM, with which the live module logs in: the account's user name (getAccountName). */
    public String getCrmName() {
        return getAccountName();
    }

    /**
     * The login id that request bodies carry: the logged-in account's id; null while not logged in.
     */
    public String getLoginId() {
        AuthData authData = getAuthData();
        return authData == null ? null : String.valueOf(authData.AccountID);
    }

    /**
     * The Wind id the services know the user by: the logged-in account's id.
     */
    public String getWindId() {
        return getLoginId();
    }

    /**
     * The logged-in user's id; 0 while not logged in.
     */
    public int getUserId() {
        AuthData authData = getAuthData();
        return authData == null ? 0 : authData.UserID;
    }

    /**
     * The user's internal id sent in request bodies: the account's UserID; 0 while not logged in.
     */
    public int getInternalUserId() {
        return getUserId();
    }

    /**
     * The logged-in account's user name; null while not logged in.
     */
    public String getAccountName() {
        AuthData authData = getAuthData();
        return authData == null ? null : authData.UserName;
    }

    /**
     * The logged-in user's login name; null while not logged in.
     */
    public String getUserName() {
        AuthData authData = getAuthData();
        return authData == null ? null : authData.loginName;
    }

    /**
     * The logged-in user's mobile phone number; null while not logged in.
     */
    public String getPhone() {
        AuthData authData = getAuthData();
        return authData == null ? null : authData.Mobile;
    }

    /**
     * The logged-in user's e-mail address; null while not logged in.
     */
    public String getEmail() {
        AuthData authData = getAuthData();
        return authData == null ? null : authData.Email;
    }

    /**
     * The phone number last typed into a login form (the stored login account when it is no
     * e-mail address); null when there is none.
     */
    public String getLastPhone() {
        String account = app.config.LocalStore.get("login_account");
        return account == null || account.contains("@") ? null : account;
    }

    /** The e-mail address last typed into a login form; null when there is none. */
    public String getLastEmail() {
        String account = app.config.LocalStore.get("login_account");
        return account != null && account.contains("@") ? account : null;
    }

    private final ParamStore paramStore = new ParamStore();

    /** Parameters that one step of a login leaves for a later one (e.g. a BindParam), by their class. */
    public ParamStore getParamStore() {
        return paramStore;
    }

    public static final class ParamStore {
        private final java.util.Map<Class<?>, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

        public <T> void put(Class<T> type, T value) {
            values.put(type, value);
        }

        public <T> T get(Class<T> type) {
            return type.cast(values.get(type));
        }
    }

    /**
     * Whether the connection is kept open while the app is in the background.
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** Whether the connection is kept open while the app is in the background. */
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * The server (or the app itself) ended the session: the reason and status say why. The
     * session is dropped, so the app counts as logged out.
     */
    public void onKickedOut(int reason, int status) {
        session = null;
        closeConnection();
    }

    /**
     * Whether the session's connection is up.
     */
    public boolean isConnected() {
        SkyTcpConnection current = session == null ? null : getConnection();
        return current != null && current.isConnected();
    }

    /**
     * Registers a listener of the connection's status changes with the login listeners.
     */
    public void addStatusListener(sky.SkyLoginListener listener) {
        SkyLoginManager.getInstance().addListener(listener);
    }

    /**
     * Sends packet (its body as written) on the connection, its reply or error going to its
     * receive, and returns its serial number.
     */
    public int sendPacket(com.selmetix.sky.api.data.SkyPacket packet) {
        return sendPacket(packet, DEFAULT_TIMEOUT);
    }

    /** The same as sendPacket(packet), under the name the news requests use. */
    public int sendRequest(com.selmetix.sky.api.data.SkyPacket packet) {
        return sendPacket(packet);
    }

    /** How long a packet waits for its reply unless it says otherwise. */
    public static final int DEFAULT_TIMEOUT = 10000;

    /** As sendPacket(packet), waiting up to timeoutMillis for the reply. */
    public int sendPacket(com.selmetix.sky.api.data.SkyPacket packet, int timeoutMillis) {
        byte[] body = packet.body;
        if (body != null && packet.bodysize >= 0 && packet.bodysize < body.length) {
            body = java.util.Arrays.copyOf(body, packet.bodysize);
        }
        return post(new com.selmetix.sky.api.data.SkyRequest(packet.appClass, packet.commandId, body,
                packet.receive == null ? null : new PacketReceiver(packet.receive), timeoutMillis));
    }

    /** A packet's listener as the receiver of its request. */
    private static final class PacketReceiver implements skylistener.SkyReceiver<Object>, skylistener.SkyMessageListener {
        private final skylistener.SkyMessageListener listener;

        PacketReceiver(skylistener.SkyMessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSkyMessageReceive(com.selmetix.sky.api.data.SkyMessage sky) {
            listener.onSkyMessageReceive(sky);
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            listener.onSkyError(errorCode, serialNum);
        }
    }

    /**
     * A logged-in session of the connection.
     */
    public static class Session {
        public String sessionId;
        public AuthData authData;

        public AuthData getAuthData() {
            return authData;
        }
    }
}
