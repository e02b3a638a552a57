/*
 * Contract for objects that accept a color tint list and the Porter-Duff mode that applies it.
 */
package st.locationmanager.progressbar.library.VectorCompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

    public void setTintList(ColorStateList tint);

    public void setTintMode(PorterDuff.Mode tintMode);

}
