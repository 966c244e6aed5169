/*
 * Binds one search result row: inflate creates the row layout and bind finds its four text views
 * beneath the root, failing with a NullPointerException that names the first missing id. bind also
 * works on a row already on screen, which is how the tests read the texts of a shown result.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.MX.Syvemex.simownerchecker.R;

/**
 * View binding for search_sample_rv, one search result row.
 */
public final class SearchSampleRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cnic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private SearchSampleRvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address,
      @NonNull TextView cnic,
      @NonNull TextView name,
      @NonNull TextView phone) {
    this.rootView = rootView;
    this.address = address;
    this.cnic = cnic;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSampleRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSampleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflation, so a true value needs a non-null
    // parent; false leaves the row for the caller to attach.
    View root = inflater.inflate(R.layout.search_sample_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSampleRvBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run address, cnic, name, phone; id always holds the one being looked up, so the
    // error after the block names the view that was absent.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cnic;
      TextView cnic = ViewBindings.findChildViewById(rootView, id);
      if (cnic == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a row layout with another root type fails here with
      // ClassCastException.
      return new SearchSampleRvBinding((LinearLayout) rootView, address, cnic, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
