/*
 * Checks how a list of button rows from the database acts on click, on the home screen and on the
 * options screen. checkTypes expects the rows in key order and clicks each one, reading what it
 * did from the latest dialog, toast or started intent. getNextStartedActivity hands out each
 * started intent only once, so a null afterwards means that click started nothing.
 */
package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.TestDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ButtonTypesTest {
    /** One row of each type under the keys 1 to 6, one without a type and a web row without external. */
    private static final String ROWS = "{'1':{'type':'dialog','name':'About','url':'Body text','toast':'Hi'},"
            + "'2':{'type':'buttons','name':'More','toast':'More rows'},'3':{'type':'api','name':'Search'},"
            + "'4':{'type':'web','name':'Out','url':'http://example.test/out','external':'yes'},"
            + "'5':{'type':'web','name':'In','url':'http://example.test/in','external':'no','script':'javascript:a()',"
            + "'script1':'javascript:b()','script2':'javascript:c()','whatsapp':'our','whatsappNumber':'tel:123',"
            + "'mainurl':'http://example.test/main','toast':'Web'},'6':{'type':'soon','name':'Later'},'7':{'name':'Untyped'},"
            + "'8':{'type':'web','name':'In too','url':'http://example.test/in'}}";

    @Test
    public void homeButtonsActByType() throws Exception {
        App.seed("'HOME':" + ROWS);
        MainActivity home = App.home();
        checkTypes(home, home.binding.mRecyclerView);
    }

    @Test
    public void optionsListsItsRowsAndTheyActByType() throws Exception {
        // HOME holds one buttons row named More and BUTTONS/More holds all eight rows, so the
        // options screen gets the rows the home test uses.
        App.seed("'HOME':{'1':{'type':'buttons','name':'More','toast':'More rows'}},'BUTTONS':{'More':" + ROWS + "}");
        MainActivity home = App.home();
        home.binding.mRecyclerView.getChildAt(0).performClick();
        // The click on home starts Options with the row's name as the Button extra, and Options
        // reads its rows from the node of that name under BUTTONS.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Options.class.getName(), started.getComponent().getClassName());
        assertEquals("More", started.getStringExtra("Button"));

        ActivityController<Options> controller = Robolectric.buildActivity(Options.class, started).setup();
        Options options = controller.get();
        // Eight children means all rows of BUTTONS/More are bound; only then are the toast, the
        // hidden progress bar and the row actions checked.
        App.waitFor(() -> options.binding.mRecyclerViewButtons.getChildCount() == 8);
        assertEquals("More rows", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, options.binding.optionprg.getVisibility());
        checkTypes(options, options.binding.mRecyclerViewButtons);
        // The test also waits until a report has been written under Exceptions before it closes
        // the screen.
        App.waitFor(() -> TestDatabase.at("Exceptions") != null);

        controller.destroy();
        // A remote update is delivered after destroy, before the listeners on BUTTONS/More are
        // counted.
        App.change("App/topicon", new File("stubs/img/dialog.png").getAbsolutePath());
        assertEquals("a closed options screen no longer follows its rows", 0, TestDatabase.listeners("BUTTONS/More"));
    }

    private static void checkTypes(Activity activity, RecyclerView list) throws Exception {
        App.waitFor(() -> list.getChildCount() == 8);
        // A count of 0 shows the size was taken by single-value reads, with nothing left watching
        // it.
        assertEquals("each row reads the text size once", 0, TestDatabase.listeners("Global/Size"));

        list.getChildAt(0).performClick();
        // Row 0 is a dialog row: its name becomes the title, url becomes the body and toast is
        // shown as well; Okay closes it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("About", ((TextView) dialog.findViewById(R.id.mRecyclerDialogTitle)).getText().toString());
        assertEquals("Body text", ((TextView) dialog.findViewById(R.id.mRecyclerDialogText)).getText().toString());
        assertEquals("Hi", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.mRecyclerDialogOkay).performClick();
        assertFalse(dialog.isShowing());

        list.getChildAt(1).performClick();
        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals(Options.class.getName(), options.getComponent().getClassName());
        assertEquals("More", options.getStringExtra("Button"));

        list.getChildAt(2).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(3).performClick();
        // Row 3 has external set to yes, so it starts an ACTION_VIEW intent with url as data
        // instead of the web screen.
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://example.test/out", outside.getDataString());

        list.getChildAt(4).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Pairs of extra name and expected value: url goes out as URL, whatsapp as WP,
        // whatsappNumber as WPNUMBER and toast as TOAST, and the rest go under their own names.
        String[][] extras = {{"URL", "http://example.test/in"}, {"script", "javascript:a()"}, {"script1", "javascript:b()"},
                {"script2", "javascript:c()"}, {"WP", "our"}, {"WPNUMBER", "tel:123"}, {"mainurl", "http://example.test/main"}, {"TOAST", "Web"}};
        for (String[] extra : extras) {
            assertEquals(extra[0], extra[1], web.getStringExtra(extra[0]));
        }

        // Row 5 has a type with no action and only shows this toast.
        list.getChildAt(5).performClick();
        assertEquals("Please Add Info on Server", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.getChildAt(6).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 6 has no type and starts nothing; row 7 is a web row without external and still
        // opens the web screen.
        list.getChildAt(7).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
