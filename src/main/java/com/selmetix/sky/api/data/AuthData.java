package com.selmetix.sky.api.data;

import java.util.List;

/**
 * What the login server tells about the logged-in account.
 */
public class AuthData {
    /** The id of the account's session on the servers. */
    public String sessionId;
        /** The account's login name. */
    public String loginName;
    /** The account's user id. */
    public int UserID;
    /** The codes of the product rights the account holds. */
    public List<String> productRights;
    /** The account's mobile phone number. */
    public String Mobile;
    /** The account's e-mail address. */
    public String Email;
    /** The account's account manager. */
    public ManagerInfo AMInfo;
    /** The id of the account (of its rights). */
    public int AccountID;
    /** The days left until the account's rights expire. */
    public int RemainDays;
    /** The state of the account (open, frozen ...), as the server numbers it. */
    public int AccountStatus;
    /** The company the account belongs to. */
    public String CompanyName;
    /** The account holder's name. */
    public String UserName;
    /** The account holder's e-mail address. */
    public String UserEmail;
    /** The account holder's phone number. */
    public String UserPhone;
    /** Whether the account is a trial (experience) account. */
    public boolean IsExperience;
    /**
     * The login reply's other account information, "Key:value" pairs separated by '|' or ';'
     * (e.g. "AccountStatus:7", "LoginMachineType:1").
     */
    public String otherInfo;
    /** The site's servers that the login reply names (e.g. the sky server pool). */
    public java.util.List<AuthServerNodeInfo> ServerNodes = new java.util.ArrayList<>();
    /** The account's other attributes (e.g. "TerminalType", "InitPhone"), by name. */
    public java.util.Map<String, String> attributes = new java.util.HashMap<>();

    /** The attribute named key; null when the server sent none. */
    public String getValueByKey(String key) {
        return attributes.get(key);
    }

    /**
     * An account manager's name and contact data.
     */
    public static class ManagerInfo {
        public String Name;
        public String Mobile;
        public String Email;
    }

    /**
     * One authentication server of a login site, looked up by its name.
     */
    public static class AuthServerNodeInfo {
        /** The node's name. */
        public String ServerName;
        /** The node's address and port. */
        public String Address;
        public int Port;
    }
}
