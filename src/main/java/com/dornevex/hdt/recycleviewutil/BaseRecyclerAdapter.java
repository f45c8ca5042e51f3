package com.dornevex.hdt.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout: a subclass fills each row in convert. Built with a
 * list, the adapter shows that very list, so changes the caller makes to it show after
 * notifyDataSetChanged. Row taps and long presses go to the listeners with the adapter position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context mContext;
    private List<T> list;
    private final int itemLayoutId;
    private final LayoutInflater inflater;
    private RecyclerView recyclerView;
    private boolean isScrolling;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        }
    };

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this(context, new ArrayList<T>(), itemLayoutId);
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.mContext = context;
        this.list = list == null ? new ArrayList<T>() : list;
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Fills one row. isScrolling is true while the list is being dragged or flung.
     */
    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(recyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return longClickListener != null
                        && longClickListener.onItemLongClick(recyclerView, v, holder.getAdapterPosition());
            }
        });
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        recyclerView = view;
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        view.removeOnScrollListener(scrollListener);
        recyclerView = null;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Appends the rows of data (none if it is null) and shows them.
     */
    public void addList(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * This adapter has no header row, so list positions are adapter positions.
     */
    public boolean haveHeaderView() {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }
}
