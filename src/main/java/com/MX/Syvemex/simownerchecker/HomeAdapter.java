/*
 * Binds each HomeModel to a button row from homerecycler and decides, from the model's type, what
 * tapping that button does. Each bind sets the label, requests the shared text size from the
 * realtime database, applies the optional colours, and then attaches one click listener chosen by
 * type. A failure while styling is written to the Exceptions node together with the build's
 * version code, the date and the time. A tap shows a dialog or a toast, opens a URL in an outside
 * app, or starts Options, SearchActivity or WebViewActivity with string extras copied from the
 * model.
 */
package com.MX.Syvemex.simownerchecker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.viewholder> {
    /**
     * The caller's list itself, not a copy; binding and getItemCount read it directly, so any
     * change to it shows only after this adapter is notified.
     */
    ArrayList<HomeModel> list;
    /**
     * Used to inflate rows, to build dialogs, to show toasts and to start every activity a click
     * opens.
     */
    Context context;
    View v;
    public HomeAdapter(ArrayList<HomeModel> list, Context context) {
        this.list = list;
        this.context = context;


    }

    /**
     * Holds only the row's button, found by R.id.mRecyclerButtonHOME; onBindViewHolder sets all
     * per-item text, colour and click behaviour on it.
     */
    public class viewholder extends RecyclerView.ViewHolder {
        long childcounts;
        Button button;
        String counts;
        public viewholder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.mRecyclerButtonHOME);
            v=itemView;

        }
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.homerecycler, parent, false);
        return new viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        HomeModel model = list.get(position);
        // The label is set before the try, so a row shows its name even when styling fails.
        holder.button.setText(model.getName());
        try {
            // Text size comes from Global/Size in the realtime database, read once on each bind. The
            // node must hold a number, because the callback unboxes it to int and runs later,
            // outside this try.
            FirebaseDatabase.getInstance().getReference("Global").child("Size").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                int size=snapshot.getValue(int.class);
                holder.button.setTextSize(size);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
            // Colours are optional. A non-null value must be a string Color.parseColor accepts,
            // such as "#RRGGBB" or a colour name, or it throws and the catch below reports the
            // failure. If the background colour fails to parse, the text colour is not applied
            // either.
            if (model.getBackgroundcolor() != null) {
                holder.button.setBackgroundColor(Color.parseColor(model.getBackgroundcolor()));
            }
            if (model.getTextcolor() != null) {
                holder.button.setTextColor(Color.parseColor(model.getTextcolor()));
            }
        }
        catch (Exception ex)
        {

            // Report the exception to the database
            try {
                // The report key joins the yyyy-MM-dd date directly to Date.toString() of the
                // current time, which has one-second resolution, so reports made within the same
                // second land on the same node.
                Date currentDate = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                Date time = Calendar.getInstance().getTime();

                // The stored text is the exception's toString, which gives its class and message
                // but no stack trace.
                Exceptions exceptionsmodel = new Exceptions();
                String timenow = time.toString();
                String datenow = df.format(currentDate);
                exceptionsmodel.setException(ex.toString());
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(datenow);
                exceptionsmodel.setTime(timenow);
                // The styling try and the dispatch try below are separate, so a styling failure
                // still lets the button get its click listener.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Exceptions").child(datenow + timenow);

                // The model is written from inside the data callback rather than directly, once.
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        databaseReference.setValue(exceptionsmodel);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            catch (Exception ignored)
            {

            }


        }
        // Dispatch on type: "dialog", "buttons", "api", "web", with anything else giving a toast.
        // A null type throws and is swallowed, and the button is left without a listener.
        try{
        switch (model.getType()) {
            // For "dialog", url holds text to display rather than an address: it becomes the
            // dialog body, and the name becomes the title.
            case "dialog":
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(model.getToast()!=null)
                        {
                            utils.setToast(context,model.getToast());
                        }
                        // A new Dialog is built on every tap. The transparent window background
                        // lets the layout's own background show, and the window fills the width
                        // while its height wraps the content.
                        final Dialog mDialog = new Dialog(context);
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.recyclerdialogs);
                        // Because the dialog is not cancelable, neither the back key nor a touch
                        // outside closes it, and the Okay button is the only way out.
                        mDialog.setCancelable(false);
                        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        TextView mtext = mDialog.findViewById(R.id.mRecyclerDialogText);
                        TextView mtitle = mDialog.findViewById(R.id.mRecyclerDialogTitle);
                        Button mButton = mDialog.findViewById(R.id.mRecyclerDialogOkay);
                        ScrollView scrollView=mDialog.findViewById(R.id.abcscr);
                        mtext.setText(model.getUrl());

                        mtitle.setText(model.getName());
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });

                        mDialog.show();
                        // Only the scroll bars are hidden here, and the ScrollView's content can
                        // still be scrolled.
                        scrollView.setVerticalScrollBarEnabled(false);
                        scrollView.setHorizontalScrollBarEnabled(false);
                    }
                });
                break;
            case "buttons":
                // Sends the model's name under "Button" and its toast under "TOAST"; renaming
                // either key breaks the hand-off unless Options reads the new name.
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("TOAST",model.getToast());
                        mIntent.putExtra("Button", model.getName());
                        context.startActivity(mIntent.setClass(context, Options.class));
                    }
                });
                break;
            case "api":
                // Only the toast is passed to SearchActivity, and no other model field is sent.
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.putExtra("TOAST",model.getToast());
                        context.startActivity(intent.setClass(context,SearchActivity.class));
                    }
                });
                break;
            case "web":
                // Only the exact string "yes" opens the URL outside the app. Any other value, or
                // none, opens it in WebViewActivity.
                if ("yes".equals(model.getExternal())) {
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                    // Uri.parse throws on a null url, and startActivity throws
                                    // when no installed app can handle the link. Both are caught
                                    // and only printed, and the toast below is still shown.
                                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()));
                                    context.startActivity(intent);
                                }

                             catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if(model.getToast()!=null)
                            {
                                utils.setToast(context,model.getToast());
                            }
                        }
                    });
                } else {
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each web field goes out under its own key, and a null field is sent
                            // as a null extra rather than being left out; WebViewActivity must
                            // read these exact key names.
                            Intent mintent = new Intent();
                            mintent.putExtra("URL", model.getUrl());
                            mintent.putExtra("script", model.getScript());
                            mintent.putExtra("WP", model.getWhatsapp());
                            mintent.putExtra("script2", model.getScript2());
                            mintent.putExtra("script1", model.getScript1());
                            mintent.putExtra("mainurl", model.getMainurl());
                            mintent.putExtra("WPNUMBER", model.getWhatsappNumber());
                            mintent.putExtra("TOAST",model.getToast());
                            context.startActivity(mintent.setClass(context, WebViewActivity.class));

                        }
                    });
                }

                break;
            default:
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Please Add Info on Server", Toast.LENGTH_SHORT).show();

                    }
                });

        }

        }
        catch (Exception e){
            // Holders are reused, so clearing the listener stops a recycled button from keeping
            // the click action of the item it showed before.
            holder.button.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
