package windinfo.android.bussiness.scan.model;

/**
 * A scanned PC login code (its JSON), and the confirm message built from it: the login's guid,
 * its type (typeid), the PC's and the phone's tags, its time, the account (userid) that the PC
 * asks to log in as, the answer (action: 1 confirm, 0 cancel) and, in a confirm broadcast, the
 * result code (0: ready to confirm), and the PC's session (sessionid). Read from and written as JSON through its getters and setters.
 */
public class QRmodel {
    private String guid;
    private int typeid;
    private String pctag;
    private String mtag;
    private String time;
    private int userid;
    private int action;
    private int resultcode;
    private String sessionid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getPctag() {
        return pctag;
    }

    public void setPctag(String pctag) {
        this.pctag = pctag;
    }

    public String getMtag() {
        return mtag;
    }

    public void setMtag(String mtag) {
        this.mtag = mtag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
