package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milerix.base.ui.treelist.model.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tree list adapter of a RecyclerView: links the nodes by id and pId, opens them down to
 * defaultExpandLevel and shows the open ones, each indented by its level, a node with children
 * carrying the open or the closed icon. A tap opens or closes a node with children; a tap on a
 * leaf goes to the OnTreeNodeClickListener.
 */
public class AxisTextLabels extends RecyclerView.Adapter<AxisTextLabels.NodeHolder> {
    public interface OnTreeNodeClickListener {
        void onClick(TreeNode node, int position);
    }

    private final Context context;
    private final int iconExpand;
    private final int iconNoExpand;
    private final List<TreeNode> roots = new ArrayList<>();
    private final List<TreeNode> visibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public AxisTextLabels(RecyclerView recyclerView, Context context, List<TreeNode> nodes, int defaultExpandLevel,
            int iconExpand, int iconNoExpand) {
        this.context = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        Map<String, TreeNode> byId = new HashMap<>();
        for (TreeNode node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
            byId.put(node.getId(), node);
        }
        for (TreeNode node : nodes) {
            TreeNode parent = node.getpId() == null ? null : byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        for (TreeNode node : nodes) {
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        refreshVisible();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (TreeNode root : roots) {
            addVisible(root);
        }
    }

    private void addVisible(TreeNode node) {
        visibleNodes.add(node);
        if (node.isExpand()) {
            for (TreeNode child : node.getChildren()) {
                addVisible(child);
            }
        }
    }

    @NonNull
    @Override
    public NodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        view.setPadding(padding, padding, padding, padding);
        return new NodeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeHolder holder, int position) {
        TreeNode node = visibleNodes.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(node.getName());
        view.setPadding(dp(12) + node.getLevel() * dp(20), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        int icon = node.isLeaf() ? 0 : (node.isExpand() ? iconExpand : iconNoExpand);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        view.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= visibleNodes.size()) {
                return;
            }
            TreeNode clicked = visibleNodes.get(index);
            if (clicked.isLeaf()) {
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(clicked, index);
                }
            } else {
                clicked.setExpand(!clicked.isExpand());
                refreshVisible();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class NodeHolder extends RecyclerView.ViewHolder {
        public NodeHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
