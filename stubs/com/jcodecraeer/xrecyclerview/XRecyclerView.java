/*
 * Stand-in for the XRecyclerView library (a RecyclerView with pull-to-refresh and load-more),
 * which no registry serves. A vertical list whose adapter is wrapped as the library does: position
 * 0 is the refresh header (no height: this stand-in draws no pull-to-refresh), then the adapter's
 * items, then the foot view when one is set. Scrolling to the last row asks the loading listener
 * for more while loading more is on.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    private View footView;
    private WrapAdapter wrapAdapter;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LayoutManager manager = getLayoutManager();
                if (newState != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || noMore
                        || !(manager instanceof LinearLayoutManager) || wrapAdapter == null) {
                    return;
                }
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadingListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** Ends a running load-more, so that the next scroll to the end asks again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** Ends a refresh: the list may load more again. */
    public void refreshComplete() {
        setNoMore(false);
    }

    /** With noMore, scrolling to the end asks the listener for no more. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    /** The view shown below the last item; null shows none. */
    public void setFootView(View view) {
        this.footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The adapter handed to setAdapter (not its wrapper). */
    @Nullable
    public Adapter getInnerAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    private static class PlainHolder extends ViewHolder {
        PlainHolder(View view) {
            super(view);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position > inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new PlainHolder(header);
            }
            if (viewType == TYPE_FOOTER) {
                android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new PlainHolder(frame);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_FOOTER) {
                ViewGroup frame = (ViewGroup) holder.itemView;
                frame.removeAllViews();
                if (footView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footView.getParent()).removeView(footView);
                }
                frame.addView(footView);
            } else if (type != TYPE_REFRESH_HEADER) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return 1 + inner.getItemCount() + (footView == null ? 0 : 1);
        }
    }
}
