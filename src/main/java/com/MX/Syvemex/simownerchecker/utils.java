package com.MX.Syvemex.simownerchecker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Static helpers that read app settings from the Realtime Database and apply them to views. All
 * state lives in shared static fields.
 */
public class utils {


public static FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
public static DatabaseReference databaseReference;


public static String ERROR_MESSAGE;

public static String API_1;
public static String API_2;


/**
 * Null until the "App/Web/WebCache" node has been read once.
 */
public static Boolean isCacheEnabled;


public static String DIALOG_IMAGE= null;
public static String DIALOG_TEXT= null;
public static String DIALOG_LINK= null;
public static String DIALOG_VERSION= null;
public static Boolean DIALOG_VISIBILITY= false;
public static Boolean DIALOG_OPEN_VISIBILITY;
public static Boolean DIALOG_CLOSE_VISIBILITY;


public static void setToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();


}


/**
 * Registers a persistent listener, so isCacheEnabled follows every later change of the node as
 * well as the first read.
 */
public static void gettingWebCacheSettings(){

    databaseReference = firebaseDatabase.getReference("App").child("Web").child("WebCache");


    databaseReference.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {


            isCacheEnabled = snapshot.getValue(Boolean.class);
            Log.e("utils", String.valueOf(isCacheEnabled));

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    });

}

/**
 * Until a true value has been read into isCacheEnabled, pages are not cached.
 * LOAD_CACHE_ELSE_NETWORK serves cached pages even when they are stale. LOAD_NO_CACHE always goes
 * to the network.
 */
public static void settingCacheSettings(WebView webView) {
    if (Boolean.TRUE.equals(isCacheEnabled)) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }else{
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

}

/**
 * Shows the image whose URL is stored at "App/topicon" and hides prg once it is drawn. The
 * listener stays registered, so changing the URL reloads the image, until the screen removes the
 * returned listener from databaseReference when it is destroyed.
 */
public static ValueEventListener toolbar(Context context, ImageView toolbarImage, ProgressBar prg){

        databaseReference = firebaseDatabase.getReference("App").child("topicon");


        return databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                String URL = snapshot.getValue(String.class);

                 Glide.with(context)
                        .load(URL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                utils.setToast(context,"Toolbar Image Failed to Load");

                                // Returning false lets Glide carry on with its default failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only a successful load hides the progress bar. After a failure
                                // it stays visible.
                                prg.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(toolbarImage);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                setToast(context, "Database Error");
            }
        });

}

/**
 * Same flow as toolbar, but with a Lottie progress view. A failed load leaves that view visible
 * and reports nothing.
 */
public static void loadImage(Context context, ImageView imageView , String URL, LottieAnimationView prg) {
    Glide.with(context)
        .load(URL)
        .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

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


/**
 * Only true shows the view; false or a missing value hides it. GONE removes the view from the
 * layout, whereas INVISIBLE would keep its space.
 */
public static void viewVisibilityController(View view, Boolean visibility){

    if (Boolean.TRUE.equals(visibility)){
        view.setVisibility(View.VISIBLE);
    }else{
        view.setVisibility(View.GONE);

    }

}



/**
 * Removes each listener that a screen noted with its reference, so that a destroyed screen is no
 * longer called or kept.
 */
public static void removeListeners(Map<ValueEventListener, DatabaseReference> listeners) {
    for (Map.Entry<ValueEventListener, DatabaseReference> each : listeners.entrySet()) {
        each.getValue().removeEventListener(each.getKey());
    }
}



/**
 * Only installs a click listener. The url passed in now is the one opened later. Any exception
 * from startActivity, such as no app able to handle the link, is caught and printed.
 */
public static void openExternalLink(View view, String url, Context context) {


    view.setOnClickListener(v -> {
        try {
            Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(openBrowser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    });


}




/**
 * Reads the whole "StartDialog" node, fills the DIALOG_* fields, sets up the dialog views and
 * shows the dialog. The listener persists, so every change to the node repeats all of this,
 * including dialog.show(), until the screen removes the returned listener from databaseReference
 * when it is destroyed.
 */
public static ValueEventListener startUpDialogDataSetting(ImageView topImage, TextView dialogText, Button closeDialogButton, Button openLinkButton, LottieAnimationView progressBar, Context context, Dialog dialog) {

    databaseReference = firebaseDatabase.getReference("StartDialog");

    return databaseReference.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {

            DIALOG_IMAGE = snapshot.child("DIALOG_IMAGE").getValue(String.class);
            DIALOG_TEXT = snapshot.child("DIALOG_TEXT").getValue(String.class);
            DIALOG_LINK = snapshot.child("DIALOG_LINK").getValue(String.class);
            DIALOG_VERSION = snapshot.child("DIALOG_VERSION").getValue(String.class);
            DIALOG_OPEN_VISIBILITY = snapshot.child("DIALOG_OPEN_VISIBILITY").getValue(Boolean.class);
            DIALOG_CLOSE_VISIBILITY = snapshot.child("DIALOG_CLOSE_VISIBILITY").getValue(Boolean.class);


           utils.setToast(context,"utils dialog var " + DIALOG_VERSION);
           loadImage(context,topImage,DIALOG_IMAGE,progressBar);
           dialogText.setText(DIALOG_TEXT);

            // A missing flag hides its button. The open button opens DIALOG_LINK.
            viewVisibilityController(closeDialogButton, DIALOG_CLOSE_VISIBILITY);
            viewVisibilityController(openLinkButton, DIALOG_OPEN_VISIBILITY);

            openExternalLink(openLinkButton,DIALOG_LINK,context);

            dialog.show();

        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    });



}


}
