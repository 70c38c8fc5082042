/*
 * A launch smoke test. It asks the package manager for the launcher activity instead of naming a
 * class, starts it from that launch intent, and checks that the grid shows eight tiles. It then
 * draws the whole window into a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.app.gkquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: launches the app as Android would and saves a picture of
 * its screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest
{
    @Test
    public void launcherActivityShowsTheGrid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry decides what starts here, so changing the launcher
        // activity changes what this test runs.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the decor view is laid out and can be drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        RecyclerView grid = activity.findViewById(R.id.card_recycler_view);
        assertEquals(8, grid.getChildCount());
        View screen = activity.getWindow().getDecorView();
        // A shown window with a nonzero width is required, because createBitmap throws on a zero
        // size.
        assertTrue(screen.isShown() && screen.getWidth() > 0);

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory. The target directory must already exist,
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
