/*
 * Runs the app's launcher activity under Robolectric with native graphics, follows at most one
 * activity that it starts, and saves the screen it ends on as a PNG. launch() starts StandInServer
 * before anything else and stops it in finally, so the server is up for every request the screens
 * make. It idles the main looper in a polling loop until the launcher activity starts another
 * screen or 20 seconds pass. The decor view of whichever activity is current is then drawn into a
 * bitmap.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher would: the stand-in server on this machine, then the
 * MAIN/LAUNCHER activity of the manifest under Robolectric. Writes target/start-screen.png of the
 * screen it reaches and prints which activity shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // get(0) throws IndexOutOfBoundsException if the manifest has no MAIN/LAUNCHER
            // activity, and it takes the first match if there are several.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            // Naming the class makes the intent explicit, so the built activity gets the same
            // intent a launcher would send.
            launcher.setClassName(app, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            Intent next = null;
            // If nothing is started within 20000 ms, next stays null and the launcher activity
            // itself is captured.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                // Idling runs queued main-thread work, such as server answers posted back, and
                // that work is what can call startActivity.
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                Thread.sleep(50);
            }
            if (next != null) {
                // Only this one hop is followed; a screen started by this second activity is not
                // opened.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view has width or height 0, meaning it was never
            // laid out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showing: " + activity.getClass().getName() + " (target/start-screen.png)");
        } finally {
            server.stop();
        }
    }
}
