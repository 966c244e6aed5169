/*
 * Builds the main screen: a list filled live from the HOME database node, a top icon whose image
 * URL comes from App/topicon, and two optional popups, one driven by the StartDialog node and one
 * by remote config flags plus the CustomDialog node. onCreate runs the setup steps in order inside
 * one try, and if any step throws, the rest are skipped and a report is written under Exceptions.
 * Each continuous listener is stored in listeners with the reference it watches, and onDestroy
 * hands that map to utils for removal. The back key opens an exit confirmation instead of closing
 * the screen.
 */
package com.MX.Syvemex.simownerchecker;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.MX.Syvemex.simownerchecker.databinding.ActivityMainBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    long childcounts;
    /**
     * This field is shared by several methods and each one reassigns it, so it points at whichever
     * path was set last: HOME, topicon, StartDialog or CustomDialog.
     */
    DatabaseReference databaseReference;
    /** Each listener that stays attached, with its reference, for onDestroy to remove. */
    HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();
    /**
     * Backing list shared with the adapter; the HOME listener refills this same instance, so the
     * adapter never needs a new list.
     */
    ArrayList<HomeModel> list;
    HomeAdapter adapter;
    String counts;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /** The custom dialog, once it has been opened. */
    Dialog dialog;
    Boolean cancelbtn,openbtn;
    CustomDialogModelClass dialogModelClass;
    /**
     * isDialogEnabled is read by the toolbar callback; the two button flags are set only by
     * StartDialog's remote config callbacks.
     */
    Boolean isDialogEnabled = false,isDialogLinkButtonEnabled = false,isDialogCancelButtonEnabled=false,isDialogDataLoaded=false;
    private final String ONESIGNAL = "YOUR_ONESIGNAL_APP_ID";
    /**
     * One remote config instance, shared by the toolbar callback and StartDialog, so values
     * activated by either fetch are visible to both.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig= FirebaseRemoteConfig.getInstance();
    private String mDialogImage,mDialogText,mDialogLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // The binding's root must be the content view before any step below touches binding views.
        setContentView(binding.getRoot());

        // Steps run in order, and an exception in one skips every later step; for example, a
        // failure in HomeRecyclerView leaves the toolbar and the start-up dialog check never run.
        try {
            utils.gettingWebCacheSettings();
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adsUtils.LoadingBannerAd(binding.banner.bannerContainer,MainActivity.this);
            adsUtils.LoadingInterstitialAdUnits(MainActivity.this);
            getSupportActionBar().hide();
            // Verbose output goes to logcat, with no on-screen log alerts.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            OneSignal.setAppId(ONESIGNAL);
            // The splash stays visible until the top icon image first loads in toolbar; nothing
            // else in this class hides it.
            binding.splash.setVisibility(View.VISIBLE);
            binding.mScrollView.setVerticalScrollBarEnabled(false);
            binding.mScrollView.setHorizontalScrollBarEnabled(false);
            // Each of these three methods reads or reassigns a shared reference, and each listener
            // is paired with its reference at the moment it is attached.
            HomeRecyclerView();
            toolbar();
            startUpDialogVisibility();
        } catch (Exception e) {
            try {
                //  time
                Date currentDate = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date time = Calendar.getInstance().getTime();

                // storing Exceptions Data in FireBase
                Exceptions exceptionsmodel = new Exceptions();
                String timenow = time.toString();
                String datenow = format.format(currentDate);
                exceptionsmodel.setException(e.toString());
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(datenow);
                exceptionsmodel.setTime(timenow);
                // The key is the yyyy-MM-dd date with the full Date.toString text appended and no
                // separator, so two failures in the same second build the same key and the later
                // write replaces the earlier one.
                DatabaseReference exceptionReference = firebaseDatabase.getReference("Exceptions").child(datenow + timenow);
                // The write happens inside onDataChange, which the database fires once with the
                // current value right after the listener is attached, so the model is stored on
                // that callback, through a reference that no other callback reassigns.
                exceptionReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        exceptionReference.setValue(exceptionsmodel);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            } catch (Exception exception) {
            }

        }

    }

    private void startUpDialogVisibility() {
        // Uses the reference held by utils, not this class's field; a single-value listener
        // detaches itself after one callback, which is why it is not put in listeners.
        utils.databaseReference=utils.firebaseDatabase.getReference("StartDialog");
        utils.databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                utils.DIALOG_VERSION = snapshot.child("DIALOG_VERSION").getValue(String.class);
                utils.DIALOG_VISIBILITY=snapshot.child("DIALOG_VISIBILITY").getValue(Boolean.class);
                // The start-up dialog opens only when the visibility flag is true and the stored
                // version string equals the app's version name exactly; a missing field keeps it
                // closed. This is read once, and the dialog that opens follows later changes under
                // StartDialog.
                if(Boolean.TRUE.equals(utils.DIALOG_VISIBILITY) && BuildConfig.VERSION_NAME.equals(utils.DIALOG_VERSION)){
                    StartUpDialog();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void HomeRecyclerView() {
        list = new ArrayList<>();
        adapter = new HomeAdapter(list, this);
        // The adapter is attached while the list is empty, so the list shows nothing until the
        // first HOME snapshot arrives.
        binding.mRecyclerView.setAdapter(adapter);

        databaseReference = firebaseDatabase.getReference("HOME");
        // addValueEventListener returns the listener it was given, so the map key is that
        // listener; the second argument is read afterwards and is therefore the HOME reference
        // assigned just above.
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list instead of appending to it;
                // children arrive in key order.
                list.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    HomeModel model = dataSnapshot.getValue(HomeModel.class);
                    list.add(model);
                }
                // A full refresh, since any number of rows may have been added, removed or changed
                // in one snapshot.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);
    }


    private void toolbar() {
        // This node holds a single string, the icon's image URL; the listener fires again on each
        // change and reloads the icon.
        databaseReference = firebaseDatabase.getReference("App").child("topicon");
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String img = snapshot.getValue(String.class);
                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The splash and progress bar are hidden on the first successful load; on
                        // a later reload they are already gone.
                        binding.splash.setVisibility(View.GONE);
                        binding.splash.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_out_right));
                        binding.topbar.progressBar.setVisibility(View.GONE);
                        // A zero minimum interval makes each fetch go to the server instead of
                        // reusing recently fetched values.
                        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                                .setMinimumFetchIntervalInSeconds(0)
                                .build();
                        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                        mFirebaseRemoteConfig.fetchAndActivate()
                                .addOnSuccessListener(b -> {
                                    // The custom dialog opens only when the remote "Dialog" flag
                                    // is true, and this is checked each time the icon loads
                                    // successfully, unless the dialog is showing already.
                                    isDialogEnabled = mFirebaseRemoteConfig.getBoolean("Dialog");
                                    if(isDialogEnabled && (dialog == null || !dialog.isShowing()))
                                    {
                                        StartDialog();
                                    }
                                });

                        // Returning false lets Glide go on and set the drawable into topicon.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // On failure nothing is hidden and no dialog check runs, so the splash
                        // stays in place until a later URL loads.
                        return false;
                    }
                };
                // The application context ties this load to the app's lifetime rather than to this
                // activity's.
                Glide.with(getApplicationContext()).load(img).listener(requestListener).into(binding.topbar.topicon);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        }), databaseReference);

    }

    @Override
    public void onBackPressed() {
        // The superclass method is never called, so back never finishes the activity by itself;
        // only the exit button in the dialog does.
        exitdialog();


    }

    /**
     * Builds a fresh local dialog on each back press, separate from the dialog field that
     * StartDialog sets and toolbar checks.
     */
    private void exitdialog() {
        //exit Dialog

        Dialog dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exitdialog);
        // Not cancelable, so back presses and outside touches leave it open; only the two buttons
        // close it.
        dialog.setCancelable(false);
        // The window size is set after the content view, so the dialog spans the screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button exit = dialog.findViewById(R.id.exitapp);
        Button cexit = dialog.findViewById(R.id.cancelexit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity closes this activity and any below it in the same task, leaving
                // the app.
                finishAffinity();
            }
        });
        cexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    private void StartUpDialog(){
        // A local dialog, so toolbar's showing check never sees it and the custom dialog can open
        // on top of it.
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.start_up_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView mDialogImage = dialog.findViewById(R.id.mStartDialogImage);
        TextView mDialogText = dialog.findViewById(R.id.mStartDialogText);
        Button mDialogCancelButton = dialog.findViewById(R.id.mStartDialogCancel);
        Button mDialogOpenlinkButton = dialog.findViewById(R.id.mStartDialogOpen);
        LottieAnimationView animationView = dialog.findViewById(R.id.mStartDialogLoader);




        // Both buttons stay hidden until the StartDialog data arrives and utils sets their
        // visibility from the stored flags.
        mDialogOpenlinkButton.setVisibility(View.INVISIBLE);
        mDialogCancelButton.setVisibility(View.INVISIBLE);
        databaseReference = firebaseDatabase.getReference("StartDialog");

        // This listener stays attached, so each later change under StartDialog refills the image,
        // text and buttons and calls show again at the end, which reopens the dialog even after
        // cancel has dismissed it.
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                utils.DIALOG_IMAGE =  snapshot.child("DIALOG_IMAGE").getValue(String.class);
                utils.DIALOG_TEXT =  snapshot.child("DIALOG_TEXT").getValue(String.class);
                utils.DIALOG_LINK =  snapshot.child("DIALOG_LINK").getValue(String.class);
                // These go into utils' shared fields, replacing the version value that
                // startUpDialogVisibility read.
                utils.DIALOG_VERSION =  snapshot.child("DIALOG_VERSION").getValue(String.class);
                utils.DIALOG_OPEN_VISIBILITY=snapshot.child("DIALOG_OPEN_VISIBILITY").getValue(Boolean.class);
                utils.DIALOG_CLOSE_VISIBILITY=snapshot.child("DIALOG_CLOSE_VISIBILITY").getValue(Boolean.class);

                utils.loadImage(MainActivity.this,mDialogImage,utils.DIALOG_IMAGE,animationView);
                utils.viewVisibilityController(mDialogCancelButton,utils.DIALOG_CLOSE_VISIBILITY);
                utils.viewVisibilityController(mDialogOpenlinkButton,utils.DIALOG_OPEN_VISIBILITY);
                utils.openExternalLink(mDialogOpenlinkButton,utils.DIALOG_LINK,MainActivity.this);
                mDialogText.setText(utils.DIALOG_TEXT);
                // The click listener is replaced on each change; it dismisses this local dialog,
                // not the field.
                mDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
    private void StartDialog() {
        // Stored in the field so the toolbar callback can check whether it is already showing
        // before opening another.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.startdialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        LottieAnimationView animationView = dialog.findViewById(R.id.startdialogloader);
        ImageView mDialogImage = dialog.findViewById(R.id.mCustomDialogImage);
        TextView mDialogText = dialog.findViewById(R.id.mCustomDialogText);
        Button mDialogCancelButton = dialog.findViewById(R.id.mCustomDialogCancelButton);
        Button mDialogOpenlinkButton = dialog.findViewById(R.id.mCustomDialogOpenLinkButton);

        // INVISIBLE keeps the buttons' space in the layout while they are hidden; the callbacks
        // below run only on a successful fetch, so after a failed fetch its button stays hidden.
        mDialogOpenlinkButton.setVisibility(View.INVISIBLE);
        mDialogCancelButton.setVisibility(View.INVISIBLE);

        databaseReference = firebaseDatabase.getReference("CustomDialog");
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Two separate fetches each set one button, and the two success callbacks may complete in
        // either order.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener(b -> {
                    isDialogCancelButtonEnabled = mFirebaseRemoteConfig.getBoolean("DialogCancelButtonController");
                    if (isDialogCancelButtonEnabled) {
                        mDialogCancelButton.setVisibility(View.VISIBLE);
                    } else {
                        mDialogCancelButton.setVisibility(View.INVISIBLE);
                    }

                });
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener(b -> {
                    isDialogLinkButtonEnabled = mFirebaseRemoteConfig.getBoolean("DialogOpenButtonController");
                    if (isDialogLinkButtonEnabled) {
                        mDialogOpenlinkButton.setVisibility(View.VISIBLE);
                    } else {
                        mDialogOpenlinkButton.setVisibility(View.INVISIBLE);
                    }

                });



        // Each call of StartDialog attaches one more CustomDialog listener and adds it to
        // listeners, so each dialog opened keeps its own listener until onDestroy.
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The whole CustomDialog node is mapped into one model and replaced on every
                // change. Without the node the model is empty: no image, text or link.
                dialogModelClass = snapshot.getValue(CustomDialogModelClass.class);
                if (dialogModelClass == null) {
                    dialogModelClass = new CustomDialogModelClass();
                }
                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loader is hidden only when the image loads; after a failed load it
                        // keeps showing.
                        animationView.setVisibility(View.GONE);

                        return false;
                    }
                };
                Glide.with(getApplicationContext()).load(dialogModelClass.getImageLink()).listener(requestListener).into(mDialogImage);
                mDialogText.setText(dialogModelClass.getDialogText());

                mDialogOpenlinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The link is read at click time, so it follows the latest
                            // CustomDialog data. If there is no link or no app can open it, the
                            // error is only logged and the dialog stays open.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dialogModelClass.getButtonLink()));
                            startActivity(i);
                        } catch (ActivityNotFoundException | NullPointerException ex) {
                            ex.printStackTrace();

                        }

                    }
                });
                mDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                isDialogDataLoaded=true;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }), databaseReference);


    }

    @Override
    protected void onDestroy() {
        // Removal is requested before the superclass tears the activity down.
        utils.removeListeners(listeners);
        super.onDestroy();
    }


}
