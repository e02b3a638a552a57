package st.locationmanager;

import java.io.Serializable;

/**
 * One recorded location: its coordinates as text, and the date and time of the fix.
 */
public class LocationList implements Serializable {

    private final String latitude;
    private final String longitude;
    private final String date;
    private final String time;

    public LocationList(String latitude, String longitude, String date, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogitude() {
        return longitude;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
