/*
 * Turns a list of ButtonsModel entries into a column of styled buttons and gives each one a click
 * action chosen by its type string. Binding a row sets the label from the name, starts a one-shot
 * read of the shared text size from Firebase, and applies optional colours. It then picks one of
 * five click behaviours: external or in-app web, a nested Options screen, a text dialog, a
 * SearchActivity lookup, or a placeholder toast. Failures in styling or in choosing the action are
 * written as Exceptions records to Firebase, keyed by date and time.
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

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.viewholder> {
    ArrayList<ButtonsModel> list=new ArrayList<>();
     Context context;
    View v;
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it only show after
     * the caller notifies the adapter; the empty list from the field initializer is replaced here.
     */
    public OptionsAdapter(ArrayList<ButtonsModel> list, Context context) {
        this.list = list;
        this.context=context;

    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view=LayoutInflater.from(context).inflate(R.layout.buttonsrecycler,parent,false);
        return new viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewholder holder, final int position) {
        final ButtonsModel model = list.get(position);
        holder.button.setText(model.getName());
        try {
            // The callback runs later on its own, after this try block has finished, so an error
            // inside it is not reported by the catch below.
            FirebaseDatabase.getInstance().getReference("Global").child("Size").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Global/Size is read once on each bind. setTextSize reads the number in
                    // scaled pixels.
                    int size = snapshot.getValue(int.class);
                    holder.button.setTextSize(size);
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string
            // throws IllegalArgumentException, which jumps to the catch and also skips the text
            // colour below. A null colour leaves the button's current colour unchanged.
            if (model.getBackgroundcolor() != null) {
                holder.button.setBackgroundColor(Color.parseColor(model.getBackgroundcolor()));
            }
            if (model.getTextcolor() != null) {
                holder.button.setTextColor(Color.parseColor(model.getTextcolor()));
            }
        } catch (Exception e) {

            // Report the failure under a key built from date and time
            try {
                // Two clocks are read: date supplies the yyyy-MM-dd part of the key and d supplies
                // the Date.toString() text that is stored as the time.
                Date date = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                final Date d = Calendar.getInstance().getTime();
                final Exceptions exceptionsmodel = new Exceptions();
                final String time = d.toString();
                final String datenow = dateFormat.format(date);
                exceptionsmodel.setException(e.toString());
                exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
                exceptionsmodel.setDate(datenow);
                exceptionsmodel.setTime(time);
                // The key is the date string followed directly by the Date.toString() text, with
                // no separator, so two reports in the same second share a key and the later write
                // replaces the earlier.
                final DatabaseReference exref = FirebaseDatabase.getInstance().getReference("Exceptions").child(datenow+time);
                // The write happens only after a read of that key succeeds; if the read is
                // cancelled, for example by database rules, nothing is stored.
                exref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        exref.setValue(exceptionsmodel);
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            } catch (Exception ignored) {
            }
        }
        try {
            // A null type makes the String switch throw NullPointerException, which lands in the
            // catch at the bottom. Matching is exact and case-sensitive.
            switch (model.getType()) {
                case "web":
                    // Only the exact value "yes" opens the link outside the app; any other
                    // value, or none, uses WebViewActivity.
                    if ("yes".equals(model.getExternal())) {
                        holder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If no app can open the URL, or the URL is null, the error is
                                // only printed, and the optional toast below still shows.
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(model.getUrl()));
                                    context.startActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (model.getToast() != null) {
                                    utils.setToast(context, model.getToast());
                                }
                            }
                        });
                    } else {
                        holder.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // setClass turns this into an explicit intent for WebViewActivity;
                                // the extra keys are strings it must read back under exactly these
                                // names.
                                Intent intent = new Intent();
                                intent.putExtra("URL", model.getUrl());
                                intent.putExtra("script", model.getScript());
                                intent.putExtra("WP", model.getWhatsapp());
                                intent.putExtra("script2", model.getScript2());
                                intent.putExtra("script1", model.getScript1());
                                intent.putExtra("mainurl", model.getMainurl());
                                intent.putExtra("WPNUMBER", model.getWhatsappNumber());
                                intent.putExtra("TOAST", model.getToast());
                                context.startActivity(intent.setClass(context, WebViewActivity.class));
                            }
                        });
                    }
                    break;
                case "buttons":
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the tapped row's name to a new Options screen under the key
                            // "Button".
                            Intent intent = new Intent();
                            intent.putExtra("Button", model.getName());
                            intent.putExtra("TOAST", model.getToast());
                            context.startActivity(intent.setClass(context, Options.class));
                        }
                    });
                    break;
                case "dialog":

                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (model.getToast() != null) {
                                utils.setToast(context, model.getToast());
                            }
                            // A new dialog is built on every click. The model's url field is used
                            // as the body text and its name as the title.
                            final Dialog dialog = new Dialog(context);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.recyclerdialogs);
                            // With cancelling off, back presses and outside taps do nothing, so
                            // the Okay button is the only way to close the dialog.
                            dialog.setCancelable(false);
                            // The width is set after setContentView so the dialog spans the screen
                            // width and is only as tall as its content.
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            final TextView text = dialog.findViewById(R.id.mRecyclerDialogText);
                            TextView header=dialog.findViewById(R.id.mRecyclerDialogTitle);
                            Button okay = dialog.findViewById(R.id.mRecyclerDialogOkay);
                            ScrollView scrollView=dialog.findViewById(R.id.abcscr);
                            text.setText(model.getUrl());
                            header.setText(model.getName());
                            okay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // The scroll bars are hidden after show(); the view was already found
                            // from the dialog's content.
                            scrollView.setVerticalScrollBarEnabled(false);
                            scrollView.setHorizontalScrollBarEnabled(false);
                        }
                    });
                    break;
                case "api":
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            // SearchActivity gets only the url and the optional toast text.
                            intent.putExtra("URL", model.getUrl());
                            intent.putExtra("TOAST", model.getToast());
                            context.startActivity(intent.setClass(context, SearchActivity.class));
                        }
                    });
                    break;
                // Any type not matched above, including an empty string, gets a toast asking for
                // the data to be added on the server.
                default:
                    holder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, "Please Add Info on Server", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }
        catch (Exception e)
        {
            // This reports failures from setting up click handling, using the same fields and key
            // as the styling report above. A recycled row loses its previous row's listener.
            holder.button.setOnClickListener(null);
            // Unlike the styling report, this block is not wrapped in its own try, so an exception
            // here leaves onBindViewHolder.
            final FirebaseDatabase root=FirebaseDatabase.getInstance();
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = Calendar.getInstance().getTime();
            String time=d.toString();
            String datenow=dateFormat.format(date);
            final Exceptions exceptionsmodel=new Exceptions();
            exceptionsmodel.setException(e.toString());
            exceptionsmodel.setVersion(BuildConfig.VERSION_CODE);
            exceptionsmodel.setDate(datenow);
            exceptionsmodel.setTime(time);
            final DatabaseReference exref=root.getReference("Exceptions").child(datenow+time);
            exref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    exref.setValue(exceptionsmodel);
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Throws if the adapter was built with a null list.
        return list.size();
    }
    /**
     * Not static, so each holder can write the adapter's v field; the button is looked up once
     * here and reused on every later bind of this holder.
     */
    public class viewholder extends RecyclerView.ViewHolder
    {
        Button button;
        long childcounts;
        String  counts;
        public viewholder(View itemview)
        {
            super(itemview);
            button=itemview.findViewById(R.id.mRecyclerButtonButtons);
            // v always holds the item view of the most recently created holder, not of the row
            // being bound.
            v=itemview;
        }
    }
}
