package com.selmetix.marketimpl.parse;

/**
 * The shortcut link of a market section: its title and the function it opens.
 */
public class ShortCut {
    private String name;
    private String nameEn;
    private String functionid;
    private String subfunctionid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public String getSubfunctionid() {
        return subfunctionid;
    }

    public void setSubfunctionid(String subfunctionid) {
        this.subfunctionid = subfunctionid;
    }
}
