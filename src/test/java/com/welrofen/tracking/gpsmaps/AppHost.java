package com.welrofen.tracking.gpsmaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: Robolectric hosts the app as Android would. It serves the sample
 * data from the stand-in server, launches the manifest's launcher activity (Splash, or the one
 * named by -Dlaunch, e.g. Start), allows the location prompt, follows the screens the app opens
 * while its downloads finish, and prints the screen it reached with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        StandIn.serve(StandIn.SAMPLE);
        String launch = "." + System.getProperty("launch", "Splash");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.endsWith(launch)) {
                launcher = info.activityInfo.name;
            }
        }
        if (launcher == null) {
            throw new IllegalArgumentException("no launcher activity " + launch + " in the manifest");
        }
        Activity activity = start(new Intent().setClassName(RuntimeEnvironment.getApplication(), launcher));
        for (int screens = 0; screens < 5; screens++) {
            Intent next = settle(activity);
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen work for a while, answering the location prompt; returns the screen it opens. */
    private static Intent settle(Activity activity) throws InterruptedException {
        ShadowActivity screen = shadowOf(activity);
        boolean answered = false;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!answered && screen.getLastRequestedPermission() != null) {
                ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_GRANTED});
                answered = true;
            }
            Intent next = screen.getNextStartedActivity();
            // The permission prompt is a started activity too; the host answers it above.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view) {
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
