/*
 * Starts the PayboxServer, points the app at it through the paybox.base_url system property and
 * launches MainActivity with native graphics on a fixed 360x640dp xhdpi screen. It runs as a JUnit
 * test so that Robolectric supplies the Android runtime. After giving the app time to load, it
 * prints each visible non-empty text under frame_main and draws the whole window into a PNG. The
 * finally block stops the server even if the activity or the file write fails.
 */
package com.obnoto.paybox;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnoto.paybox.server.PayboxServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the server stand-in on 127.0.0.1, MainActivity on the Home tab. Prints what
 * Home shows and writes a picture of the screen to target/paybox-home.png. Not a test; run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void run() throws Exception {
        PayboxServer server = new PayboxServer();
        server.start();
        System.setProperty("paybox.base_url", server.baseUrl());
        try {
            // The loop below waits a fixed 300 rounds of 10 ms each, with no condition. If the
            // home request or the images take longer, the text and picture capture the screen
            // partway through loading.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Lets the home request and the image loads finish.
            for (int i = 0; i < 300; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Home tab shows:");
            print(activity.findViewById(R.id.frame_main));
            // The bitmap takes its size from the decor view, which the Config qualifiers fix, so
            // the picture covers the whole window at xhdpi density.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/paybox-home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // For PNG, the quality value 100 is ignored because the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden subtrees
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
