/*
 * Binds the splash layout, a single LottieAnimationView with no children, so bind only checks for
 * a null root and casts it; the tests treat the home screen as ready once this view is GONE.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.MX.Syvemex.simownerchecker.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for splash, the loader shown over the home screen until the top icon loads.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private SplashBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new SplashBinding((LottieAnimationView) rootView);
  }
}
