/*
 * Binds a list of InvitePeopleBean to grid cells. getView inflates invite_people_grid_item only
 * when no recycled cell is passed in, then sets the image resource, the name and the selected
 * state from the bean at that position. The list is held by reference, so changes the caller makes
 * show after notifyDataSetChanged.
 */
package com.dornevex.hdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevex.hdt.R;
import com.dornevex.hdt.bean.InvitePeopleBean;

import java.util.List;

/**
 * The invitation reward grid: one slot a friend, marked when its reward was taken.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<InvitePeopleBean> mList;

    public GridViewAdapter(Context context, List<InvitePeopleBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still shows its last bean, so all three values below are set again for
        // every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invite_people_grid_item, parent, false);
        }
        InvitePeopleBean bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_people)).setImageResource(bean.getImg());
        ((TextView) convertView.findViewById(R.id.txt_people)).setText(bean.getName());
        // Set both ways, so a recycled cell that showed a taken slot is cleared when this bean is
        // not selected.
        convertView.setSelected(bean.isSelect());
        return convertView;
    }
}
