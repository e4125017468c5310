package adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows fall into lettered sections, for a letter index beside the list: the
 * first position of a section, the sections in order, and the section of a position.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getPositionForSection(String letter);

    public abstract java.util.List<String> getSections();

    public abstract String getSectionForPosition(int position);

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
