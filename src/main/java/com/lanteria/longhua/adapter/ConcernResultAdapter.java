/*
 * Feeds a ListView from a list the caller owns. It keeps the reference, not a copy, so the
 * caller's changes show once notifyDataSetChanged is called. Each row inflates item_concern_result
 * once and is reused when the ListView passes back a recycled view.
 */
package com.lanteria.longhua.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanteria.longhua.R;
import com.lanteria.longhua.moudel.ConcernSearchBean;

import java.util.List;

/** One row per member: the nick name and the 赛福号. */
public class ConcernResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<ConcernSearchBean.Data> mList;

    public ConcernResultAdapter(Context context, List<ConcernSearchBean.Data> list, boolean isTalent) {
        this.mContext = context;
        this.mList = list;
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
        // Positions serve as IDs, so an ID is not tied to a member across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; the text views are looked up on every bind because no holder is
        // kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_concern_result, parent, false);
        }
        ConcernSearchBean.Data data = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(data.getNick_Name());
        ((TextView) convertView.findViewById(R.id.tv_member_code)).setText(data.getMember_Code());
        return convertView;
    }
}
