package com.selmetix.bondmarketimpl.underwriting.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The underwriting filter choices as they are saved: the values chosen in each list. The bond
 * type list holds the choices of both bond type lists (Wind and NAF), which are loaded from one
 * file.
 */
public class BondFilterChooseListBean {
    private List<String> areaTreeNodeSelectList = new ArrayList<>();
    private List<String> bondTypeTreeNodeSelectList = new ArrayList<>();
    private List<String> marketsTreeNodeSelectList = new ArrayList<>();
    private List<String> mainGradeNodeSelectList = new ArrayList<>();
    private List<String> natureTreeNodeSelectList = new ArrayList<>();

    public List<String> getAreaTreeNodeSelectList() {
        return areaTreeNodeSelectList;
    }

    public void setAreaTreeNodeSelectList(List<String> list) {
        this.areaTreeNodeSelectList = list;
    }

    public List<String> getBondTypeTreeNodeSelectList() {
        return bondTypeTreeNodeSelectList;
    }

    public void setBondTypeTreeNodeSelectList(List<String> list) {
        this.bondTypeTreeNodeSelectList = list;
    }

    public List<String> getMarketsTreeNodeSelectList() {
        return marketsTreeNodeSelectList;
    }

    public void setMarketsTreeNodeSelectList(List<String> list) {
        this.marketsTreeNodeSelectList = list;
    }

    public List<String> getMainGradeNodeSelectList() {
        return mainGradeNodeSelectList;
    }

    public void setMainGradeNodeSelectList(List<String> list) {
        this.mainGradeNodeSelectList = list;
    }

    public List<String> getNatureTreeNodeSelectList() {
        return natureTreeNodeSelectList;
    }

    public void setNatureTreeNodeSelectList(List<String> list) {
        this.natureTreeNodeSelectList = list;
    }
}
