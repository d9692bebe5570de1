package com.obtafen.hylogy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would: the real Application, then the manifest's launcher activity,
 * then each activity it routes to, with the cloud stand-in that the settings name running
 * alongside. Writes a PNG of each screen to target/screens/. Not a test of the suite (its name
 * doesn't end in Test): run it with
 * {@code mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer cloud = new CloudServer(CloudServer.DEFAULT_PORT).start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File screens = new File("target/screens");
            screens.mkdirs();
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                File png = new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName()));
                write(activity.getWindow().getDecorView(), png);
                System.out.println("screen " + screen + ": " + type.getName() + " -> " + png.getAbsolutePath());
                // Lets the screen route on (the splash waits 1.5 s).
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            cloud.stop();
        }
    }

    private static void write(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
