package com.selmetix.bondmarketimpl.underwriting.model;

import java.util.List;

/**
 * One entry of an underwriting filter tree as the bundled tree files hold it: the label shown,
 * the value sent, its child entries, and the value of its parent entry ("" at the top). selected
 * is the user's choice and is not read from the files.
 */
public class ElementNode {
    private String label;
    private String value;
    private List<ElementNode> children;
    private String parentValue;
    private transient boolean selected;

    public ElementNode() {
    }

    public ElementNode(String label, String value, List<ElementNode> children, String parentValue) {
        this.label = label;
        this.value = value;
        this.children = children;
        this.parentValue = parentValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ElementNode> getChildren() {
        return children;
    }

    public void setChildren(List<ElementNode> children) {
        this.children = children;
    }

    public boolean hasChild() {
        return children != null && !children.isEmpty();
    }

    public String getParentValue() {
        return parentValue;
    }

    public void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
