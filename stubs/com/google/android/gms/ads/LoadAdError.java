/* Stand-in for AdMob's LoadAdError: why an ad did not load. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives the bare message; AdMob's toString gives code, domain and message as JSON.
        return message;
    }
}
