/*
 * Shows the list of buttons stored under BUTTONS and then the name passed in the Button intent
 * extra, refreshing it live as that node changes. onCreate first shows a toast when the TOAST
 * extra is present, then builds the list, the top icon through utils.toolbar, and the ads; an
 * exception in any step skips the rest and is written under Exceptions. The listeners attached
 * here are kept with their references and passed to utils for removal in onDestroy.
 */
package com.MX.Syvemex.simownerchecker;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.MX.Syvemex.simownerchecker.databinding.ActivityOptionsBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Options extends AppCompatActivity {

    ActivityOptionsBinding binding;

    DatabaseReference databaseReference;
    /**
     * Backing list shared with the adapter and refilled in place by the BUTTONS listener.
     */
    ArrayList<ButtonsModel> list;
    OptionsAdapter adapter;
    FirebaseDatabase firebaseDatabase =FirebaseDatabase.getInstance();
    String buttonname;
    /** Each listener that stays attached, with its reference, for onDestroy to remove. */
    HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // The toast shows only when the extra is present.
            if(getIntent().getStringExtra("TOAST")!=null) {
                utils.setToast(getApplicationContext(), getIntent().getStringExtra("TOAST"));
            }
            // This must be set before ButtonsRecyclerView runs, because it becomes the child key
            // there.
            buttonname = getIntent().getStringExtra("Button");
            utils.gettingWebCacheSettings();
            getSupportActionBar().hide();
            binding.mScrollViewButtons.setVerticalScrollBarEnabled(false);
            binding.mScrollViewButtons.setHorizontalScrollBarEnabled(false);
            ButtonsRecyclerView();
            // Java evaluates the call before its second argument, so utils.databaseReference is
            // read after utils.toolbar has run and reflects any reference it set.
            listeners.put(utils.toolbar(Options.this,binding.toolbarbuttons.topicon,binding.toolbarbuttons.progressBar), utils.databaseReference);
            adsUtils.LoadingBannerAd(binding.banner.bannerContainer,Options.this);
            adsUtils.LoadingInterstitialAdUnits(Options.this);
        } catch (Exception e) {
            // Same report as on the main screen: the key is the date joined to the Date.toString
            // text with no separator.
            try {
                // time
                Date currentDate = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date time = Calendar.getInstance().getTime();

                // storing Exceptions Data in FireBase
                Exceptions exceptionsmodel = new Exceptions();
                String timenow =time.toString();
                String datenow = format.format(currentDate);
                exceptionsmodel.setException(e.toString());
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(datenow);
                exceptionsmodel.setTime(timenow);
                // This reassigns the field, and the callback below reads the field when it fires
                // rather than a captured copy.
                databaseReference = firebaseDatabase.getReference("Exceptions").child(datenow+timenow);
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        databaseReference.setValue(exceptionsmodel);
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            } catch (Exception exception) {
            }

        }
    }

    private void ButtonsRecyclerView() {
        list = new ArrayList<>();
        adapter = new OptionsAdapter(list, this);
        binding.mRecyclerViewButtons.setAdapter(adapter);
        // The extra is the child key, so each button name shows its own sub-list.
        databaseReference = firebaseDatabase.getReference("BUTTONS").child(buttonname);
        // keepSynced keeps this path cached and up to date locally even while no listener is
        // attached.
        databaseReference.keepSynced(true);
        listeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The progress bar is hidden on the first snapshot, even when the node has no
                // children.
                binding.optionprg.setVisibility(View.GONE);
                // Clearing first makes each snapshot replace the list rather than add to it.
                list.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    ButtonsModel model = dataSnapshot.getValue(ButtonsModel.class);
                    list.add(model);
                }
                adapter.notifyDataSetChanged();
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
