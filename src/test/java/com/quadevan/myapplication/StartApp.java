/*
 * Launches LoginSignUpActivity through the AppTest helpers and waits until the fragment tagged
 * tutorialFragment is a TutorialFragment. It then draws the window's decor view into an ARGB
 * bitmap and writes that bitmap as a PNG before asserting the fragment is visible. NATIVE graphics
 * mode makes Robolectric paint real pixels, so the PNG shows the screen rather than an empty
 * image.
 */
package com.quadevan.myapplication;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quadevan.myapplication.activities.LoginSignUpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import unnamed.TutorialFragment;

/** The app's start (README: mvn test -Dtest=StartApp): first run up to the tutorial, saved as target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        LoginSignUpActivity activity = launch();
        waitFor("tutorial", () -> fragment(activity, "tutorialFragment") instanceof TutorialFragment);
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start screen: " + png);
        assertTrue(fragment(activity, "tutorialFragment").isVisible());
    }
}
