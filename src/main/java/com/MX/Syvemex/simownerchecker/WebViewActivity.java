/*
 * Shows one web page in a full-screen WebView, framed by a toolbar icon and a banner image read
 * from Firebase, with an optional start-up dialog and interstitial ads counted per finished page.
 * onCreate reads the URL and optional script extras from the launching Intent, configures the
 * WebView, and installs a chrome client that toggles a progress holder and a view client that
 * routes tel: and whatsapp: links, counts finished pages and loads the scripts after each load. Up
 * to three live Firebase listeners are kept in the listeners map so onDestroy can pass them to
 * utils.removeListeners. When the script2 extra is present, the page stays hidden behind a
 * progress dialog until a page whose URL contains mainurl finishes, and back navigation from
 * mainurl closes the activity. Exceptions thrown during setup are written under the Exceptions
 * node of the database.
 */
package com.MX.Syvemex.simownerchecker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.MX.Syvemex.simownerchecker.databinding.ActivityWebViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import hotchemi.android.rate.AppRate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class WebViewActivity extends AppCompatActivity{
    /**
     * Holds the error dialog built by dialog(); StartUpDialog declares a local Dialog of the same
     * name and does not touch this field.
     */
    Dialog dialog;
    /**
     * Incremented once per onPageFinished call; advanceweb compares it against 2.
     */
    int webloaded;
    /**
     * Created only when the script2 extra is set, so it stays null in every other launch.
     */
    ProgressDialog progressDialog;
    int adcounterjava,adcounternonjava;
    /**
     * mLink is the first URL loaded; script, script2, clickscript and extrascript are passed to
     * loadUrl after pages finish; wp selects the tel:/whatsapp: handling; myweburl holds the URL
     * of the most recently started page and is read by onBackPressed.
     */
    String mLink,myweburl,script,script2,wp,WPNumber,clickscript,mainurl,extrascript;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Reassigned by toolbarWeb, StartUpDialog and customad; each put into listeners reads it at
     * call time, so every listener is paired with the reference it was added to.
     */
    DatabaseReference databaseReference;
    ActivityWebViewBinding binding;
    Boolean isProgressDone;
    /** Each listener that stays attached, with its reference, for onDestroy to remove. */
    HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before any binding view is touched
        // below.
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Catches what fails before the inner try (toast, intent reads, ad loading, AppConfig) and
        // anything thrown from the inner catch, and reports it the same way.
        try {
            if (getIntent().getStringExtra("TOAST") != null) {
                utils.setToast(getApplicationContext(), getIntent().getStringExtra("TOAST"));
            }
            // Starts an asynchronous read; the start-up dialog may appear after the page has begun
            // loading.
            startUpDialogVisibility();
            // Every extra is optional; a missing one is null and the step that uses it is skipped.
            mLink = getIntent().getStringExtra("URL");
            script = getIntent().getStringExtra("script");
            script2 = getIntent().getStringExtra("script2");
            clickscript = getIntent().getStringExtra("script1");
            wp = getIntent().getStringExtra("WP");
            WPNumber = getIntent().getStringExtra("WPNUMBER");
            mainurl = getIntent().getStringExtra("mainurl");
            extrascript=getIntent().getStringExtra("script1");
            // Requested before any page finishes, because onPageFinished shows
            // adsUtils.interstitialAd only when it is non-null.
            adsUtils.LoadingInterstitialAdUnits(this);

            //AD COUNTER ASSIGNING
            AppConfig appConfig = new AppConfig();
            adcounterjava=appConfig.getAdCounterjavascript();
            adcounternonjava=appConfig.getAdCounternojavascript();

            try {
                // In script2 mode the WebView is hidden and a non-cancelable progress dialog
                // covers the screen until onPageFinished dismisses it.
                if (script2!=null) {
                    binding.webView.setVisibility(View.GONE);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
                customad();
                // monitor() records this launch before showRateDialogIfMeetsConditions compares it
                // against the thresholds of one day installed, one launch and a one-day remind
                // interval.
                AppRate.with(this).setInstallDays(1).setLaunchTimes(1).setRemindInterval(1).monitor();
                AppRate.showRateDialogIfMeetsConditions(this);
                // Set before the utils cache calls below, so any cache mode they apply to this
                // WebView is the one that stays.
                binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                //CALL SETTING WEB GET CACHE SETTING AND SETTING CACHE SETTING
                utils.gettingWebCacheSettings();
                utils.settingCacheSettings(binding.webView);

                ActionBar actionBar=getSupportActionBar();
                // Throws NullPointerException when the theme gives no action bar; the inner catch
                // then reports it and no page is ever loaded.
                Objects.requireNonNull(actionBar).hide();
                toolbarWeb(this, binding.toolbarwebview.topicon,binding.toolbarwebview.progressBar, binding.toolbarwebview.back);
                binding.webView.getSettings().setJavaScriptEnabled(true);
                // Wide viewport with overview mode lays the page out at its declared width and
                // zooms out to fit; setDesktopMode later writes both flags again.
                binding.webView.getSettings().setLoadWithOverviewMode(true);
                binding.webView.getSettings().setUseWideViewPort(true);
                binding.webView.getSettings().setSupportZoom(true);
                binding.webView.getSettings().setBuiltInZoomControls(true);
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                binding.webView.getSettings().setDisplayZoomControls(false);
                binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                binding.webView.setScrollbarFadingEnabled(false);
                binding.webView.setWebChromeClient(new WebChromeClient(){

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Progress runs 0 to 100; the holder stays visible on every value below
                        // 100, so a page that stalls keeps it shown.
                        if(newProgress==100) {
                            binding.progressholder.setVisibility(View.GONE);
                            isProgressDone=true;
                        }else{
                            isProgressDone=false;
                            binding.progressholder.setVisibility(View.VISIBLE);
                        }

                    }
                });
                binding.webView.setWebViewClient(new WebViewClient(){

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon){
                        // Records every started URL, redirects included, so onBackPressed compares
                        // against the latest one.
                        myweburl=url;
                        if(script2!=null){
                            if(url.contains(mLink)){
                                binding.webView.setVisibility(View.INVISIBLE);
                            }
                        }
                        super.onPageStarted(view, url, favicon);


                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(WebViewActivity.this);
                        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                        // A page whose certificate fails is not loaded; either button ends the load.
                        builder.setPositiveButton("OK", (dialogInterface, i) -> handler.cancel());
                        builder.setNegativeButton("cancel", (dialogInterface, i) -> handler.cancel());
                        builder.show();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // The page is replaced by the error dialog; its only button finishes the
                        // activity.
                        binding.webView.setVisibility(View.GONE);
                        dialog(description);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //CHECKING WHATSAPP VARIABLE
                        if (wp != null) {

                            // The cases only act on tel: and whatsapp: links. Any other URL passes
                            // through every case without a match, and so does an unknown wp value;
                            // both end in false, so the WebView loads them itself. For "no" a
                            // toast is shown and the link is left to the WebView. For "yes" the
                            // tapped link goes to an external app. For "our" the link opens
                            // WPNumber instead of the tapped link. With no app for it, nothing
                            // opens.
                            switch (wp) {
                                case "no":
                                    if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                                        Toast.makeText(getApplicationContext(), "Please Try Again :: Whatsapp error Unknown..", Toast.LENGTH_LONG).show();
                                        return false;
                                    }
                                case "yes":
                                    if (url.startsWith("tel:") || url.startsWith("whatsapp:")) {
                                        // ACTION_VIEW with the tapped URI lets the system pick the
                                        // app for the scheme; returning true stops the WebView
                                        // from loading it itself.
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        try {
                                            startActivity(i);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        return true;
                                    }

                                case "our":
                                    if (url.startsWith("tel:") || url.startsWith("whatsapp:")){
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        // Opens the WPNumber extra, parsed as a URI, rather than
                                        // the link the page offered.
                                        i.setData(Uri.parse(WPNumber));
                                        try {
                                            startActivity(i);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        return true;
                                    }
                            }

                        }

                        return false;
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The counter lives in adsUtils, outside this activity. With AD_INT_DELAY
                        // 3, ads are tried on the 3rd, 6th, 9th finish; the counter resets even
                        // when no ad is ready, so the next try comes AD_INT_DELAY pages later.
                        adsUtils.AD_PAGE_COUNTER++;
                        Log.e("Admob", "Web COUNTER "+adsUtils.AD_PAGE_COUNTER);
                        if (adsUtils.AD_PAGE_COUNTER == adsUtils.AD_INT_DELAY) {
                            adsUtils.AD_PAGE_COUNTER=0;
                            if (adsUtils.interstitialAd != null) {
                                adsUtils.interstitialAd.show(WebViewActivity.this);
                                // Clearing the field keeps the shown ad from being shown again,
                                // and the next one is requested at once.
                                adsUtils.interstitialAd = null;
                                adsUtils.LoadingInterstitialAdUnits(WebViewActivity.this);
                            } else {
                                Log.e("Admob", "The interstitial ad wasn't ready yet.");
                            }
                        }
                        // Loaded on every finished page, before the other scripts.
                        if (extrascript != null) {
                            binding.webView.loadUrl(extrascript);
                        }
                        if (script2 != null) {
                            // Substring match against mainurl, so any page under it reveals the
                            // WebView.
                            if (url.contains(mainurl)) {
                                binding.webView.setVisibility(View.VISIBLE);
                                // progressDialog is created only when script2 is set, so this
                                // dismiss must stay inside the script2 check. This is the only
                                // place the non-cancelable progress dialog is closed.
                                progressDialog.dismiss();
                            }
                        }
                        // The counter never resets, so advanceweb sees every finished page since
                        // this activity started.
                        webloaded++;
                        // Order per finished page is extrascript, script, clickscript, then
                        // script2 through advanceweb.
                        if (script != null) {
                            binding.webView.loadUrl(script);
                        }
                        if (clickscript != null) {
                            binding.webView.loadUrl(clickscript);
                        }
                        if (script2 != null) {
                            advanceweb();
                        }
                        super.onPageFinished(view, url);
                    }

                });
                // setDesktopMode below ends with reload(), so the page is requested again with the
                // desktop user agent right after this load starts.
                binding.webView.loadUrl(mLink);
                setDesktopMode(binding.webView, true);

            } catch (Exception e) {
                Date currentDate = new Date();
                // exceptionDate is the day from the pattern yyyy-MM-dd; time is Date.toString() of
                // a second Date taken a moment later, and both go into the record and its key.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = Calendar.getInstance().getTime();

                Exceptions exceptionsmodel = new Exceptions();
                String time = date.toString();
                String exceptionDate = simpleDateFormat.format(currentDate);

                exceptionsmodel.setException(e.toString());
                // VERSION_CODE tells which build threw the exception.
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(exceptionDate);
                exceptionsmodel.setTime(time);

                // The key joins the day with the full Date text. The write happens from the
                // listener, so it happens only once the first read of that node returns, through a
                // reference of its own that no other callback reassigns.
                DatabaseReference exceptionReference = firebaseDatabase.getReference("Exceptions").child(exceptionDate + time);
                exceptionReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        exceptionReference.setValue(exceptionsmodel);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        } catch (Exception e) {
            // The report itself is wrapped so that a failure while reporting is swallowed and
            // cannot crash onCreate.
            try {
                Date currentDate = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = Calendar.getInstance().getTime();

                Exceptions exceptionsmodel = new Exceptions();
                String time = date.toString();
                String exceptionDate = simpleDateFormat.format(currentDate);

                exceptionsmodel.setException(e.toString());
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(exceptionDate);
                exceptionsmodel.setTime(time);

                // Same key scheme and write-after-read as the inner catch.
                DatabaseReference exceptionReference = firebaseDatabase.getReference("Exceptions").child(exceptionDate + time);
                exceptionReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        exceptionReference.setValue(exceptionsmodel);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            } catch (Exception ignored) {

            }

        }

    }
    private void startUpDialogVisibility() {
        // Shares utils.databaseReference, a field outside this activity, instead of this
        // activity's own reference.
        utils.databaseReference = utils.firebaseDatabase.getReference("StartDialog");
        // Read once: the dialog that opens follows later changes itself.
        utils.databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue returns null for a missing child, which the check below treats as
                // closed.
                utils.DIALOG_VERSION = snapshot.child("DIALOG_VERSION").getValue(String.class);
                utils.DIALOG_VISIBILITY = snapshot.child("DIALOG_VISIBILITY").getValue(Boolean.class);

                //CHECK VISIBILITY AND VERSION OF DIALOG; A MISSING FIELD KEEPS IT CLOSED
                if (Boolean.TRUE.equals(utils.DIALOG_VISIBILITY) && BuildConfig.VERSION_NAME.equals(utils.DIALOG_VERSION)) {
                    WebViewActivity.this.StartUpDialog();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * The listener stays attached, so each change of App/topicon reloads the icon. Both Glide
     * callbacks return false, so Glide still applies its own result to the view; the spinner is
     * hidden only on success and stays after a failure.
     */
    public void toolbarWeb(final Context context,ImageView imageView,ProgressBar prg,ImageView backiconview ){
        databaseReference = firebaseDatabase.getReference("App").child("topicon");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String url= snapshot.getValue(String.class);
                Glide.with(context)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                utils.setToast(context,"Toolbar Image Failed to Load");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                prg.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                utils.setToast(context,"Database Error");
            }
        }), databaseReference);

        // Finishes directly, skipping the history handling in onBackPressed.
        backiconview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * Shows a non-cancelable dialog at once with both buttons invisible; the listener below fills
     * it and decides which buttons appear. Back cannot close it, so only the cancel button, when
     * made visible, dismisses it.
     */
    private void StartUpDialog(){
        //FIND ALL ASSETS NEEDED
        final Dialog dialog = new Dialog(WebViewActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.start_up_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView mDialogMainImage=dialog.findViewById(R.id.mStartDialogImage);
        TextView mDialogDescriptionText=dialog.findViewById(R.id.mStartDialogText);
        Button mDialogCancelButton=dialog.findViewById(R.id.mStartDialogCancel);
        Button mDialogOpenButton=dialog.findViewById(R.id.mStartDialogOpen);
        LottieAnimationView startupdialogloader=dialog.findViewById(R.id.mStartDialogLoader);

        mDialogOpenButton.setVisibility(View.INVISIBLE);
        mDialogCancelButton.setVisibility(View.INVISIBLE);



        //FIREBASE ASSETS AND LINK

        databaseReference = firebaseDatabase.getReference("StartDialog");
        // Live listener: every later change of StartDialog refills the dialog and calls show()
        // again, reopening it even after the user dismissed it, for as long as the activity lives.
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                utils.DIALOG_IMAGE = snapshot.child("DIALOG_IMAGE").getValue(String.class);
                utils.DIALOG_TEXT = snapshot.child("DIALOG_TEXT").getValue(String.class);
                utils.DIALOG_LINK = snapshot.child("DIALOG_LINK").getValue(String.class);
                utils.DIALOG_VERSION = snapshot.child("DIALOG_VERSION").getValue(String.class);

                utils.DIALOG_OPEN_VISIBILITY = snapshot.child("DIALOG_OPEN_VISIBILITY").getValue(Boolean.class);
                utils.DIALOG_CLOSE_VISIBILITY = snapshot.child("DIALOG_CLOSE_VISIBILITY").getValue(Boolean.class);

                //LOAD IMAGE
                utils.loadImage(WebViewActivity.this,mDialogMainImage, utils.DIALOG_IMAGE,startupdialogloader);
                // DIALOG_CLOSE_VISIBILITY and DIALOG_OPEN_VISIBILITY are null when the field is
                // missing; utils.viewVisibilityController receives them as read.
                utils.viewVisibilityController(mDialogCancelButton,utils.DIALOG_CLOSE_VISIBILITY);
                utils.viewVisibilityController(mDialogOpenButton,utils.DIALOG_OPEN_VISIBILITY);
                // The open button gets DIALOG_LINK as read from this snapshot, so a changed link
                // replaces it on the next update.
                utils.openExternalLink(mDialogOpenButton,utils.DIALOG_LINK,WebViewActivity.this);
                //DESCRIPTION OF THE TEXT
                mDialogDescriptionText.setText(utils.DIALOG_TEXT);

                //CLOSE DIALOG
                mDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);

    }



    /**
     * Replaces the first parenthesised group of the user agent. "Mozilla/5.0 (Linux; Android 13;
     * K) AppleWebKit/..." becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...".
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // With no "(" or ")" in the string, substring throws; the catch leaves
                // newUserAgent as the unchanged default.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;//if enabled=false then it will set default UserAgent
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Both layout flags follow the mode, so turning desktop mode off also turns off wide
        // viewport and overview mode set in onCreate.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload makes the current page pick up the new user agent.
        webView.reload();
    }

    // runs script2 once at least two pages have finished loading
    private void advanceweb(){
        // First finish gives webloaded 1 and is skipped; from the second finish on, script2 is
        // loaded again after every page.
        if (webloaded >= 2) {
            binding.webView.loadUrl(script2);


        }
    }

    private void customad(){

        // Reads App/webad; its img and link children drive the banner under the page.
        databaseReference=firebaseDatabase.getReference("App").child("webad");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String img = snapshot.child("img").getValue(String.class);
                String link=snapshot.child("link").getValue(String.class);
                Glide.with(getApplicationContext())
                        .load(img)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // A failed image collapses the banner to zero height; a loaded one
                                // sets it to 200 pixels.
                                binding.adimage.getLayoutParams().height = 0;
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                binding.adimage.getLayoutParams().height = 200;
                                return false;
                            }
                        })
                        .into(binding.adimage);
                // The click listener is replaced on each update, so the banner always opens the
                // latest link, inside this WebView.
                binding.adimage.setOnClickListener(v -> binding.webView.loadUrl(link));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);

    }

    @Override
    protected void onDestroy() {
        // Listeners are passed on before super.onDestroy, while the map still holds every
        // reference.
        utils.removeListeners(listeners);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        if (script2 != null) {
            if (myweburl.equals(mainurl)) {
                finish();
            } else if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        } else {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        }
    }


    private void dialog(String description){

        // Assigned to the field, so a second error replaces the reference to the first dialog.
        dialog = new Dialog(WebViewActivity.this);
        // A transparent window background lets only the layout's own background be drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.errorwebview);
        dialog.setCancelable(false);
        // The dialog is shown at once below and show() is called again after 1500 ms; the 500 ms
        // ticks do nothing.
        new CountDownTimer(1500,500){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.show();
            }
        }.start();

        // Applied after setContentView so the window spans the screen width and wraps its height.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        TextView mErrorDescription=dialog.findViewById(R.id.mErrorDialogTextDescription);
        Button mErrorOkButton=dialog.findViewById(R.id.mErrorOkay);
        // OK finishes the activity, not only the dialog; being non-cancelable, the dialog has no
        // other exit.
        mErrorOkButton.setOnClickListener(v ->WebViewActivity.this.finish());
        mErrorDescription.setText(description);
        dialog.show();

    }

}
