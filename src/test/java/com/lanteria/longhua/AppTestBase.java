/*
 * The first test starts a local HTTP server through BackendStandIn on the port of
 * Constants.SERVER, and later tests reuse it through the static field. Each test launches
 * MainActivity itself and destroys it afterwards. until drains the main looper while it polls, and
 * reply waits for the pull-to-refresh list to stop refreshing. rows, tabs and sideChannels turn
 * views into strings for asserts.
 */
package com.lanteria.longhua;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanteria.longhua.moudel.ConcernSearchBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Starts the app as a user does, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so the server outlives each test instance; a test that stops it must store a new one
     * here.
     */
    static HttpServer backend;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendStandIn.start(port());
        }
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    static int port() throws IOException {
        // URL gives -1 when no port is written, so SERVER must name one.
        return new URL(Constants.SERVER).getPort();
    }

    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Lets replies reach the main thread until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Ten seconds of wall time, since replies come from a real server thread.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs the callbacks the HTTP client posted to the main thread; without it, replies
            // would sit unprocessed and the condition would not change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs a trigger of a member list fetch and waits for its reply, which ends the refreshing. */
    void reply(Runnable trigger) {
        PullToRefreshListView list = view(R.id.recycler_concern_result);
        // The argument only controls scrolling: this puts the list into its refreshing state, so
        // the wait below passes only after a reply ends it.
        list.setRefreshing(false);
        trigger.run();
        until(() -> !list.isRefreshing());
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    List<String> rows() {
        ListView list = ((PullToRefreshListView) view(R.id.recycler_concern_result)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        // Skips the header and footer views the pull-to-refresh list adds, so only member rows are
        // read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(((ConcernSearchBean.Data) list.getItemAtPosition(i)).getNick_Name());
        }
        return rows;
    }

    List<String> tabs(int id) {
        TabLayout tabLayout = view(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(tabLayout.getTabAt(i).getText() + "");
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    View sideChannel(int position) {
        RecyclerView recyclerView = view(R.id.rv_tab);
        // Creates and binds a fresh holder instead of reading a laid-out child, so any position
        // can be read even off screen. Clicks on it reach the same listener the adapter sets.
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(recyclerView, 0);
        recyclerView.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    List<String> sideChannels() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) view(R.id.rv_tab)).getAdapter().getItemCount(); i++) {
            names.add(((TextView) sideChannel(i)).getText() + "");
        }
        return names;
    }

    boolean drawnSelected(int position) {
        // Selected rows get a white background and others transparent, whose color value is 0.
        return ((ColorDrawable) sideChannel(position).getBackground()).getColor() != 0;
    }
}
