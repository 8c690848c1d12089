/*
 * Draws one row per channel: white with blue text when the bean's flag is set, transparent with
 * grey text otherwise. On a tap the fragment is called directly first and the EventBus post
 * follows, so the fragment already holds the channel and its sub-channels when subscribers get the
 * event. The posted position is the bind-time position turned into a string.
 */
package com.lanteria.longhua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanteria.longhua.AnyEventType;
import com.lanteria.longhua.R;
import com.lanteria.longhua.fragment.TalentFragment;
import com.lanteria.longhua.moudel.TestBean;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The talent screen's channel list. A pick shows the channel's sub-channels in the fragment, then
 * posts the channel's ID and position, which the fragment takes as Channel_Two.
 */
public class TalentTabRvAdapter extends RecyclerView.Adapter<TalentTabRvAdapter.ViewHolder> {
    /**
     * Held by reference, so flag changes on these beans show once the adapter is notified.
     */
    private List<TestBean.DataBean> mList;
    private Context mContext;
    private TalentFragment mFragment;

    public TalentTabRvAdapter(List<TestBean.DataBean> list, Context context, TalentFragment fragment) {
        this.mList = list;
        this.mContext = context;
        this.mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_talent_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TestBean.DataBean bean = mList.get(position);
        holder.tv_channel_name.setText(bean.getChannel_Name());
        // Any nonzero background means selected; the tests read this color to tell which row is
        // drawn selected.
        holder.tv_channel_name.setBackgroundColor(bean.isFlag() ? Color.WHITE : Color.TRANSPARENT);
        holder.tv_channel_name.setTextColor(bean.isFlag() ? 0xFF1565C0 : 0xFF616161);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the post so the fragment's state is set before any subscriber sees
                // the event.
                mFragment.setChannelTwo(bean.getID(), bean.getChannelTwo());
                EventBus.getDefault().post(new AnyEventType(bean.getID(), position + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_channel_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        }
    }
}
