/*
 * Looks up the owner details of a phone number through one of two remote endpoints and lists the
 * results on screen. onCreate first checks for a VPN, and a VPN stops all further setup. Otherwise
 * it builds the list, wires the two search buttons and starts a database listener that fills
 * utils.API_1, utils.API_2 and the error text. Each button checks the number's length, removes a
 * leading zero and sends a GET to its endpoint on a shared Volley queue. The response is parsed
 * into the list the adapter shows, and onDestroy removes every stored listener and stops the
 * queue.
 */
package com.MX.Syvemex.simownerchecker;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.MX.Syvemex.simownerchecker.databinding.ActivitySearchBinding;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    ActivitySearchBinding binding;
    JSONObject object;
    ArrayList<DetailsModel> list;
    /**
     * Built once in search() and not cancelable, so only a request callback dismisses it after a
     * button shows it.
     */
    ProgressDialog dialog;
    DetailsModel model;
    DetailsAdapter adapter;
    /**
     * Last number typed, with a leading zero already removed before it is sent.
     */
    String details;
    /**
     * Set only by checkInternetConnection, which onCreate reads right after calling it.
     */
    boolean connected = false;
    String name;
    DatabaseReference databaseReference;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Rises by one for each network checked and by one more for each VPN network; two networks
     * with one VPN give 3.
     */
    int counterVPN;
    /**
     * Set true by checkVPN when any network uses VPN transport; onCreate then skips all search
     * setup.
     */
    boolean connectedVPN;
    /** One queue for every search of this screen, stopped when the screen is destroyed. */
    RequestQueue queue;
    /** Each listener that stays attached, with its reference, for onDestroy to remove. */
    HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before checkVPN, which can only set it true.
        connectedVPN =false;
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        checkVPN();
        if (getIntent().getStringExtra("TOAST") != null) {
            utils.setToast(getApplicationContext(), getIntent().getStringExtra("TOAST"));
        }
        // The toolbar helper returns a listener attached to utils.databaseReference; keeping the
        // pair lets onDestroy remove it even when a VPN blocks the rest of setup.
        listeners.put(utils.toolbar(this, binding.topbarSearch.topicon, binding.topbarSearch.progressBar), utils.databaseReference);
        if (!connectedVPN) {
            // Must run before search and gettingAPI, because the request callbacks clear and fill
            // the list and the adapter this creates.
            initRV();
            search();
            gettingAPI();
            checkInternetConnection();
            if (connected){
                Log.d("net","Connected");
            }else {
                Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
                dialognoInternet();
            }
        }else {
            Toast.makeText(this, "Disconnect VPN To Continue", Toast.LENGTH_SHORT).show();
        }
    }
    // Flags the activity as VPN-connected if any network uses VPN transport
    private void checkVPN(){

        // Any exception ends the scan without a message and keeps the flags found up to that
        // point.
        try {
            ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            Network[] networks = cm.getAllNetworks();
            Log.i("VPN", "Network count: " + networks.length);
            for (int i = 0; i < networks.length; i++) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(networks[i]);
                Log.i("VPN", "Network " + i + ": " + networks[i].toString());
                Log.i("VPN", "VPN transport is: " + caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                Log.i("VPN", "NOT_VPN capability is: " + caps.hasCapability(  NetworkCapabilities.NET_CAPABILITY_NOT_VPN ));
                counterVPN++;
                if(caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                    counterVPN++;
                    connectedVPN=true;
                    // The dialog's OK button finishes the activity; the scan goes on to the
                    // remaining networks.
                    MaterialDialog("Please Disconnect VPN to Continue","Please Disconnect VPN to Continue","finish");
                }

            }
        }catch (Exception e){}
    }
    private void gettingAPI(){
        databaseReference=firebaseDatabase.getReference("App");
        // The listener stays attached and runs on each change under "App", so the endpoints and
        // error text follow the database without a restart. The buttons read API_1 and API_2, and
        // until the first snapshot arrives both are null, so a tap shows a warning toast and sends
        // nothing.
        listeners.put(databaseReference .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                utils.API_1=snapshot.child("API1").getValue(String.class);
                utils.API_2=snapshot.child("API2").getValue(String.class);
                utils.ERROR_MESSAGE = snapshot.child("ErrorMessage").getValue(String.class);
                if(utils.ERROR_MESSAGE!=null){
                    // Only the text is set here; the request callbacks decide whether the error
                    // view is visible.
                    binding.errorMessage.setText(utils.ERROR_MESSAGE);
                }

            }

            // A cancelled read leaves the utils values as they were, null if none arrived yet.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);
    }

    @Override
    protected void onDestroy() {
        // Detaches each stored listener so no database callback reaches this screen's views after
        // it is destroyed.
        utils.removeListeners(listeners);
        if (queue != null) {
            // Stopping the shared queue means no more requests from this screen are dispatched.
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Sets connected from the mobile and Wi-Fi networks only; any other connection type counts as
     * offline.
     */
    private void checkInternetConnection() {
        ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A device without a mobile radio, or without Wi-Fi, has no NetworkInfo of that type.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // && binds tighter than ||, so this reads as (mobile connected) or (Wi-Fi connected).
        if (mobile != null && mobile.getState()==NetworkInfo.State.CONNECTED || wifi != null && wifi.getState()==NetworkInfo.State.CONNECTED){
            connected=true;
        }else {
            connected=false;
        }

    }

    private void search() {

        dialog = new ProgressDialog(this);
        dialog.setTitle("Wait Processing");
        dialog.setMessage("Loading information");
        dialog.setCancelable(false);

        // This button uses the first endpoint, API_1.
        binding.searchBTN2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                details = binding.inputEdit.getText().toString();
                if (utils.API_1 != null) {
                    // Only lengths 10, 11 and 13 pass; a 12-character entry is refused.
                    if (details.length() != 13&&details.length() != 10&&details.length() != 11) {
                        utils.setToast(SearchActivity.this.getApplicationContext(), "Please Enter correct number");
                    } else {
                        // Only one leading zero is removed: "03001234567" (11 chars) is sent as
                        // "3001234567". A 13-character entry starting with "+" is sent unchanged.
                        if (details.startsWith("0")) {
                            details = details.substring(1);
                        }
                        gettingDatafromAPI(details);

                        binding.inputEdit.setText("");
                        // The dialog is shown after the request is queued, and the response
                        // arrives on the main thread, so it cannot be dismissed before it shows.
                        dialog.show();

                        View view = SearchActivity.this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                } else {
                    utils.setToast(SearchActivity.this.getApplicationContext(), "Check Your Internet Speed or Quality or Enter correct number");
                }
            }
        });
        // Same flow as the button above, but it needs API_2 and calls gettingDatafromAPItwo.
        binding.searchBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details = binding.inputEdit.getText().toString();
                if (utils.API_2 != null) {
                    if (details.length() != 13&&details.length() != 10&&details.length() != 11) {
                        utils.setToast(SearchActivity.this.getApplicationContext(), "Please Enter Correct Number");
                    } else {
                        if (details.startsWith("0")) {
                            details = details.substring(1);
                        }
                        gettingDatafromAPItwo(details);
                        binding.inputEdit.setText("");
                        dialog.show();
                        View view = SearchActivity.this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }

                    }
                } else {
                    utils.setToast(SearchActivity.this.getApplicationContext(), "Check Your Internet Speed or Quality or Enter correct number");
                }
            }
        });


    }

    private void gettingDatafromAPItwo(String details) {
        // The queue is created on the first search and reused afterwards; onDestroy stops it.
        if (queue == null) queue = Volley.newRequestQueue(this);
        // The number is appended directly to the endpoint text, so API_2 must end where the number
        // belongs.
        StringRequest request = new StringRequest(Request.Method.GET, utils.API_2 + details, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    binding.errorMessage.setVisibility(View.GONE);
                binding.rv.setVisibility(View.VISIBLE);
                dialog.dismiss();
                list.clear();
                try {
                    // The counter is shared with the first endpoint and rises on each reply that
                    // arrives, even one that then fails to parse.
                    adsUtils.AD_PAGE_COUNTER_NATIVE++;

                    // With a delay of 3, the third reply shows the ad and resets the counter to 0.
                    // If no ad is loaded, the counter still resets, so the next chance comes a
                    // full cycle later.
                    if (adsUtils.AD_PAGE_COUNTER_NATIVE == adsUtils.AD_INT_DELAY_NATIVE) {
                        adsUtils.AD_PAGE_COUNTER_NATIVE = 0;
                        if (adsUtils.interstitialAd != null) {
                            adsUtils.interstitialAd.show(SearchActivity.this);
                            adsUtils.interstitialAd = null;
                            // A shown ad is single use, so the slot is cleared and a new one is
                            // loaded for the next cycle.
                            adsUtils.LoadingInterstitialAdUnits(SearchActivity.this);
                        } else {
                            Log.e("Admob", "The interstitial ad wasn't ready yet.");
                        }
                    }
                    JSONArray array = new JSONArray(response);
                    Log.e("err", array.toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // These keys end with a space and must match the reply exactly. If any
                        // element lacks one, getString throws and the error branch below runs.
                        String api2Mobile = object.getString("MobileNo ");
                        String api2Name = object.getString("Name ");
                        String api2CNIC = object.getString("CNIC ");
                        String api2Address = object.getString("Address ");
                        // getString returns a JSON null as the text "null", so that text and an
                        // empty string are both shown as the placeholder.
                        if (api2Address.equals("null")) {
                            api2Address = "Data Coming soon";
                        }
                        if (api2Address.equals("")) {
                            api2Address = "Data Coming soon";
                        }
                        if (api2CNIC.equals("")) {
                            api2CNIC = "Data Coming soon";
                        }
                        if (api2Name.equals("")) {
                            api2Name = "Data Coming soon";
                        }
                        // This server text for a missing name gets the same placeholder.
                        if (api2Name.equals("DATA NOT RECIEVED FROM NADRA")) {
                            api2Name = "Data Coming soon";
                        }
                        DetailsModel model = new DetailsModel(api2Mobile, api2Name, api2CNIC, api2Address);
                        list.add(model);
                    }
                    // The adapter holds this same list, so one notify after the loop shows every
                    // row added.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();        binding.rv.setVisibility(View.INVISIBLE);

                    binding.errorMessage.setVisibility(View.VISIBLE);
                    utils.setToast(getApplicationContext(), "An Error occurred");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses from Volley come here; the dialog is
                // dismissed and the error view replaces the list.
                error.printStackTrace();
                dialog.dismiss();

                binding.errorMessage.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.INVISIBLE);
                utils.setToast(getApplicationContext(), "An Error occurred");
            }
        });
        queue.add(request);
    }

    /**
     * Mirrors gettingDatafromAPItwo for API_1, with different keys and fewer placeholder rules.
     */
    private void gettingDatafromAPI(String details) {
        if (queue == null) queue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, utils.API_1 + details, response -> {
            binding.rv.setVisibility(View.VISIBLE);

            dialog.dismiss();
            list.clear();
            binding.errorMessage.setVisibility(View.GONE);

            try {
                adsUtils.AD_PAGE_COUNTER_NATIVE++;

                if (adsUtils.AD_PAGE_COUNTER_NATIVE == adsUtils.AD_INT_DELAY_NATIVE) {
                    adsUtils.AD_PAGE_COUNTER_NATIVE = 0;
                    if (adsUtils.interstitialAd != null) {
                        adsUtils.interstitialAd.show(SearchActivity.this);
                        adsUtils.interstitialAd = null;
                        adsUtils.LoadingInterstitialAdUnits(SearchActivity.this);
                    } else {
                        Log.e("Admob", "The interstitial ad wasn't ready yet.");
                    }
                }
                // The reply must be a top-level JSON array; an object or plain text throws and the
                // error branch runs.
                JSONArray array = new JSONArray(response);
                Log.e("err", array.toString());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Unlike the second endpoint, these keys have no trailing space and are
                    // matched case-sensitively.
                    String api1Mobile = object.getString("Mobile");
                    String api1Name = object.getString("NAME");
                    String api1CNIC = object.getString("CNIC");
                    String api1Address = object.getString("ADDRESS");
                    // Only a null address and the server's missing-name text get the placeholder
                    // here; empty strings are shown as they come.
                    if (api1Address.equals("null")) {
                        api1Address = "Data Coming soon";
                    }
                    if (api1Name.equals("DATA NOT RECIEVED FROM NADRA")) {
                        api1Name = "Data Coming soon";
                    }
                    DetailsModel model = new DetailsModel(api1Mobile, api1Name, api1CNIC, api1Address);
                    list.add(model);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
                binding.errorMessage.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.INVISIBLE);
                utils.setToast(getApplicationContext(), "An Error occurred");
            }


        }, error -> {
            error.printStackTrace();
            dialog.dismiss();
            binding.errorMessage.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);
            utils.setToast(getApplicationContext(), "An Error occurred");
        });
        queue.add(request);
    }


    /**
     * The adapter keeps this list object, so callbacks must clear and add to it rather than assign
     * a new list.
     */
    private void initRV() {
        list = new ArrayList<>();
        adapter = new DetailsAdapter(list, this);
        binding.rv.setAdapter(adapter);

    }
    /**
     * OK only closes the dialog; the screen stays open, and searching still depends on the
     * database reply.
     */
    private void dialognoInternet(){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SearchActivity.this);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please check your internet connection and try again");
        builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }
    /**
     * Shared alert helper; any action other than "finish" just closes the dialog, and the action
     * is compared with equals.
     */
    private void MaterialDialog(String title, String message,String action){
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SearchActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);
        // With action "finish" the button also closes this screen.
        builder.setPositiveButton("OK", (dialogInterface, i) -> {
            if (action.equals("finish")) {
                finish();
            }
        });
        builder.show();
    }
}
