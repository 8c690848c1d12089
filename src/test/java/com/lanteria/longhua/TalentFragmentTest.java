/*
 * Checks TalentFragment only through its views. Covered are the first load, the cached channels
 * drawn while the server is down, and refetches from top tabs, side channels and EventBus
 * messages. Paging of the pull-to-refresh list and the empty hint on errors are checked too. Tests
 * that stop the server start a fresh one in finally on the same port.
 */
package com.lanteria.longhua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanteria.longhua.fragment.TalentFragment;
import com.lanteria.longhua.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendStandIn;
import de.greenrobot.event.EventBus;

public class TalentFragmentTest extends AppTestBase {
    @Test
    public void startShowsTabsChannelsAndMembers() {
        launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TalentFragment);
        until(() -> rows().size() == 50);
        assertEquals(asList("赛福号", "个人", "企业", "机构"), tabs(R.id.tab_top));
        // 员工 has Bit_Master_Show "0"
        assertEquals(asList("全部", "体育", "音乐", "美食"), sideChannels());
        assertTrue(drawnSelected(0));
        assertFalse(drawnSelected(1));
        // The cache keeps the raw reply, including channels hidden from the side list.
        assertTrue(SPUtils.getPrefString(activity, "talent", "").contains("员工"));
        assertEquals("会员1", rows().get(0));
        assertEquals(View.GONE, view(R.id.iv_loading).getVisibility());
    }

    @Test
    public void cachedChannelsAreDrawnBeforeTheNetworkAnswers() throws Exception {
        // One visible and one hidden channel are cached before launch, and the server is stopped,
        // so only the cache can fill the side list.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "talent",
                "{Data:[{ID:'9',Channel_Name:'缓存',Bit_Master_Show:'1'},{ID:'8',Channel_Name:'隐藏',Bit_Master_Show:'0'}]}");
        backend.stop(0);
        try {
            launch();
            assertEquals(asList("全部", "缓存"), sideChannels());
        } finally {
            // A stopped server is still non-null, so startBackend would not replace it; it must be
            // restarted here.
            backend = BackendStandIn.start(port());
        }
    }

    @Test
    public void topTabRefetchesWithItsId() {
        launch();
        until(() -> rows().size() == 50);
        ((TabLayout) view(R.id.tab_top)).getTabAt(1).select();
        // Tab 1 is 个人; its ID gives 24 members.
        until(() -> rows().size() == 24);
    }

    @Test
    public void sideChannelIsFlaggedAndRefetches() {
        launch();
        until(() -> rows().size() == 50);
        sideChannel(2).performClick();
        assertTrue(drawnSelected(2));
        assertFalse(drawnSelected(0));
        until(() -> rows().size() == 6);
    }

    @Test
    public void eventsReloadAreIgnoredOrPickChannelTwo() {
        launch();
        until(() -> rows().size() == 50);
        // A numeric message acts as a channel pick: channel 12 refetches 6 members.
        EventBus.getDefault().post(new AnyEventType("12", 0, 0));
        until(() -> rows().size() == 6);
        for (String message : asList("huanxin", "paySuccess", "")) {
            EventBus.getDefault().post(new AnyEventType(message, 0, 0));
        }
        // With message 6, open 9 starts no load, while open 6 in the next step does and ends the
        // refreshing.
        EventBus.getDefault().post(new AnyEventType("6", 6, 9));
        assertEquals(View.GONE, view(R.id.iv_loading).getVisibility());
        reply(() -> EventBus.getDefault().post(new AnyEventType("6", 6, 6)));
        assertEquals(asList("赛福号", "个人", "企业", "机构"), tabs(R.id.tab_top));
        assertEquals(asList("全部", "体育", "音乐", "美食"), sideChannels());
    }

    @Test
    public void lastRowAppendsPullDownReplacesAndPullUpLoadsMore() throws Exception {
        launch();
        until(() -> rows().size() == 50);
        PullToRefreshListView list = view(R.id.recycler_concern_result);
        ListView listView = list.getRefreshableView();
        // Fakes scrolling to the last row and stopping, which fires the library's
        // last-item-visible listener.
        Runnable lastRowSeen = () -> {
            list.onScroll(listView, 0, listView.getCount(), listView.getCount());
            list.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        };
        // The listener field is private in the library, so reflection fetches it to call pull-up
        // and pull-down directly.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
        lastRowSeen.run();
        // Reaching the end loads page 2, 20 more rows.
        until(() -> rows().size() == 70);
        // page 3 is empty: the rows stay, page 2 is not appended again
        reply(() -> listener.onPullUpToRefresh(list));
        assertEquals(70, rows().size());
        reply(lastRowSeen);
        assertEquals(70, rows().size());
        // Pull-down refetches page 1 and replaces the 70 rows with 50.
        reply(() -> listener.onPullDownToRefresh(list));
        assertEquals(50, rows().size());
        // Pull-up after that appends page 2 again, so the pull-down reset the page count.
        reply(() -> listener.onPullUpToRefresh(list));
        assertEquals(70, rows().size());
        assertEquals("会员1", rows().get(0));
    }

    @Test
    public void errorsShowTheEmptyHint() throws Exception {
        launch();
        until(() -> rows().size() == 50);
        // Channel 999 gets an error reply, which empties the list and shows both empty views.
        EventBus.getDefault().post(new AnyEventType("999", 0, 0));
        until(() -> rows().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.iv_empty).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_empty).getVisibility());
        EventBus.getDefault().post(new AnyEventType("11", 0, 0));
        until(() -> rows().size() == 50);
        assertEquals(View.GONE, view(R.id.tv_empty).getVisibility());
        // With the server down the request fails; the old 50 rows stay while the empty views show
        // and loading hides.
        backend.stop(0);
        try {
            EventBus.getDefault().post(new AnyEventType("12", 0, 0));
            until(() -> view(R.id.tv_empty).getVisibility() == View.VISIBLE);
        } finally {
            backend = BackendStandIn.start(port());
        }
        assertEquals(View.VISIBLE, view(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_loading).getVisibility());
        assertEquals(50, rows().size());
    }
}
