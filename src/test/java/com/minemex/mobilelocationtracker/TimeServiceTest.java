package com.minemex.mobilelocationtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import adfeed.AdFeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    AdFeedServer feed;

    /** Points the app's own http:// feed URLs at this machine's port. */
    private void proxyTo(int port) {
        // HttpURLConnection reads these system properties for new connections, so the app's
        // requests go to this machine without changing its URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void tearDown() {
        // Cleared after each test, so later tests connect directly.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (feed != null) {
            feed.stop();
        }
    }

    private Vector<Employee> stored() {
        // Opens, reads all entries and closes on each call, so the polling below sees rows written
        // in the background.
        DBhelper db = new DBhelper(app).open();
        Vector<Employee> entries = db.retriveEmpDetails();
        db.close();
        return entries;
    }

    private static Employee named(Vector<Employee> entries, String name) {
        for (Employee e : entries) {
            if (e.getName().equals(name)) {
                return e;
            }
        }
        throw new AssertionError("no entry " + name + " stored");
    }

    @Test
    public void storesTheFeed() throws Exception {
        feed = new AdFeedServer();
        proxyTo(feed.getPort());
        // Only create is called; the fetch is expected to start from onCreate and finish in the
        // background.
        Robolectric.buildService(TimeService.class).create();

        Vector<Employee> entries = stored();
        // Polls every 100 ms for up to 20 seconds until both feed entries are stored.
        for (long end = System.currentTimeMillis() + 20000; entries.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            entries = stored();
        }
        assertEquals(2, entries.size());
        Employee fuel = named(entries, "Fuel Log");
        // The entry's text is read back through getAge and its package through getLINK.
        assertEquals("Track what your car burns", fuel.getAge());
        assertEquals("com.example.fuellog", fuel.getLINK());
        assertEquals("Install", fuel.getInstall());
        assertEquals("1.4 MB", fuel.getSize());
        assertNotNull(fuel.getBitmap());
        // The icon is expected to be decoded at 512 pixels wide.
        assertEquals(512, fuel.getBitmap().getWidth());
        assertNotNull(fuel.getBg1());
        assertEquals("com.example.tripnotes", named(entries, "Trip Notes").getLINK());
    }

    @Test
    public void noFeedStoresNothing() throws Exception {
        int closed;
        // Binding port 0 takes a free port that is closed at once, so connecting there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxyTo(closed);
        TimeService service = Robolectric.buildService(TimeService.class).create().get();
        // Runs the timer task directly on this thread, so the failed fetch is over before the
        // check.
        service.new TimeDisplayTimerTask().run();
        assertEquals(0, stored().size());
    }

    @Test
    public void dbRules() {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        DBhelper db = new DBhelper(app).open();
        db.insertEmpDetails(new Employee(image, image, "Fuel Log", "a", "p1", "Install", "1 MB"));
        db.insertEmpDetails(new Employee(image, image, "Fuel Log", "b", "p2", "Install", "2 MB"));
        // A second entry with the same name is not stored and the first stays, as the check on p1
        // shows.
        assertEquals(1, db.retriveEmpDetails().size());
        assertEquals("p1", db.retriveEmpDetails().get(0).getLINK());
        // Reset empties the table.
        db.Reset();
        assertEquals(0, db.retriveEmpDetails().size());
        db.close();
    }
}
