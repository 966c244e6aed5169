/*
 * Launches the app the way the launcher would and prints the resulting home screen as text. A
 * local SIM API server is started first and stopped in the finally block. The launcher activity is
 * found through the manifest and built with Robolectric. The main looper is drained before the
 * home buttons and the visible text of any open dialog are printed.
 */
package com.MX.Syvemex.simownerchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import simapi.SimApiServer;

/**
 * Starts the app as Android would, through the manifest's launcher activity, against the
 * stand-ins from stubs/, and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = SimApiServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The intent is found through the manifest rather than by naming the class. With no
            // launcher activity this intent is null and the next line throws.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // The cast assumes the launcher is MainActivity; any other launcher fails here with
            // ClassCastException.
            MainActivity home = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            App.waitFor(() -> home.binding.splash.getVisibility() == View.GONE);
            // Fifty idle passes with 10 ms sleeps, about half a second in all, let work still
            // being posted to the main looper run before anything is printed.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("Home buttons:");
            // Only children the RecyclerView has laid out are counted, and each must be a TextView
            // or the cast throws.
            for (int i = 0; i < home.binding.mRecyclerView.getChildCount(); i++) {
                System.out.println("  " + ((TextView) home.binding.mRecyclerView.getChildAt(i)).getText());
            }
            // Copying into a LinkedHashSet drops repeated entries and keeps the order the dialogs
            // were shown in. The list also holds dismissed dialogs, hence the isShowing check.
            for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
                if (dialog.isShowing()) {
                    System.out.println("Open dialog:");
                    print(dialog.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth first and prints only leaf TextViews, buttons and edit fields included,
     * that are shown and not empty.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
