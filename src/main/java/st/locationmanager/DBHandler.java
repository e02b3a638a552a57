/*
 * Wraps a SQLite database that holds a single table of locations. addLocation writes a
 * LocationList as four text columns, and both readers go through query, which turns each row back
 * into a LocationList. The helper opens the database file, or creates it, on the first
 * getWritableDatabase or getReadableDatabase call, and runs onCreate once for a new file.
 */
package st.locationmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the recorded locations in one table, in the order they were recorded.
 */
public class DBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "locationmanager.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LOCATIONS = "locations";
    /**
     * query reads the columns by index 0 to 3 and hands them to the LocationList constructor in
     * that order, so this order must stay latitude, longitude, date, time.
     */
    private static final String[] COLUMNS = {"latitude", "longitude", "date", "time"};

    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value is stored as TEXT, so the date filter is an exact string match. id is never
        // read back, but it sets both sort orders.
        db.execSQL("CREATE TABLE " + TABLE_LOCATIONS + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " latitude TEXT, longitude TEXT, date TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void addLocation(LocationList location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLogitude());
        values.put("date", location.getDate());
        values.put("time", location.getTime());
        // The helper caches the writable database, so repeated calls reuse one connection. Each
        // new row gets the next id, so it sorts after every earlier row.
        getWritableDatabase().insert(TABLE_LOCATIONS, null, values);
    }

    /** All locations, newest first. */
    public ArrayList<LocationList> getAllIncident() {
        return query(null, null, "id DESC");
    }

    /** The locations of one date, in the format that recording stores, oldest first. */
    public ArrayList<LocationList> getAllaccordingtodate(String date) {
        // A date matches only rows stored with exactly that text. For example, "2026-12-16" finds
        // what MainActivity's yyyy-MM-dd format wrote, while "16/12/2026" returns an empty list.
        return query("date = ?", new String[]{date}, "id");
    }

    private ArrayList<LocationList> query(String selection, String[] selectionArgs, String orderBy) {
        ArrayList<LocationList> list = new ArrayList<LocationList>();
        // A null selection reads every row. The null groupBy and having leave the rows ungrouped.
        Cursor cursor = getReadableDatabase().query(TABLE_LOCATIONS, COLUMNS, selection, selectionArgs,
                null, null, orderBy);
        // The cursor starts before the first row, so an empty result skips the loop and returns an
        // empty list.
        while (cursor.moveToNext()) {
            list.add(new LocationList(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)));
        }
        // Only the cursor is closed here. The database stays open, held by the helper.
        cursor.close();
        return list;
    }
}
