/* Stand-in for AdMob's AdSize: the banner sizes that the screens ask for. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
