/*
 * Loads AdMob banner and interstitial ads, taking their ad unit ids and two delay counts from the
 * Firebase Realtime Database node "ads" and keeping them in static fields shared by every caller.
 * Each public loader uses an id that is already stored at once. Otherwise it reads the id with a
 * one-shot listener and starts the load from that callback, storing the id first so later calls
 * skip the read. The delay values are read only on the interstitial path and keep their default of
 * 3 when their node is absent. databaseReference is reassigned before each read, so it only ever
 * holds the most recent reference.
 */
package com.MX.Syvemex.simownerchecker;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class adsUtils {

   /**
    * Parent node in the database; the four names below are its children, read by the loaders.
    */
   public static final String AD_REF = "ads";
   public static final String AD_REF_INTERSTITIAL= "INTERSTITIAL";
   public static final String AD_REF_BANNER= "BANNER";
   public static final String AD_REF_DELAY= "AD_DELAY";
   public static final String AD_REF_DELAY_NATIVE= "AD_DELAY_NATIVE";

   /**
    * Reassigning this does not affect listeners already attached to an earlier reference.
    */
   public static DatabaseReference databaseReference;
   public static FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

   /**
    * Null until a load succeeds, and cleared again when that ad is shown or when any later load
    * fails.
    */
   public static InterstitialAd interstitialAd ;

   /**
    * Null means the id has not been read yet. The loaders use that to choose between a database
    * read and a direct load.
    */
   public static String BANNER_AD_UNITS = null;
   public static String INTERSTITIAL_AD_UNITS = null;


   /**
    * Each delay stays at 3 until its node is read and exists.
    */
   public static  int AD_INT_DELAY = 3;
   public static  int AD_INT_DELAY_NATIVE = 3;
   public static  int AD_PAGE_COUNTER = 0;
   public static  int AD_PAGE_COUNTER_NATIVE = 0;

    /**
     * Adds a banner to container. With a stored id it loads at once. Otherwise it reads the node
     * once and loads a banner when the id arrives, so the container gets a single AdView.
     */
    public static void LoadingBannerAd(RelativeLayout container, Context context){

        // The two checks are separate ifs, but LoadingBannerAdView never changes BANNER_AD_UNITS,
        // so only one branch runs per call.
        if (BANNER_AD_UNITS != null) LoadingBannerAdView(container, context,BANNER_AD_UNITS);

        if (BANNER_AD_UNITS == null){
            databaseReference = firebaseDatabase.getReference(AD_REF).child(AD_REF_BANNER);
            // A single-value listener is dropped after its first callback, so later edits to the
            // node do not add further banners.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // Stored before the load, so the next call goes straight to
                    // LoadingBannerAdView without a read.
                    BANNER_AD_UNITS = dataSnapshot.getValue(String.class);
                    LoadingBannerAdView(container, context, BANNER_AD_UNITS);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }

    }


    /**
     * On the path with no stored id, this reads both delays and the interstitial id once each.
     * Later calls read them again until the id has been stored.
     */
    public static void LoadingInterstitialAdUnits(Context context) {

        // As with banners, only one of the two branches runs, because LoadingInterstitialAd does
        // not set INTERSTITIAL_AD_UNITS.
        if (INTERSTITIAL_AD_UNITS != null) LoadingInterstitialAd(context, INTERSTITIAL_AD_UNITS);

        if (INTERSTITIAL_AD_UNITS == null){

            // The three reads start one after another without waiting. Their callbacks are
            // independent, and nothing here orders them relative to the interstitial load.
            databaseReference = firebaseDatabase.getReference(AD_REF).child(AD_REF_DELAY);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        // The exists() guard keeps the default of 3 when "ads/AD_DELAY" is absent.
                        AD_INT_DELAY = snapshot.getValue(Integer.class);
                    }
                    Log.e("Admob", "AD DELAY " + AD_INT_DELAY);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            databaseReference = firebaseDatabase.getReference(AD_REF).child(AD_REF_DELAY_NATIVE);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        // Same guard as the first delay, for "ads/AD_DELAY_NATIVE".
                        AD_INT_DELAY_NATIVE = snapshot.getValue(Integer.class);
                    }
                    Log.e("Admob", "AD DELAY NATIVE " + AD_INT_DELAY_NATIVE);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


            // Assigned last, so after this call databaseReference points at the interstitial node.
            databaseReference = firebaseDatabase.getReference(AD_REF).child(AD_REF_INTERSTITIAL);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // The id read here is stored and starts an interstitial load.
                    INTERSTITIAL_AD_UNITS = dataSnapshot.getValue(String.class);
                    LoadingInterstitialAd(context, INTERSTITIAL_AD_UNITS);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }

    }

    /**
     * The load is asynchronous. interstitialAd is set, with its show callback, only when onAdLoaded
     * runs later, and it is cleared when the load fails.
     */
    private static void LoadingInterstitialAd(Context context, String adUnitId) {
        // Each load builds a fresh default request.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd adInter) {
                        // The only place the field gets a ready ad; callers see null until this
                        // callback has run.
                        interstitialAd = adInter;
                        Log.e("Admob", "onAdLoaded");
                        // The callback is attached to each newly loaded ad, because it is set on
                        // the ad object rather than on the class.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Once the ad is on screen the field is cleared. Nothing here
                                // loads a replacement, so another LoadingInterstitialAdUnits call
                                // is needed for the next one.
                                interstitialAd = null;
                                Log.e("TAG", "The ad was shown.");
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e("Admob", "Error Not Loaded: " + loadAdError);
                        // This also drops any ad that an earlier successful load had stored.
                        interstitialAd = null;
                    }
                });
    }


    /**
     * The AdView is attached to container before its unit id is set and its request is built.
     */
    private static void LoadingBannerAdView(RelativeLayout container, Context context, String adUnitId) {

        AdView mAdView = new AdView(context);
        // AdSize.BANNER is the standard 320x50 dp banner.
        mAdView.setAdSize(AdSize.BANNER);
        // Each call adds a new AdView, so calling twice on the same container gives two banners.
        container.addView(mAdView);
        mAdView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

}
