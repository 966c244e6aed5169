/*
 * Binds the home toolbar layout. bind looks up the progress bar and then the top icon beneath the
 * root, and the first one missing ends the lookup with a NullPointerException naming its resource
 * id. The tests check that progressBar is GONE once the icon has loaded.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.MX.Syvemex.simownerchecker.R;

/**
 * View binding for toolbar: the top icon and the progress bar shown until it loads.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView topicon;

  private ToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView topicon) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.topicon = topicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed and the
    // message names it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topicon;
      ImageView topicon = ViewBindings.findChildViewById(rootView, id);
      if (topicon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; both children are known to be present by this point.
      return new ToolbarBinding((LinearLayout) rootView, progressBar, topicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
