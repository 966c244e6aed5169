package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.TestDatabase;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the tests share: a seeded database and a main looper run until something holds. */
final class App {
    /** A local image, so that the toolbar icon loads. */
    static final String ICON = new File("stubs/img/topicon.png").getAbsolutePath();

    private App() {
    }

    /** Starts the database from json, where ICON stands for the local image. */
    static void seed(String json) throws Exception {
        TestDatabase.reset(json.replace("ICON", ICON));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
