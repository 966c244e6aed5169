/*
 * Checks the dialogs of the home screen: the start-up dialog driven by the StartDialog node, the
 * custom dialog driven by remote config and the CustomDialog node, the exit dialog on back, and
 * the report written when a row has a bad colour. Each case seeds the database and opens a new
 * home screen, and ShadowDialog.getLatestDialog picks up the dialog that screen made.
 */
package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.TestDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    /**
     * Format arguments in order: DIALOG_VERSION, then whether the open button and the close button
     * are shown.
     */
    static final String START_DIALOG = "'StartDialog':{'DIALOG_VISIBILITY':true,'DIALOG_VERSION':'%s','DIALOG_TEXT':'Welcome',"
            + "'DIALOG_IMAGE':'ICON','DIALOG_LINK':'http://example.test/start','DIALOG_OPEN_VISIBILITY':%s,'DIALOG_CLOSE_VISIBILITY':%s}";

    @After
    public void noRemoteConfig() {
        // The remote config file is chosen through a system property, which outlives a test, so it
        // is cleared after each one.
        System.clearProperty("firebase.remoteconfig.file");
    }

    @Test
    public void startUpDialogFollowsVersionAndFlags() throws Exception {
        // Version 1.5 with open shown and close hidden: the dialog shows the text, hides cancel,
        // and open starts DIALOG_LINK outside the app.
        App.seed(String.format(START_DIALOG, "1.5", true, false));
        MainActivity home = App.home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome", ((TextView) dialog.findViewById(R.id.mStartDialogText)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.mStartDialogCancel).getVisibility());
        dialog.findViewById(R.id.mStartDialogOpen).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://example.test/start", open.getDataString());

        // With the flags reversed the open button is hidden and cancel closes the dialog.
        App.seed(String.format(START_DIALOG, "1.5", false, true));
        App.home();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.mStartDialogOpen).getVisibility());
        dialog.findViewById(R.id.mStartDialogCancel).performClick();
        assertFalse(dialog.isShowing());

        // Without the two flags both buttons stay GONE.
        App.seed("'StartDialog':{'DIALOG_VISIBILITY':true,'DIALOG_VERSION':'1.5'}");
        App.home();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.mStartDialogOpen).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.mStartDialogCancel).getVisibility());

        // A version of 1.4, or no version at all, shows no dialog; the shadow's record is reset
        // first so an earlier dialog cannot answer.
        for (String node : new String[]{String.format(START_DIALOG, "1.4", true, true), "'StartDialog':{'DIALOG_VISIBILITY':true}"}) {
            App.seed(node);
            ShadowDialog.reset();
            App.home();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void customDialogOpensAfterTheIconWhenRemoteConfigSaysSo() throws Exception {
        String customDialog = "'CustomDialog':{'imageLink':'ICON','dialogText':'Offer','buttonLink':'http://example.test/offer'}";
        App.seed(customDialog);
        // True and "true" count as on and false as off, so the hidden cancel button is INVISIBLE
        // rather than GONE.
        remoteConfig("{\"Dialog\":true,\"DialogOpenButtonController\":\"true\",\"DialogCancelButtonController\":false}");
        MainActivity home = App.home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Offer", ((TextView) dialog.findViewById(R.id.mCustomDialogText)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mCustomDialogCancelButton).getVisibility());
        dialog.findViewById(R.id.mCustomDialogOpenLinkButton).performClick();
        assertEquals("http://example.test/offer", shadowOf(home).getNextStartedActivity().getDataString());

        App.seed(customDialog);
        // "yes" and "on" count as on and "0" as off, so the dialog shows with only the cancel
        // button.
        remoteConfig("{\"Dialog\":\"yes\",\"DialogOpenButtonController\":\"0\",\"DialogCancelButtonController\":\"on\"}");
        App.home();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mCustomDialogOpenLinkButton).getVisibility());
        dialog.findViewById(R.id.mCustomDialogCancelButton).performClick();
        assertFalse(dialog.isShowing());

        // Without a CustomDialog node the dialog still opens, with empty text, and its open button
        // starts nothing.
        App.seed("'HOME':{}");
        remoteConfig("{\"Dialog\":true,\"DialogOpenButtonController\":true,\"DialogCancelButtonController\":true}");
        MainActivity noNode = App.home();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("", ((TextView) dialog.findViewById(R.id.mCustomDialogText)).getText().toString());
        dialog.findViewById(R.id.mCustomDialogOpenLinkButton).performClick();
        assertNull(shadowOf(noNode).getNextStartedActivity());
        dialog.findViewById(R.id.mCustomDialogCancelButton).performClick();
        assertFalse(dialog.isShowing());

        App.seed(customDialog);
        remoteConfig("{\"Dialog\":false}");
        ShadowDialog.reset();
        App.home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        App.seed("'HOME':{}");
        MainActivity home = App.home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelexit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitapp).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rowWithABadColourIsListedAndReported() throws Exception {
        App.seed("'HOME':{'1':{'type':'api','name':'Search','backgroundcolor':'blue-ish'}}");
        MainActivity home = App.home();
        // The bad colour is reported under Exceptions, while the row is still listed and
        // clickable.
        App.waitFor(() -> TestDatabase.at("Exceptions") != null);
        assertTrue(home.binding.mRecyclerView.getChildAt(0).hasOnClickListeners());

        Map<?, ?> reports = (Map<?, ?>) TestDatabase.at("Exceptions");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<?, ?> report = (Map<?, ?>) reports.values().iterator().next();
        // Reports are keyed by date and time, so the key starts with today's date as yyyy-MM-dd;
        // only the first report is read.
        assertTrue(reports.keySet().iterator().next().toString().startsWith(today));
        assertEquals("java.lang.IllegalArgumentException: Unknown color", report.get("exception"));
        assertEquals(5, report.get("version"));
        assertEquals(today, report.get("date"));
        assertTrue(report.get("time").toString().endsWith(new SimpleDateFormat("yyyy").format(new Date())));
    }

    private static void remoteConfig(String json) throws Exception {
        // The JSON goes into a temporary file removed when the JVM exits, and the system property
        // points remote config at it.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes());
        System.setProperty("firebase.remoteconfig.file", file.getPath());
    }
}
