/*
 * Checks that the manifest's launcher entry opens UserHistoryActivity with its list, and that
 * opening it starts SaveLatLngService and then TimeService, in that order. launch is shared with
 * LaunchApp.
 */
package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the app as the Android launcher does, through the manifest's MAIN/LAUNCHER intent. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving the MAIN/LAUNCHER intent within the app's package finds whichever activity the
        // manifest marks, so the test follows the manifest rather than naming a class.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity in the manifest", info);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for that activity; setup runs create, start and
        // resume.
        return Robolectric.buildActivity(cls, launcher.setClassName(app, info.activityInfo.name)).setup().get();
    }

    @Test
    public void launcherOpensHistoryAndStartsTracking() throws Exception {
        Activity activity = launch();

        assertEquals(UserHistoryActivity.class, activity.getClass());
        assertNotNull((ListView) activity.findViewById(R.id.listView1));
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService hands out started services in order, so the first is
        // SaveLatLngService and the second TimeService.
        assertEquals(SaveLatLngService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(TimeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
