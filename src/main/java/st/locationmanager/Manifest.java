/*
 * Holds the package's MAPS_RECEIVE permission name as a string constant.
 */
package st.locationmanager;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE="st.locationmanager.permission.MAPS_RECEIVE";
    }
}
