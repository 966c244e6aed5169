/*
 * Checks the search screen against a local HTTP server that answers in the formats of API1 and
 * API2 and records each request path. openSearch seeds the API base URLs and ad settings, opens
 * the screen from a home api row and returns it. Each test types a number, clicks searchBTN2 for
 * API1 or searchBTN for API2, and reads the rows, toasts and dialogs; the recorded paths show what
 * was sent and that refused input sends nothing.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.MX.Syvemex.simownerchecker.databinding.SearchSampleRvBinding;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * API1 records use the keys Mobile, NAME, CNIC and ADDRESS; the first has the not-received
     * name and the text null as address, the second has a real name and empty fields.
     */
    private static final String API1_BODY = "[{'Mobile':'3001234567','NAME':'DATA NOT RECIEVED FROM NADRA','CNIC':'35202-1','ADDRESS':'null'},"
            + "{'Mobile':'3001234567','NAME':'Ali','CNIC':'','ADDRESS':''}]";
    /**
     * API2 uses other keys, each ending in a space that is part of the key; its empty record comes
     * first and its not-received record second.
     */
    private static final String API2_BODY = "[{'MobileNo ':'3001234567','Name ':'','CNIC ':'','Address ':''},"
            + "{'MobileNo ':'3001234567','Name ':'DATA NOT RECIEVED FROM NADRA','CNIC ':'35202-2','Address ':'null'}]";

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    /**
     * /one/ and /two/ answer as API1 and API2 (with [] for 3009999999), /down/ with an HTTP error, /text/ with a body
     * that is no JSON array.
     */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below into base, and binding to
        // loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // A path ending in 3009999999 gets an empty array from either API; /one/ and /two/ get
            // their bodies, and every other path, /down/ and /text/ included, gets the text no
            // records.
            String body = path.endsWith("/3009999999") ? "[]" : path.startsWith("/one/") ? API1_BODY
                    : path.startsWith("/two/") ? API2_BODY : "no records";
            byte[] bytes = body.replace('\'', '"').getBytes();
            // /down/ answers 500 but still sends a body; the length given is the byte count after
            // the quotes are swapped.
            exchange.sendResponseHeaders(path.startsWith("/down/") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void eachButtonAsksItsApiAndListsTheRecords() throws Exception {
        // With an interstitial unit and AD_DELAY_NATIVE of 2, the loaded ad is kept after the
        // first result and replaced after the second.
        SearchActivity search = openSearch("'API1':'" + base + "/one/','API2':'" + base + "/two/'", "'INTERSTITIAL':'unit','AD_DELAY_NATIVE':2");
        InterstitialAd ad = adsUtils.interstitialAd;
        assertNotNull(ad);

        search.binding.inputEdit.setText("03001234567");
        search.binding.searchBTN2.performClick();
        // The input is cleared as soon as the search starts, before any answer arrives.
        assertEquals("", search.binding.inputEdit.getText().toString());
        App.waitFor(() -> search.binding.rv.getChildCount() == 2);
        // The leading 0 of 03001234567 is dropped, leaving 10 digits in the path, and the phone
        // column shows them as +92 followed by those digits.
        assertEquals("/one/3001234567", requests.get(0));
        // From API1 the not-received name and the null address show as Data Coming soon, while
        // empty fields stay empty.
        assertRow(search, 0, "35202-1", "+923001234567", "Data Coming soon", "Data Coming soon");
        assertRow(search, 1, "", "+923001234567", "Ali", "");
        assertSame(ad, adsUtils.interstitialAd);

        search.binding.inputEdit.setText("3001234567");
        search.binding.searchBTN.performClick();
        // The rows still show API1's answer until API2's arrives, so the wait also checks for the
        // second request and the new CNIC in row 1.
        App.waitFor(() -> requests.size() == 2 && search.binding.rv.getChildCount() == 2
                && "35202-2".equals(row(search, 1).cnic.getText().toString()));
        assertEquals("/two/3001234567", requests.get(1));
        // From API2 empty fields also show as Data Coming soon, unlike API1.
        assertRow(search, 0, "Data Coming soon", "+923001234567", "Data Coming soon", "Data Coming soon");
        assertRow(search, 1, "35202-2", "+923001234567", "Data Coming soon", "Data Coming soon");
        assertNotSame("the second result shows the interstitial", ad, adsUtils.interstitialAd);
    }

    @Test
    public void anEmptyAnswerLeavesNoRowsOfTheNumberBefore() throws Exception {
        SearchActivity search = openSearch("'API1':'" + base + "/one/','API2':'" + base + "/two/'", "");
        // For each API a number with records is followed by one with none, and the empty answer
        // must clear the two earlier rows without showing the error message.
        for (View button : new View[]{search.binding.searchBTN2, search.binding.searchBTN}) {
            for (String number : new String[]{"03001234567", "03009999999"}) {
                search.binding.inputEdit.setText(number);
                button.performClick();
                App.waitFor(() -> !search.dialog.isShowing());
                assertEquals(number.endsWith("9") ? 0 : 2, search.binding.rv.getChildCount());
            }
            assertEquals(View.GONE, search.binding.errorMessage.getVisibility());
        }
        assertEquals(4, requests.size());
    }

    @Test
    public void badInputIsRefusedBeforeAnythingIsSent() throws Exception {
        SearchActivity search = openSearch("'API1':'" + base + "/one/','API2':'" + base + "/two/'", "");
        // Nine digits with the leading 0 are refused by both buttons, each with its own wording.
        search.binding.inputEdit.setText("030012345");
        search.binding.searchBTN2.performClick();
        assertEquals("Please Enter correct number", ShadowToast.getTextOfLatestToast());
        search.binding.searchBTN.performClick();
        assertEquals("Please Enter Correct Number", ShadowToast.getTextOfLatestToast());

        // This App node has no API1 or API2, so the search is refused with a toast and nothing
        // reaches the server.
        search = openSearch("'ErrorMessage':'Sorry'", "");
        search.binding.inputEdit.setText("03001234567");
        search.binding.searchBTN2.performClick();
        assertEquals("Check Your Internet Speed or Quality or Enter correct number", ShadowToast.getTextOfLatestToast());
        App.waitFor(() -> true);
        assertTrue(requests.isEmpty());
    }

    @Test
    public void failedAnswersShowTheErrorMessage() throws Exception {
        SearchActivity search = openSearch("'API1':'" + base + "/down/','API2':'" + base + "/text/','ErrorMessage':'Sorry'", "");
        for (View button : new View[]{search.binding.searchBTN2, search.binding.searchBTN}) {
            ShadowToast.reset();
            // The error view and the toasts are reset between buttons, so the second pass must
            // show them again on its own.
            search.binding.errorMessage.setVisibility(View.GONE);
            search.binding.inputEdit.setText("03001234567");
            button.performClick();
            App.waitFor(() -> search.binding.errorMessage.getVisibility() == View.VISIBLE);
            assertEquals("Sorry", search.binding.errorMessage.getText().toString());
            // A 500 answer from API1 and a body that is no array from API2 both hide the list,
            // show the ErrorMessage text and toast An Error occurred.
            assertEquals(View.INVISIBLE, search.binding.rv.getVisibility());
            assertEquals("An Error occurred", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("/down/3001234567", "/text/3001234567"), requests);
    }

    @Test
    public void tapOnTheCnicExplainsAndLongPressCopiesIt() throws Exception {
        SearchActivity search = openSearch("'API1':'" + base + "/one/'", "");
        search.binding.inputEdit.setText("03001234567");
        search.binding.searchBTN2.performClick();
        App.waitFor(() -> search.binding.rv.getChildCount() == 2);
        row(search, 0).cnic.performClick();
        assertEquals("Hold to copy", ShadowToast.getTextOfLatestToast());
        row(search, 0).cnic.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("35202-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vpnAndMissingConnectionAreRefused() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The only network is given the VPN transport and reuses the active network's info, so the
        // screen sees a VPN.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        Network network = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(network, connectivity.getActiveNetworkInfo());
        shadowOf(connectivity).setNetworkCapabilities(network, vpn);
        SearchActivity search = openSearch("'API1':'" + base + "/one/'", "");
        assertEquals("Disconnect VPN To Continue", ShadowToast.getTextOfLatestToast());
        // With a VPN, searchBTN2 gets no click listener and the dialog's positive button finishes
        // the screen.
        assertFalse(search.binding.searchBTN2.hasOnClickListeners());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Disconnect VPN to Continue", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.waitFor(search::isFinishing);

        shadowOf(connectivity).clearAllNetworks();
        // Mobile and Wi-Fi both disconnected give the no-connection toast and a dialog that stays
        // open.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        openSearch("'API1':'" + base + "/one/'", "");
        assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please check your internet connection and try again", message(ShadowDialog.getLatestDialog()));

        // No mobile info and a connected Wi-Fi count as a connection, so no dialog is made;
        // ShadowDialog.reset clears earlier ones first.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowDialog.reset();
        openSearch("'API1':'" + base + "/one/'", "");
        assertNull("Wi-Fi without a mobile radio is a connection", ShadowDialog.getLatestDialog());
    }

    /** Opens the search screen as the app does, from an api button on the home screen. */
    private static SearchActivity openSearch(String app, String ads) throws Exception {
        // The App node given here replaces the default one, so it repeats topicon and WebCache
        // before the API and error settings; ads fills the ads node.
        App.seed("'App':{'topicon':'ICON','Web':{'WebCache':true}," + app + "},'ads':{" + ads + "},"
                + "'HOME':{'1':{'type':'api','name':'Search'}}");
        MainActivity home = App.home();
        home.binding.mRecyclerView.getChildAt(0).performClick();
        // The search screen is built from the intent the home row started, so it gets the extras
        // the app would pass, and the looper is then idled once.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        App.waitFor(() -> true);
        return search;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static SearchSampleRvBinding row(SearchActivity search, int index) {
        // bind wraps the existing row view without inflating, so its text views are the ones on
        // screen.
        return SearchSampleRvBinding.bind(search.binding.rv.getChildAt(index));
    }

    private static void assertRow(SearchActivity search, int index, String cnic, String phone, String name, String address) {
        SearchSampleRvBinding row = row(search, index);
        assertEquals(cnic, row.cnic.getText().toString());
        assertEquals(phone, row.phone.getText().toString());
        assertEquals(name, row.name.getText().toString());
        assertEquals(address, row.address.getText().toString());
    }
}
