/*
 * Robolectric tests of MainActivity's recording and its two buttons. Fixes are fed in through the
 * shadow LocationManager, and the stored rows are read back with a fresh DBHandler on the same
 * application. The tests check that fixes are stored only while the permission is held and the
 * activity is alive, that DBHandler's readers return them in the expected order and split by date,
 * and that the buttons start the two map screens with the picked date.
 */
package st.locationmanager;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a GPS fix at hour:00:00 local time on the given day of December 2026. Calendar.set
     * leaves the current milliseconds in place, but the HH:mm:ss format drops them.
     */
    private static Location fix(double latitude, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, day, hour, 0, 0);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(2.5);
        location.setTime(calendar.getTimeInMillis());
        // Multiplying the millis by 1000000 gives nanoseconds, so a later fix also has a later
        // elapsed time.
        location.setElapsedRealtimeNanos(calendar.getTimeInMillis() * 1000000L);
        return location;
    }

    private static List<String> latitudes(List<LocationList> locations) {
        List<String> latitudes = new ArrayList<String>();
        for (LocationList location : locations) {
            latitudes.add(location.getLatitude());
        }
        return latitudes;
    }

    /**
     * simulateLocation hands the fix to the registered listeners, and idling the main looper lets
     * the callback run before the test reads the database.
     */
    private static void give(Context context, Location fix) {
        ShadowLocationManager gps = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        gps.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesEachFixWithPermissionUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so onCreate takes the startRecording branch at once.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Three fixes are given: latitudes 1 and 2 on the 16th, and latitude 3 on the 17th.
        give(app, fix(1, 16, 10));
        give(app, fix(2, 16, 11));
        give(app, fix(3, 17, 9));
        // destroy removes the listener, so the fourth fix is never stored.
        main.destroy();
        give(app, fix(4, 17, 10));

        DBHandler db = new DBHandler(app);
        // getAllIncident returns the rows newest first, so the latitudes come back as 3, 2, 1,
        // written as Java double text such as "3.0".
        assertEquals(List.of("3.0", "2.0", "1.0"), latitudes(db.getAllIncident()));
        // Only the two fixes of the 16th match, oldest first. The first one's time is "10:00:00",
        // taken from the fix's timestamp.
        List<LocationList> day = db.getAllaccordingtodate("2026-12-16");
        assertEquals(List.of("1.0", "2.0"), latitudes(day));
        assertEquals("10:00:00", day.get(0).getTime());
    }

    @Test
    public void storesNothingWithoutPermissionThenRecordsOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // No permission is granted, so onCreate requests it instead of starting updates, and the
        // first fix reaches no listener.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        give(app, fix(1, 16, 10));
        assertEquals(0, new DBHandler(app).getAllIncident().size());

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // The test calls the result callback itself with a grant, as the system would once the
        // user accepts. Request code 1 is the one onCreate uses.
        main.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        give(app, fix(2, 16, 11));
        // Only the fix given after the grant is stored.
        assertEquals(1, new DBHandler(app).getAllIncident().size());
    }

    @Test
    public void buttonsOpenAllLocationsAndThePickedDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // viewall starts ViewLocation with no extras.
        main.findViewById(R.id.viewall).performClick();
        assertEquals(ViewLocation.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ((DatePicker) main.findViewById(R.id.datepicker)).updateDate(2026, Calendar.DECEMBER, 16);
        // updateDate takes a zero-based month like Calendar, so the picked day goes out as
        // "2026-12-16".
        main.findViewById(R.id.viewdate).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DateLocatioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-16", next.getStringExtra("date"));
    }
}
