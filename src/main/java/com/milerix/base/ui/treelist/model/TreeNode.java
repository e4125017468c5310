package com.milerix.base.ui.treelist.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree list: its id, its parent's id (pId) and the name it shows, with any data the
 * caller hangs on it. The tree adapter links the nodes by id and pId and keeps each node's
 * level and whether it is open.
 */
public class TreeNode {
    private final String id;
    private final String pId;
    private final String name;
    private Object data;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expand;

    public TreeNode(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** 0 for a root node, one more for each parent above. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
