/* Stand-in for AdMob's AdSize: only the banner size is asked for. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
