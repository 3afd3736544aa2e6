/*
 * Follows the launch chain by asking Robolectric, after each screen starts, for the next activity
 * it started. The chain stops after five screens or when a screen starts nothing. The last
 * screen's view tree is then walked for visible texts and drawn into a fixed-size bitmap written
 * to disk.
 */
package com.mitera.directhires;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone's launcher does: the manifest's App, then its launcher activity, following the screens it
 * opens; prints the texts on the last screen and saves a PNG of it as target/launch.png.
 * Run: mvn -B test -Dtest=AppLaunchRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunchRun {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The five-step cap stops a chain of screens that keep starting others from looping
        // forever. A null intent ends the loop as soon as a screen starts nothing.
        for (int step = 0; intent != null && step < 5; step++) {
            // The component's class is loaded by name and cast; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work the screen posted to the main looper, so activity starts scheduled
            // there are seen by getNextStartedActivity.
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts on screen:" + texts);
        // The root is laid out before drawing so its views have sizes to draw with.
        TestSupport.layOut(root);
        // The canvas is fixed at 1080 by 1920 ARGB_8888 pixels, and the root draws into it from
        // the top-left corner.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        // mkdirs creates target when it is missing. Its false result for an existing directory is
        // harmless, so it is ignored.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE along with its whole subtree. Only
     * non-empty texts are added, each on its own indented line, and TextView subclasses such as
     * Button and EditText count too.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
