/*
 * Turns GPS updates into stored rows. Once the fine-location permission is held, the activity
 * registers itself as a LocationListener, and each fix it receives becomes one DBHandler row, with
 * the date and time taken from the fix's timestamp. The permission is checked in onCreate and
 * requested if missing; recording starts only from onCreate or from a granted result. Two buttons
 * start the map screens, and the second passes the picked day as a "date" extra. onDestroy removes
 * the updates, so no rows are written after the activity is destroyed.
 */
package st.locationmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen: records each location fix that the phone gives through DBHandler, and opens the map
 * of all locations or of the day picked.
 */
public class MainActivity extends AppCompatActivity implements LocationListener {
    // The date picker's extra and recording share one date format, so a picked day finds its rows.
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * HH is the 24-hour clock, so a fix at 11 pm is stored as "23:00:00". Locale.US keeps the
     * digits ASCII.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private static final String PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Set at construction to the activity itself. It serves as the Context for the database, the
     * intents and the permission check.
     */
    Context mContext = this;
    Toolbar toolbar;
    DatePicker datePicker;
    DBHandler db;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Created before recording can start, because onLocationChanged writes through it.
        db = new DBHandler(mContext);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        findViewById(R.id.viewall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ViewLocation.class));
            }
        });
        findViewById(R.id.viewdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar day = Calendar.getInstance();
                // DatePicker's month is zero-based like Calendar's, so it passes straight through.
                // Only the date fields change, and the format drops the time. Picking 16 December
                // 2026 sends "2026-12-16".
                day.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Intent i = new Intent(mContext, DateLocatioActivity.class);
                i.putExtra("date", dateFormat.format(day.getTime()));
                startActivity(i);
            }
        });
        // Without the permission, nothing is recorded until the user grants it. A denial leaves
        // recording off for this activity's life.
        if (ContextCompat.checkSelfPermission(mContext, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which means the request was cancelled, starts nothing, and so
        // does a denial. Only the first result is read, because a single permission is asked for.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        }
    }

    /**
     * This is called only after the permission check or a grant, which lint cannot see inside this
     * method.
     */
    @SuppressWarnings("MissingPermission")
    private void startRecording() {
        // Uses the GPS provider only, with a minimum interval of 10000 ms and a minimum distance
        // of 10 m. The callbacks arrive on the calling thread's looper, which here is the main
        // thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix's own timestamp, not the callback time, gives both the stored date and the time,
        // formatted in the device's time zone. For example, a fix at 10:00 on 16 December gives
        // "2026-12-16" and "10:00:00".
        Date fixTime = new Date(location.getTime());
        // String.valueOf writes Java's double text, so latitude 1 is stored as "1.0".
        db.addLocation(new LocationList(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                dateFormat.format(fixTime),
                timeFormat.format(fixTime)));
    }

    // Abstract in LocationListener below Android 11; recording needs only the fixes.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener before the activity goes away, so later fixes are neither
        // delivered nor stored.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
