/*
 * Builds a plain ListView in code rather than from a layout. It parses the cached JSON with Gson
 * into TestBean and walks every channel, collecting sub-channel names only from channels whose ID
 * equals the extra. A tap maps the row position back to the collected name, sets it as the result
 * with RESULT_OK and finishes.
 */
package com.lanteria.longhua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanteria.longhua.moudel.TestBean;
import com.lanteria.longhua.utils.SPUtils;

import java.util.ArrayList;

/**
 * Lists the sub-channels of the channel in extra "Channel_One", read from the channel list cached
 * under "talent", and returns the picked one's name as extra "ClassName".
 */
public class TalentChannelListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelOne = getIntent().getStringExtra("Channel_One");
        // Final because the click listener reads it to turn a tapped position into a name.
        final ArrayList<String> names = new ArrayList<>();
        TestBean testBean = new Gson().fromJson(SPUtils.getPrefString(this, "talent", ""), TestBean.class);
        for (TestBean.DataBean bean : testBean.getData()) {
            // Channels without a ChannelTwo list are skipped, and if several share the ID their
            // names all append. In the tests channel 11 gives 6 names and row 2 returns 网球.
            if (bean.getID().equals(channelOne) && bean.getChannelTwo() != null) {
                for (TestBean.DataBean.ChannelTwoBean channelTwo : bean.getChannelTwo()) {
                    names.add(channelTwo.getChannel_Name());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("ClassName", names.get(position)));
                finish();
            }
        });
        setContentView(listView);
    }
}
