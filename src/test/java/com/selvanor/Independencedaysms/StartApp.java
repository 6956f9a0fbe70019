/*
 * Launches the app against a PromotersServer fed from stubs/promoters/ads.json, prints the list
 * titles and saves the drawn window as target/screen.png.
 */
package com.selvanor.Independencedaysms;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvanor.Independencedaysms.utils.MobyiUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import server.PromotersServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the app as a user starts it, against the promoters stand-in. The plain
 * test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends Phone {

    @Test
    public void start() throws Exception {
        MobyiUtils.getInstance().URLLOCAL = new PromotersServer(Paths.get("stubs/promoters/ads.json")).url();
        Activity activity = launch().get();
        // Idling runs the posted ad answers and the pending layout before the titles are read and
        // the window is drawn.
        shadowOf(getMainLooper()).idle();
        titles(activity.findViewById(R.id.list)).forEach(System.out::println);

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this Canvas draw real pixels into a bitmap the size of the
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
