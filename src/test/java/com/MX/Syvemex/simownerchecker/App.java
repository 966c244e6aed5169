/*
 * Shared test helpers. seed rebuilds the database and the app's static fields, home launches
 * MainActivity and waits for its splash to hide, change writes the way a remote update would, and
 * waitFor drives the main looper until a condition holds. Every test calls seed before home, so
 * each screen starts from a known tree.
 */
package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.TestDatabase;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the tests share: a seeded database and a main looper run until something holds. */
final class App {
    /** A local image, so that the toolbar icon loads. */
    static final String ICON = new File("stubs/img/topicon.png").getAbsolutePath();

    private App() {
    }

    /**
     * Starts the database from the toolbar icon, WebCache, Global/Size and a hidden start-up
     * dialog, with nodes (JSON members, in single quotes) added or put in their place.
     */
    static void seed(String nodes) throws Exception {
        freshStatics();
        // Members are written with single quotes and turned into double quotes here, so no value
        // may contain an apostrophe. Every ICON text, also inside nodes, becomes the local icon
        // path, as with 'DIALOG_IMAGE':'ICON' in the dialog tests.
        TestDatabase.reset(("{'App':{'topicon':'ICON','Web':{'WebCache':true}},'Global':{'Size':18},"
                + "'StartDialog':{'DIALOG_VISIBILITY':false}," + nodes + "}").replace('\'', '"').replace("ICON", ICON));
    }

    /** The app's shared static fields, as a new process has them. */
    private static void freshStatics() {
        // Robolectric runs the tests in one JVM, so these static fields would keep values from an
        // earlier test or an earlier home screen unless reset here.
        utils.API_1 = utils.API_2 = utils.ERROR_MESSAGE = null;
        utils.isCacheEnabled = null;
        adsUtils.BANNER_AD_UNITS = adsUtils.INTERSTITIAL_AD_UNITS = null;
        adsUtils.interstitialAd = null;
        adsUtils.AD_INT_DELAY = adsUtils.AD_INT_DELAY_NATIVE = 3;
        adsUtils.AD_PAGE_COUNTER = adsUtils.AD_PAGE_COUNTER_NATIVE = 0;
    }

    /** Starts the home screen (the launcher activity) and waits until its toolbar icon has loaded. */
    static MainActivity home() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.binding.splash.getVisibility() == View.GONE);
        return home;
    }

    /** Writes a value into the database as a remote change would, and delivers it. */
    static void change(String path, Object value) throws InterruptedException {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        // The condition is true at once, so the loop is skipped and the looper is idled once,
        // which delivers what setValue posted.
        waitFor(() -> true);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms sleep, about 5 seconds, give background threads
        // time to post their results; the last idle and the assert then decide.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
