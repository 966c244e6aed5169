/*
 * Stand-in for Firebase Remote Config's settings. They only pace fetches from a server, and the
 * stand-in reads a file, so nothing is kept.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Negative seconds pass here; Firebase throws IllegalArgumentException.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
