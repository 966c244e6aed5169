/*
 * Drives the web screen the way the app reaches it. Each test seeds the database with one web
 * button on home, clicks it and builds WebViewActivity from the intent that click started.
 * Robolectric's WebView loads nothing, so the tests call the installed WebViewClient and
 * WebChromeClient callbacks by hand. They then read back the last loaded URL, view visibility,
 * toasts, dialogs and started activities. The static controller keeps the latest screen so a test
 * can destroy it.
 */
package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * This is both the button's url and the page each finish is reported for, so the script and
     * main-page checks compare against it.
     */
    private static final String PAGE = "http://example.test/page";
    private static ActivityController<WebViewActivity> controller;

    @Test
    public void loadsTheUrlAsADesktopPageWithTheCacheModeOfTheDatabase() throws Exception {
        // With no extra nodes there is no App node, and the expected cache mode is
        // cache-else-network. The loop below shows that an App node without WebCache true gives
        // no-cache instead.
        WebViewActivity web = openWeb("'toast':'Opening'", "");
        WebView view = web.binding.webView;
        WebSettings settings = view.getSettings();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertEquals("Opening", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUserAgentString().startsWith("Mozilla/5.0 (X11; Linux x86_64) AppleWebkit"));
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        // Progress below 100 keeps the progress holder visible; 100 hides it.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, web.binding.progressholder.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, web.binding.progressholder.getVisibility());

        for (String app : new String[]{"'App':{'topicon':'ICON','Web':{'WebCache':false}}", "'App':{'topicon':'ICON'}"}) {
            web = openWeb("", app);
            assertEquals(WebSettings.LOAD_NO_CACHE, web.binding.webView.getSettings().getCacheMode());
            assertEquals(PAGE, shadowOf(web.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void scriptsAreLoadedAfterEachPage() throws Exception {
        // Only the last loaded URL is recorded, so with both keys the test sees script1 loaded
        // after the finish; whether script also ran is not checked.
        WebViewActivity web = openWeb("'script':'javascript:one()'", "");
        finish(web, PAGE);
        assertEquals("javascript:one()", shadowOf(web.binding.webView).getLastLoadedUrl());

        web = openWeb("'script':'javascript:one()','script1':'javascript:two()'", "");
        finish(web, PAGE);
        assertEquals("javascript:two()", shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void script2KeepsThePageHiddenUntilTheMainPageAndRunsFromTheSecondPage() throws Exception {
        WebViewActivity web = openWeb("'script2':'javascript:three()','mainurl':'/main'", "");
        WebView view = web.binding.webView;
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(loading.isShowing());
        // Before any page starts, the view is GONE behind the loading dialog. A page start makes
        // it INVISIBLE, still hidden but laid out.
        shadowOf(view).getWebViewClient().onPageStarted(view, PAGE, null);
        assertEquals(View.INVISIBLE, view.getVisibility());

        // Finishing a page that is not the main one neither reveals the view nor runs script2, so
        // PAGE is still the last URL.
        finish(web, PAGE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        finish(web, "http://example.test/main");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(loading.isShowing());
        assertEquals("javascript:three()", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void telAndWhatsappLinksFollowTheWpExtra() throws Exception {
        // With 'no', tel links stay in the WebView and an error toast is shown. With 'yes',
        // whatsapp links go to another activity. With 'our', a tel link becomes ACTION_VIEW of
        // whatsappNumber.
        WebViewActivity web = openWeb("'whatsapp':'no'", "");
        assertFalse(links(web).shouldOverrideUrlLoading(web.binding.webView, "tel:0300"));
        assertEquals("Please Try Again :: Whatsapp error Unknown..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        web = openWeb("'whatsapp':'yes'", "");
        assertTrue(links(web).shouldOverrideUrlLoading(web.binding.webView, "whatsapp://send?phone=92300"));
        assertEquals("whatsapp://send?phone=92300", shadowOf(web).getNextStartedActivity().getDataString());
        // In 'yes' mode an ordinary http link stays in the WebView and starts nothing.
        assertFalse(links(web).shouldOverrideUrlLoading(web.binding.webView, "http://example.test/other"));
        assertNull(shadowOf(web).getNextStartedActivity());
        // With checking on, Robolectric's startActivity throws ActivityNotFoundException when
        // nothing resolves the intent, yet the link must still count as handled. Checking is
        // turned off before the next openWeb, whose home click starts an activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue("no messenger app is no crash", links(web).shouldOverrideUrlLoading(web.binding.webView, "whatsapp://send?phone=92300"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        web = openWeb("'whatsapp':'our','whatsappNumber':'https://wa.me/92300'", "");
        assertTrue(links(web).shouldOverrideUrlLoading(web.binding.webView, "tel:0300"));
        Intent our = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, our.getAction());
        assertEquals("https://wa.me/92300", our.getDataString());
    }

    @Test
    public void loadAndCertificateErrorsAreShown() throws Exception {
        WebViewActivity web = openWeb("", "");
        // Slot 0 records proceed and slot 1 records cancel; an array lets the anonymous handler
        // write them.
        boolean[] proceededOrCancelled = {false, false};
        links(web).onReceivedSslError(web.binding.webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceededOrCancelled[0] = true;
            }

            @Override
            public void cancel() {
                proceededOrCancelled[1] = true;
            }
        }, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> proceededOrCancelled[1]);
        assertFalse("a page with a bad certificate is never loaded", proceededOrCancelled[0]);

        // The four-argument error callback is expected to hide the WebView and put the description
        // into the error dialog, whose OK button finishes the screen.
        links(web).onReceivedError(web.binding.webView, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", PAGE);
        assertEquals(View.GONE, web.binding.webView.getVisibility());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Host not found", ((TextView) error.findViewById(R.id.mErrorDialogTextDescription)).getText().toString());
        error.findViewById(R.id.mErrorOkay).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webAdShowsItsImageAndOpensItsLinkHere() throws Exception {
        WebViewActivity web = openWeb("", "'App':{'topicon':'ICON','Web':{'WebCache':true},'webad':{'img':'ICON','link':'http://example.test/ad'}}");
        // The image from 'img' is set after loading, hence the wait. The test then expects a
        // height of 200 and a click that loads the ad link in this WebView.
        App.waitFor(() -> web.binding.adimage.getDrawable() != null);
        assertEquals(200, web.binding.adimage.getLayoutParams().height);
        web.binding.adimage.performClick();
        assertEquals("http://example.test/ad", shadowOf(web.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryAndTheToolbarIconCloses() throws Exception {
        WebViewActivity web = openWeb("", "");
        // With history, the back key steps back once and keeps the screen open. The toolbar's back
        // icon closes the screen even then.
        shadowOf(web.binding.webView).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(web.binding.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.binding.toolbarwebview.back.performClick();
        assertTrue(web.isFinishing());

        web = openWeb("", "");
        // Without history, back closes the screen. In the script2 flow, once the main page has
        // started, back closes it even though history is reported.
        web.onBackPressed();
        assertTrue(web.isFinishing());

        web = openWeb("'script2':'javascript:three()','mainurl':'http://example.test/main'", "");
        shadowOf(web.binding.webView).setCanGoBack(true);
        links(web).onPageStarted(web.binding.webView, "http://example.test/main", null);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void everyAdDelayThPageShowsTheInterstitial() throws Exception {
        // Trace for AD_DELAY 2: after openWeb an interstitial is already loaded, and one finished
        // page leaves the same instance. The second finished page replaces it, seen as a different
        // instance once the posted load lands.
        WebViewActivity web = openWeb("", "'ads':{'INTERSTITIAL':'unit','AD_DELAY':2}");
        InterstitialAd ad = adsUtils.interstitialAd;
        assertNotNull(ad);
        finish(web, PAGE);
        assertSame(ad, adsUtils.interstitialAd);
        finish(web, PAGE);
        App.waitFor(() -> adsUtils.interstitialAd != null);
        assertNotSame(ad, adsUtils.interstitialAd);
    }

    @Test
    public void startUpDialogShowsUnderTheSameRule() throws Exception {
        // This uses the home tests' START_DIALOG format. With "1.5" the web screen shows the start
        // dialog and its text. With "1.4", or a StartDialog node holding only DIALOG_VISIBILITY,
        // it shows none.
        openWeb("", String.format(HomeDialogsTest.START_DIALOG, "1.5", true, true));
        assertEquals("Welcome", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mStartDialogText)).getText().toString());

        for (String node : new String[]{String.format(HomeDialogsTest.START_DIALOG, "1.4", true, true), "'StartDialog':{'DIALOG_VISIBILITY':true}"}) {
            openWeb("", node);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void aClosedWebScreenNoLongerFollowsTheDatabase() throws Exception {
        openWeb("", String.format(HomeDialogsTest.START_DIALOG, "1.5", true, true));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.mStartDialogText);
        // After destroy, writes to the icon and dialog text paths must not reach the dialog
        // already shown, which keeps "Welcome".
        controller.destroy();
        App.change("App/topicon", new File("stubs/img/dialog.png").getAbsolutePath());
        App.change("StartDialog/DIALOG_TEXT", "Hello");
        assertEquals("Welcome", text.getText().toString());
    }

    /** Opens the web screen as the app does, from a web button on the home screen. */
    private static WebViewActivity openWeb(String row, String nodes) throws Exception {
        // row is spliced into the button's own object, and nodes become siblings of HOME. For
        // example, row "'toast':'Opening'" ends the button as
        // ...,'external':'no','toast':'Opening'}}.
        App.seed("'HOME':{'1':{'type':'web','name':'Web','url':'" + PAGE + "','external':'no'" + (row.isEmpty() ? "" : "," + row) + "}}"
                + (nodes.isEmpty() ? "" : "," + nodes));
        MainActivity home = App.home();
        home.binding.mRecyclerView.getChildAt(0).performClick();
        // Cleared after the home click and before the web screen is built, so later dialog checks
        // see only the web screen's dialogs.
        ShadowDialog.reset();
        // The intent started by the button click is passed on as is, so the screen gets whatever
        // extras the home screen put in it.
        controller = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WebViewActivity web = controller.get();
        App.waitFor(() -> true);
        return web;
    }

    private static WebViewClient links(WebViewActivity web) {
        // Returns the client the activity installed; calling its callbacks directly stands in for
        // real page events.
        return shadowOf(web.binding.webView).getWebViewClient();
    }

    private static void finish(WebViewActivity web, String url) {
        links(web).onPageFinished(web.binding.webView, url);
    }
}
