package industrymodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An industry chain group as the industry chain page shows it: its id, its name and its labels.
 * The top labels (no parent) are the page's tabs; the label map gives each top label's child
 * label keys, in the order the labels came.
 */
public class IndustryGroup {
    private final String id;
    private final String name;
    private final List<LabelModel> labelModels;

    public IndustryGroup(String id, String name, List<LabelModel> labelModels) {
        this.id = id;
        this.name = name;
        this.labelModels = labelModels;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Every label of the group, top labels and their children. */
    public List<LabelModel> getLabelModels() {
        return labelModels;
    }

    /** The keys of the top labels. */
    public List<String> getLabels() {
        return new ArrayList<>(getLabelMap().keySet());
    }

    /** Each top label's key with the keys of its child labels (an empty list when it has none). */
    public Map<String, List<String>> getLabelMap() {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (LabelModel label : labelModels) {
            if (label.getParentKey().isEmpty()) {
                map.put(label.getKey(), new ArrayList<>());
            }
        }
        for (LabelModel label : labelModels) {
            List<String> children = map.get(label.getParentKey());
            if (children != null) {
                children.add(label.getKey());
            }
        }
        return map;
    }
}
