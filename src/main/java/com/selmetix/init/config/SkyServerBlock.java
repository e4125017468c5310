package com.selmetix.init.config;

/**
 * One site (server address) of the main (sky) connection.
 */
public class SkyServerBlock {
    public String ip;
    public int port;
    /** The data centre the site belongs to, e.g. "NJ"; null when the site list names none. */
    private String idc;
    /** Set while the site is left out after a failed connect, until cancelTempDisabled. */
    private boolean tempDisabled;
    /** The site's English name (e.g. "Shanghai"); null when the site list names none. */
    private String enName;
    /** The site this one was reached through ("ip:port"); null for a site of the list itself. */
    private String fatherNode;
    /** The network operator of the site (e.g. "CT"); null when the site list names none. */
    private String isp;
    /** Whether the site may be connected to (a recommended site list can switch one off). */
    public boolean enable = true;
    /** Whether a recommended site list names the site as a backup. */
    private boolean backup;

    public SkyServerBlock() {
    }

    public SkyServerBlock(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getFatherNode() {
        return fatherNode;
    }

    public void setFatherNode(String fatherNode) {
        this.fatherNode = fatherNode;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public boolean isTempDisabled() {
        return tempDisabled;
    }

    public void setTempDisabled(boolean tempDisabled) {
        this.tempDisabled = tempDisabled;
    }

    public void cancelTempDisabled() {
        tempDisabled = false;
    }

    /** An IPv6 address holds colons, an IPv4 address or host name none. */
    public boolean isIpv6() {
        return ip != null && ip.indexOf(':') >= 0;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    /** Whether other is in the same data centre (the same idc, none counting as the same). */
    public boolean isSameCdn(SkyServerBlock other) {
        return other != null && (idc == null ? other.idc == null : idc.equals(other.idc));
    }

    /** The same site: same address and port. */
    public boolean isSameObj(SkyServerBlock other) {
        return other != null && port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
    }
}
