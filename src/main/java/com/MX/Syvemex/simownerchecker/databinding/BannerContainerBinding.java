/*
 * Binds the banner layout, whose root is itself the container view. bind does no id lookup and
 * stores that one RelativeLayout as both the root and bannerContainer.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.MX.Syvemex.simownerchecker.R;

/**
 * View binding for banner_container. Its root is the layout that receives the banner ad.
 */
public final class BannerContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  private BannerContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerContainerBinding bind(@NonNull View rootView) {
    // The root is the only view needed, so a null root is the one failure checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a RelativeLayout. Both fields then
    // refer to the same object, so views added to bannerContainer are children of getRoot().
    return new BannerContainerBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
