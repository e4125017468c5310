package ui.accordion.treeviewadapter2.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an accordion tree: the content it shows and its child nodes, which the tree shows
 * while the node is expanded. A locked node keeps its expanded state: expand and collapse leave
 * it as it is until it is unlocked.
 */
public class TreeNode<T> {
    private T content;
    private List<TreeNode<?>> childList = new ArrayList<>();
    private boolean expand;
    private boolean locked;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public List<TreeNode<?>> getChildList() {
        return childList;
    }

    /** Replaces the children with the given list (an empty one for null). */
    public void setChildList(List<TreeNode<?>> childList) {
        this.childList = childList == null ? new ArrayList<>() : childList;
    }

    public void addChild(TreeNode<?> child) {
        childList.add(child);
    }

    public void removeChild(TreeNode<?> child) {
        childList.remove(child);
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        if (!locked) {
            expand = true;
        }
    }

    public void collapse() {
        if (!locked) {
            expand = false;
        }
    }

    /** Expands this node and every node below it. */
    public void expandAll() {
        expand();
        for (TreeNode<?> child : childList) {
            child.expandAll();
        }
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }
}
