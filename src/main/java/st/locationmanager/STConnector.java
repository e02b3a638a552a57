package st.locationmanager;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Hands the screens what they share from the app's assets.
 */
public class STConnector {

    /** The app's font, kept under assets/. */
    public static Typeface Appttf(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "app.ttf");
    }
}
