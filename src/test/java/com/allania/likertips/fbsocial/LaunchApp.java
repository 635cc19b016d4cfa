/*
 * Starts MainAct through the package's launcher intent and drives its full setup. It then keeps
 * draining the main looper until the grid gets its adapter, prints the title, the button and the
 * laid-out cells, and renders the window into a PNG. Nothing is asserted: the output is what goes
 * to stdout and the file.
 */
package com.allania.likertips.fbsocial;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host here: mvn -q test -Dtest=LaunchApp, with the catalog stand-in
 * running. It launches MainAct, waits for the catalog fetch, prints what the start screen shows and
 * saves it as target/start-screen.png. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.allania.likertips.fbsocial");
        MainAct activity = Robolectric.buildActivity(MainAct.class, launcher).setup().get();
        GridView grid = activity.findViewById(R.id.list);
        // Up to 500 rounds of 20 ms, about 10 s: each idle runs whatever the fetch posted to the
        // main looper. When the time runs out, the test goes on with whatever the grid holds.
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass, so that posts made while the adapter was set, such as laying out the
        // cells, run before the cells are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getTitle());
        // Takes the button to be the first child of the grid's parent layout.
        System.out.println("Button: " + ((Button) ((ViewGroup) grid.getParent()).getChildAt(0)).getText());
        // getChildCount counts only the cells laid out on screen, not every app in the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Cell " + (i + 1) + ": "
                    + ((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The class's NATIVE graphics mode makes this draw real pixels at the window's laid-out
        // size. The relative path lands under target in the working folder.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
    }
}
