/*
 * Robolectric checks of the menu and the four method screens. Each menu button starts its screen;
 * each screen shows rendered text in a scrolling view and finishes on back. Every screen, MainAct
 * included, still holds its banner after a whole lifecycle.
 */
package com.allania.likertips.fbsocial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Index i goes with the i-th entry of the button and text id arrays in the tests below.
     */
    private static final Class<?>[] METHODS = {
            ActivityDes1.class, ActivityDes2.class, ActivityDes3.class, ActivityDes4.class};

    @Test
    public void menuButtonsOpenTheirMethodScreens() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // Checked right after each click, since getNextStartedActivity takes intents off in
            // the order they were started.
            assertEquals(new ComponentName(menu, METHODS[i]),
                    shadowOf(menu).getNextStartedActivity().getComponent());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void methodScreensShowTheirFormattedTextAndBackLeaves() {
        int[] texts = {R.id.textdes1, R.id.textdes2, R.id.textdes3, R.id.textdes4};
        for (int i = 0; i < METHODS.length; i++) {
            Activity screen = Robolectric.setupActivity((Class<Activity>) METHODS[i]);
            TextView text = screen.findViewById(texts[i]);
            // The text starts with the method's number and holds no '<', so its markup was
            // rendered rather than shown as-is.
            assertTrue(text.getText().toString().startsWith("Method " + (i + 1) + ":\n"));
            assertFalse(text.getText().toString().contains("<"));
            assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenHoldsItsBannerThroughItsLifecycle() {
        Class<?>[] screens = {MainAct.class, MainActivity.class, ActivityDes1.class, ActivityDes2.class,
                ActivityDes3.class, ActivityDes4.class};
        for (Class<?> screen : screens) {
            // Pauses and resumes once, then stops and destroys, so whatever each screen does with
            // its banner in those callbacks runs. The banner must still be found after destroy.
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().pause().resume()
                    .pause().stop().destroy().get();
            assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        }
    }
}
