/*
 * Robolectric tests of the start screen, MainAct. Each test opens a Catalog on port 80 before
 * setupActivity, because the fetch happens during setup. They check the grid against the reply and
 * the form the app posts, that a failed or unreadable reply keeps the apps from an earlier fetch,
 * that nothing is fetched offline, which store page a cell tap and the rating dialog open, and
 * where the start button leads. MainAct.AppInfo's app list is static and outlives each activity,
 * which is why setUp empties it.
 */
package com.allania.likertips.fbsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /**
     * Two apps: Alpha's icon path is one that Catalog serves and Beta's is not, and the icon
     * checks rely on this.
     */
    static final String APPS = "{\"success\":1,\"app_list\":["
            + "{\"app_name\":\"Alpha\",\"package_name\":\"com.example.alpha\",\"infinity_icon\":\"http://catalog.example/alpha.png\"},"
            + "{\"app_name\":\"Beta\",\"package_name\":\"com.example.beta\",\"infinity_icon\":\"http://catalog.example/beta.png\"}]}";

    @Before
    public void setUp() {
        // The fetch runs at once on the caller's thread; its result still reaches the grid
        // through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Empty the shared static list so that each test starts with no apps.
        MainAct.AppInfo.setApps(new ArrayList<MainAct.AppInfo>());
    }

    /**
     * Makes each cell anew through the adapter, with no view to reuse. Every app gets a cell and
     * its icon is fetched, not just the cells the grid has laid out. The adapter must already be
     * set.
     */
    private static List<View> gridCells(MainAct activity) {
        GridView grid = activity.findViewById(R.id.list);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            cells.add(grid.getAdapter().getView(i, null, grid));
        }
        return cells;
    }

    private static List<String> gridNames(List<View> cells) {
        List<String> names = new ArrayList<>();
        for (View cell : cells) {
            names.add(((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    /** Lets the web store page, and nothing for market:, open from here on. */
    private static void onlyBrowserHandles(String url) {
        // A ResolveInfo naming a browser activity, registered below for exactly the given web URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // With activity checks on, startActivity throws for any intent that nothing resolves, here
        // the market: one, so the app falls back to the web URL. Before this call, every intent is
        // simply recorded as started.
        shadowOf(app).checkActivities(true);
    }

    private static Uri nextOpened(MainAct activity) {
        // Takes the oldest started intent off the recorded queue, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void gridShowsTheCatalogsApps() throws Exception {
        try (Catalog catalog = new Catalog(APPS)) {
            List<View> cells = gridCells(Robolectric.setupActivity(MainAct.class));
            assertEquals(List.of("Alpha", "Beta"), gridNames(cells));
            // The app posts its own package as pid.
            assertEquals("pid=com.allania.likertips.fbsocial", catalog.form);
            // Alpha's icon is served; Beta's is not, and its cell shows the name alone.
            assertNotNull(((ImageView) cells.get(0).findViewById(R.id.app_icon)).getDrawable());
            assertNull(((ImageView) cells.get(1).findViewById(R.id.app_icon)).getDrawable());
        }
    }

    @Test
    public void aFailedOrBrokenReplyKeepsTheEarlierList() throws Exception {
        // The same check runs for a reply with success 0 and for a body that is not JSON.
        for (String reply : new String[] {"{\"success\":0,\"app_list\":[]}", "<html>busy</html>"}) {
            // Loads both apps first; this server is closed before the next one binds the same
            // port.
            try (Catalog earlier = new Catalog(APPS)) {
                Robolectric.setupActivity(MainAct.class);
            }
            try (Catalog catalog = new Catalog(reply)) {
                // A second activity against the bad reply still lists both apps, taken from the
                // static list the first fetch filled. Its adapter is set even though this fetch
                // failed.
                assertEquals(List.of("Alpha", "Beta"), gridNames(gridCells(Robolectric.setupActivity(MainAct.class))));
            }
        }
    }

    @Test
    public void noNetworkMakesNoFetchAndLeavesTheGridEmpty() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the activity skips the fetch, so no adapter is set and Catalog
        // sees no POST.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (Catalog catalog = new Catalog(APPS)) {
            MainAct activity = Robolectric.setupActivity(MainAct.class);
            assertNull(((GridView) activity.findViewById(R.id.list)).getAdapter());
            assertNull(catalog.form);
        }
    }

    @Test
    public void tappingACellOpensItsStorePage() throws Exception {
        try (Catalog catalog = new Catalog(APPS)) {
            MainAct activity = Robolectric.setupActivity(MainAct.class);
            GridView grid = activity.findViewById(R.id.list);
            // Position 1 is Beta. With no activity checks yet, the market: intent is recorded as
            // started.
            grid.performItemClick(null, 1, 1);
            assertEquals(Uri.parse("market://details?id=com.example.beta"), nextOpened(activity));

            onlyBrowserHandles("http://play.google.com/store/apps/details?id=com.example.alpha");
            // Now the market: intent fails to resolve, so tapping Alpha opens its web store page
            // instead.
            grid.performItemClick(null, 0, 0);
            assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.alpha"), nextOpened(activity));
        }
    }

    @Test
    public void startButtonOpensTheMenu() {
        MainAct activity = Robolectric.setupActivity(MainAct.class);
        // The menu screen, MainActivity, is the next activity started.
        activity.btnClick(null);
        assertEquals(new ComponentName(activity, MainActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    private static AlertDialog pressBack(MainAct activity) {
        activity.onBackPressed();
        // Robolectric keeps the most recently shown AlertDialog, which is the one that back just
        // opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Dialog button clicks are delivered through a message on the main looper, so idle runs
        // the listener before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksForARating() {
        MainAct activity = Robolectric.setupActivity(MainAct.class);
        AlertDialog dialog = pressBack(activity);
        // The dialog is titled with the activity's own title.
        assertEquals(activity.getTitle(), shadowOf(dialog).getTitle());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("If you enjoy using this app"));
        assertEquals("Rate Now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Later just finishes the activity and starts nothing.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh activity each round, since the previous one is finishing.
        activity = Robolectric.setupActivity(MainAct.class);
        click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
        // Rate Now opens the app's own market: page and finishes the activity.
        assertEquals(Uri.parse("market://details?id=com.allania.likertips.fbsocial"), nextOpened(activity));
        assertTrue(activity.isFinishing());

        // With market: unresolvable, Rate Now falls back to the web store page and still finishes
        // the activity.
        onlyBrowserHandles("http://play.google.com/store/apps/details?id=com.allania.likertips.fbsocial");
        activity = Robolectric.setupActivity(MainAct.class);
        click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.allania.likertips.fbsocial"),
                nextOpened(activity));
        assertTrue(activity.isFinishing());
    }
}
