/*
 * Runs as a JUnit test under StubRunner with native graphics. Screens.start opens the launcher
 * screen, and the main looper is idled so posted work finishes. The code then walks the window's
 * view tree, printing every visible non-empty text, and draws the whole decor view into an
 * ARGB_8888 bitmap. That bitmap is written as PNG to target/launcher.png, so the target directory
 * must exist.
 */
package app.ixsato.samratfinanceproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import lenderstub.StubRunner;

/**
 * The start command (see README): opens the manifest's launcher under Robolectric against the
 * stub, prints the texts that its screen shows and writes its picture to target/launcher.png.
 */
@RunWith(StubRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Screens.start();
        // Runs the tasks pending on the main thread before texts are read, so output posted by the
        // screen is included.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor's laid-out size, so the screen must already be laid out with
        // a size above zero.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launcher.png");
    }

    private static void print(View v) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView, such as buttons and edit fields, print as well.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
