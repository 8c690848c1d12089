/*
 * Follows the talent screen into its other screens: the search icon, the add icon to the
 * sub-channel picker and back, and the location icon. Robolectric records started intents, and
 * each target activity is built from that same intent, so the extras the talent screen sends are
 * exactly what the next screen reads.
 */
package com.lanteria.longhua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanteria.longhua.activity.ConcernSearchActivity;
import com.lanteria.longhua.activity.TalentChannelListActivity;
import com.lanteria.longhua.activity.newratail.NewRetailMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class OtherScreensTest extends AppTestBase {
    @Test
    public void searchListsMembersByKeyword() {
        launch();
        view(R.id.iv_seaech).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConcernSearchActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the next activity itself, so it is built here from the
        // recorded intent.
        Activity search = Robolectric.buildActivity(ConcernSearchActivity.class, intent).setup().get();
        ListView rows = search.findViewById(R.id.lv_result);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("10001");
        search.findViewById(R.id.btn_search).performClick();
        // The server is expected to return 10 members for 10001 and none for 555, so the second
        // search also checks the empty hint.
        until(() -> rows.getAdapter().getCount() == 10);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("555");
        search.findViewById(R.id.btn_search).performClick();
        until(() -> rows.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void subChannelTabsAndTheirFullList() {
        launch();
        until(() -> rows().size() == 50);
        // Position 1 is 体育, ID 11 as the extra below shows; it brings up 7 sub-channel tabs.
        sideChannel(1).performClick();
        TabLayout tabs = view(R.id.tab_2_menu);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(7, tabs.getTabCount());
        view(R.id.img_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("11", started.intent.getStringExtra("Channel_One"));
        Activity list = Robolectric.buildActivity(TalentChannelListActivity.class, started.intent).setup().get();
        // The picker sets a bare ListView as content, so it is the first child of
        // android.R.id.content.
        ListView names = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, names.getCount());
        // Taps row 2, whose name comes back as ClassName.
        names.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("网球", shadowOf(list).getResultIntent().getStringExtra("ClassName"));
        // Hands the result back to the talent screen, which selects tab 3 for 网球 and refetches 10
        // members.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(3, tabs.getSelectedTabPosition());
        until(() -> rows().size() == 10);
        // 音乐 has 2 sub-channels; the listener of 体育's tabs must not act on them
        sideChannel(2).performClick();
        // Selecting a tab after switching to 音乐 must not bring back img_add, and it fetches 3
        // rows.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, view(R.id.img_add).getVisibility());
        until(() -> rows().size() == 3);
        // 美食 hides both the tabs and the add icon and fetches 4 rows.
        sideChannel(3).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(View.GONE, view(R.id.img_add).getVisibility());
        until(() -> rows().size() == 4);
    }

    @Test
    public void locationOpensTheMapWithType1() {
        launch();
        view(R.id.iv_location).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewRetailMapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
    }
}
