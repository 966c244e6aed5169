/*
 * Shows a list of DetailsModel records as rows inflated from search_sample_rv and fills the CNIC,
 * phone, name and address views through view binding. A long press on the CNIC copies it to the
 * clipboard and shows a confirmation toast. A short tap on the CNIC only shows a hint to hold
 * instead.
 */
package com.MX.Syvemex.simownerchecker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.MX.Syvemex.simownerchecker.databinding.SearchSampleRvBinding;

import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.viewHolder> {
    /**
     * The caller's list itself, not a copy; getItemCount and binding both read it directly.
     */
    ArrayList<DetailsModel> list;
    Context context;

    public DetailsAdapter(ArrayList<DetailsModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.search_sample_rv, parent, false);
        return new viewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        DetailsModel model = list.get(position);
        holder.binding.cnic.setText(model.getCNIC());
        // The "+92" prefix is added only to the displayed text, and the model's mobile value is
        // left unchanged.
        holder.binding.phone.setText("+92" + model.getMobile());
        holder.binding.name.setText(model.getNAME());
        holder.binding.address.setText(model.getADDRESS());

        holder.binding.cnic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new ClipData labelled "cnic" replaces whatever the primary clip held before.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("cnic", model.getCNIC());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "copied to clipboard", Toast.LENGTH_SHORT).show();

                // Returning true consumes the long press, so the short-tap listener below does not
                // also fire when the finger lifts.
                return true;
            }
        });
        holder.binding.cnic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Hold to copy", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        SearchSampleRvBinding binding;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the row that onCreateViewHolder already inflated instead of inflating a new
            // one, so the bound views are the ones the list displays.
            binding= SearchSampleRvBinding.bind(itemView);
        }
    }
}
