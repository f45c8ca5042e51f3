/*
 * Feeds a photo grid from a list of LocalMedia and adds one trailing add cell while the list holds
 * fewer than selectMax items. The add cell sits at the index equal to the list size, which
 * isAddCell, getItemCount and onBindViewHolder all rely on. Tapping it calls the add-picture
 * listener. Picture cells pass their adapter position at tap time to the item listener. The list
 * and selectMax can be replaced at any time, and the grid shows the change once the adapter is
 * notified.
 */
package com.dornevex.hdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornevex.hdt.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of a post or an after-sale request: one cell per chosen picture and, while fewer
 * than selectMax are chosen, a last "add photo" cell that calls onAddPicClick. Tapping a picture
 * reports its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty, so the grid shows only the add cell until a list is given.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures. At or above it, no add cell is shown.
     */
    private int selectMax;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener, int selectMax) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
        this.selectMax = selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list itself, so addList and changes made through getList all act on
        // that same list.
        this.list = list;
    }

    public void addList(List<LocalMedia> data) {
        list.addAll(data);
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    private boolean isAddCell(int position) {
        // True only for the position one past the last picture, which exists only while the list
        // is below selectMax.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 cells and 9 pictures give 9, so the add cell
        // disappears once the limit is reached.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // Clearing Glide first keeps a load started for this recycled holder from replacing
            // the add icon.
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so the constructor must receive a listener.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            // Shows the compressed path, so each LocalMedia needs one.
            Glide.with(mContext).load(list.get(position).getCompressPath()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read when the tap happens, so it stays right after rows
                        // have shifted.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_grid_image);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
