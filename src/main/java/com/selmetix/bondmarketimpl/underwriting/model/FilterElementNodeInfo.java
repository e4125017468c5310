package com.selmetix.bondmarketimpl.underwriting.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The six lists of the underwriting filter screen, each a root entry ("all") followed by its
 * entries, with the user's choices marked on them.
 */
public class FilterElementNodeInfo {
    private List<ElementNode> areaTreeNode;
    private List<ElementNode> bondTypeTreeNode;
    private List<ElementNode> bondTypeNafTreeNode;
    private List<ElementNode> marketsTreeNode;
    private List<ElementNode> mainGradeNode;
    private List<ElementNode> natureTreeNode;

    public List<ElementNode> getAreaTreeNode() {
        return areaTreeNode;
    }

    public void setAreaTreeNode(List<ElementNode> nodes) {
        this.areaTreeNode = nodes;
    }

    public List<ElementNode> getBondTypeTreeNode() {
        return bondTypeTreeNode;
    }

    public void setBondTypeTreeNode(List<ElementNode> nodes) {
        this.bondTypeTreeNode = nodes;
    }

    public List<ElementNode> getBondTypeNafTreeNode() {
        return bondTypeNafTreeNode;
    }

    public void setBondTypeNafTreeNode(List<ElementNode> nodes) {
        this.bondTypeNafTreeNode = nodes;
    }

    public List<ElementNode> getMarketsTreeNode() {
        return marketsTreeNode;
    }

    public void setMarketsTreeNode(List<ElementNode> nodes) {
        this.marketsTreeNode = nodes;
    }

    public List<ElementNode> getMainGradeNode() {
        return mainGradeNode;
    }

    public void setMainGradeNode(List<ElementNode> nodes) {
        this.mainGradeNode = nodes;
    }

    public List<ElementNode> getNatureTreeNode() {
        return natureTreeNode;
    }

    public void setNatureTreeNode(List<ElementNode> nodes) {
        this.natureTreeNode = nodes;
    }

    /** The chosen values of each list, as they are saved; both bond type lists go in one. */
    public BondFilterChooseListBean toDataModel() {
        BondFilterChooseListBean bean = new BondFilterChooseListBean();
        bean.setAreaTreeNodeSelectList(selected(areaTreeNode));
        List<String> bondTypes = selected(bondTypeTreeNode);
        bondTypes.addAll(selected(bondTypeNafTreeNode));
        bean.setBondTypeTreeNodeSelectList(bondTypes);
        bean.setMarketsTreeNodeSelectList(selected(marketsTreeNode));
        bean.setMainGradeNodeSelectList(selected(mainGradeNode));
        bean.setNatureTreeNodeSelectList(selected(natureTreeNode));
        return bean;
    }

    private static List<String> selected(List<ElementNode> nodes) {
        List<String> values = new ArrayList<>();
        if (nodes != null) {
            for (ElementNode node : nodes) {
                if (node.isSelected()) {
                    values.add(node.getValue());
                }
            }
        }
        return values;
    }
}
