/*
 * Binds the views of the web screen layout to typed fields. inflate creates the layout and passes
 * its root to bind, which looks up each required id beneath that root in a fixed order and stops
 * at the first one missing. The nested toolbar is bound by ToolbarWebBinding over its own root
 * view. Once built, every field refers to a view inside the one inflated tree.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.MX.Syvemex.simownerchecker.R;

/**
 * View binding for activity_web_view: the web page, its toolbar, progress holder and ad image.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adimage;

  @NonNull
  public final ProgressBar progressholder;

  @NonNull
  public final ToolbarWebBinding toolbarwebview;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adimage,
      @NonNull ProgressBar progressholder,
      @NonNull ToolbarWebBinding toolbarwebview,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adimage = adimage;
    this.progressholder = progressholder;
    this.toolbarwebview = toolbarwebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters and without attaching, then adds the
    // root itself when asked; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves the block with id naming the view
    // that was not found.
    missingId: {
      id = R.id.adimage;
      ImageView adimage = ViewBindings.findChildViewById(rootView, id);
      if (adimage == null) {
        break missingId;
      }

      id = R.id.progressholder;
      ProgressBar progressholder = ViewBindings.findChildViewById(rootView, id);
      if (progressholder == null) {
        break missingId;
      }

      id = R.id.toolbarwebview;
      View toolbarwebview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarwebview == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped in its own binding rather
      // than stored as a plain view.
      ToolbarWebBinding toolbarwebviewBinding = ToolbarWebBinding.bind(toolbarwebview);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView,
          adimage,
          progressholder,
          toolbarwebviewBinding,
          webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
