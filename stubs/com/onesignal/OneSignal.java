/* Stand-in for OneSignal push notifications: the push service is not rebuilt, so set-up does nothing. */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /**
     * Holds only two of OneSignal's seven log levels.
     */
    public enum LOG_LEVEL { NONE, VERBOSE }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
