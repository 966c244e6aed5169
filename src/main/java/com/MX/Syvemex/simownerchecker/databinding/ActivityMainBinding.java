/*
 * View binding for the activity_main layout: it inflates the layout or wraps an existing one and
 * resolves six required children by id. Three of those children (banner, splashimg, topbar) are
 * included layouts and are wrapped in their own binding classes. bind looks them up in a fixed
 * order and leaves a labeled block at the first one it cannot find. It then throws with that id's
 * resource name, so a binding is only ever built with every field non-null.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.MX.Syvemex.simownerchecker.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerContainerBinding banner;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final SplashBinding splashimg;

  @NonNull
  public final ToolbarBinding topbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerContainerBinding banner, @NonNull RecyclerView mRecyclerView,
      @NonNull NestedScrollView mScrollView, @NonNull ConstraintLayout splash,
      @NonNull SplashBinding splashimg, @NonNull ToolbarBinding topbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.mRecyclerView = mRecyclerView;
    this.mScrollView = mScrollView;
    this.splash = splash;
    this.splashimg = splashimg;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind expects. The view is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after any break it holds the first missing id. Example: if
    // banner and mRecyclerView are found but R.id.mScrollView is not, the break leaves id =
    // R.id.mScrollView and the message ends in "…:id/mScrollView".
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found; its own bind can throw for a
      // missing child before the later ids here are checked.
      BannerContainerBinding bannerBinding = BannerContainerBinding.bind(banner);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.splash;
      ConstraintLayout splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.splashimg;
      View splashimg = ViewBindings.findChildViewById(rootView, id);
      if (splashimg == null) {
        break missingId;
      }
      SplashBinding splashimgBinding = SplashBinding.bind(splashimg);

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      ToolbarBinding topbarBinding = ToolbarBinding.bind(topbar);

      // Reached only when all six lookups succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, bannerBinding, mRecyclerView,
          mScrollView, splash, splashimgBinding, topbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
