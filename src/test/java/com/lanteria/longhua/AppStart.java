/*
 * Waits for member rows, then gives posted UI work one more simulated second before reading the
 * screen. The top tabs, side channels and member names go to standard output, and the decor view
 * is drawn into target/talent.png. Native graphics mode makes the drawing produce real pixels.
 */
package com.lanteria.longhua;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The app's start (see README): MainActivity against the backend stand-in, printed and drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        launch();
        until(() -> !rows().isEmpty());
        // Lets delayed UI work settle so the printout and image show the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Top tabs: " + tabs(R.id.tab_top));
        System.out.println("Channels: " + sideChannels());
        System.out.println("Members (" + rows().size() + "): " + rows());
        View screen = activity.getWindow().getDecorView();
        // Uses the window's laid-out size, so drawing into a Canvas over the bitmap paints the
        // whole screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/talent.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
