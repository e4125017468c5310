package com.selmetix.shell.model;

/**
 * A push's web link (the "openurl" jump's data JSON): the address, its title, whether it opens in
 * the app's own web page (isembed) and with which bars, and whether going back returns to the main
 * screen.
 */
public class UrlInfo {
    private String url;
    private String title;
    private boolean isembed;
    private boolean hastitlebar = true;
    private boolean hassearchbtn;
    private boolean backToMainLaunch;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsembed() {
        return isembed;
    }

    public void setIsembed(boolean isembed) {
        this.isembed = isembed;
    }

    public boolean isHastitlebar() {
        return hastitlebar;
    }

    public void setHastitlebar(boolean hastitlebar) {
        this.hastitlebar = hastitlebar;
    }

    public boolean isHassearchbtn() {
        return hassearchbtn;
    }

    public void setHassearchbtn(boolean hassearchbtn) {
        this.hassearchbtn = hassearchbtn;
    }

    public boolean isBackToMainLaunch() {
        return backToMainLaunch;
    }

    public void setBackToMainLaunch(boolean backToMainLaunch) {
        this.backToMainLaunch = backToMainLaunch;
    }
}
