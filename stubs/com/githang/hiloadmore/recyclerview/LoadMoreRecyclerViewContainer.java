/*
 * Stand-in for LoadMoreRecyclerViewContainer of HiLoadMore (com.githang.hiloadmore.recyclerview),
 * which Maven Central does not serve. Holds a RecyclerView (its child in the layout). setFooterView
 * puts the footer after the last item of the list's adapter (the adapter set on the RecyclerView
 * before, so the footer is at position getItemCount() of that adapter). When the user scrolls
 * down to the footer while there is more and nothing is loading, the LoadMoreHandler is asked to
 * load more; loadMoreComplete ends the loading. The LoadMoreUIHandler is told each step.
 */
package com.githang.hiloadmore.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.githang.hiloadmore.LoadMoreHandler;
import com.githang.hiloadmore.LoadMoreUIHandler;

public class LoadMoreRecyclerViewContainer extends FrameLayout {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private RecyclerView recyclerView;
    private View footerView;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler loadMoreUIHandler;
    private boolean hasMore = true;
    private boolean loading;

    public LoadMoreRecyclerViewContainer(Context context) {
        super(context);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        loadMoreUIHandler = handler;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null && !loading) {
            if (hasMore) {
                loadMoreUIHandler.onPrepare();
            } else {
                loadMoreUIHandler.onComplete(false);
            }
        }
    }

    /** Ends a load; hasMore says whether another page can follow. */
    public void loadMoreComplete(boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onComplete(hasMore);
        }
    }

    /** Adds the footer after the items of the RecyclerView's present adapter. */
    @SuppressWarnings("unchecked")
    public void setFooterView(View footer) {
        footerView = footer;
        RecyclerView list = findRecyclerView(this);
        if (list == null) {
            throw new IllegalStateException("LoadMoreRecyclerViewContainer must hold a RecyclerView");
        }
        if (list != recyclerView) {
            recyclerView = list;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (loadMoreUIHandler != null) {
                        loadMoreUIHandler.onPositionChange(dx, dy);
                    }
                    if (dy > 0) {
                        loadMoreIfAtFooter();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreIfAtFooter();
                    }
                }
            });
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        if (adapter instanceof FooterAdapter) {
            adapter = ((FooterAdapter) adapter).inner;
        }
        if (adapter != null) {
            recyclerView.setAdapter(new FooterAdapter(adapter));
        }
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void loadMoreIfAtFooter() {
        if (loading || !hasMore || loadMoreHandler == null || footerView == null
                || footerView.getParent() != recyclerView) {
            return;
        }
        loading = true;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onBegin();
        }
        loadMoreHandler.onLoadMore();
    }

    /** The list's adapter with one more row, the footer, after its items. */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

        FooterAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
