/* Stand-in for AdMob's FullScreenContentCallback. */
package com.google.android.gms.ads;

/**
 * Only the shown event exists here; AdMob's class also reports dismissal and failure to show.
 */
public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }
}
