/*
 * View binding for the activity_options layout, giving typed access to five required children: an
 * included banner, a RecyclerView, the NestedScrollView, a Lottie animation view and an included
 * toolbar. inflate always inflates detached and attaches by hand when asked, then hands the root
 * to bind. bind resolves the ids one by one and exits its labeled block at the first missing one.
 * The resulting NullPointerException names that view, so a returned binding never has a null
 * field.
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
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityOptionsBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so activity_options must have a ConstraintLayout
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerContainerBinding banner;

  @NonNull
  public final RecyclerView mRecyclerViewButtons;

  @NonNull
  public final NestedScrollView mScrollViewButtons;

  @NonNull
  public final LottieAnimationView optionprg;

  /**
   * Binding of the included toolbar layout; its inner views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarbuttons;

  private ActivityOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerContainerBinding banner, @NonNull RecyclerView mRecyclerViewButtons,
      @NonNull NestedScrollView mScrollViewButtons, @NonNull LottieAnimationView optionprg,
      @NonNull ToolbarBinding toolbarbuttons) {
    this.rootView = rootView;
    this.banner = banner;
    this.mRecyclerViewButtons = mRecyclerViewButtons;
    this.mScrollViewButtons = mScrollViewButtons;
    this.optionprg = optionprg;
    this.toolbarbuttons = toolbarbuttons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself for bind. Attaching,
    // if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is updated before every lookup, a break carries the failing id out of the block.
    // Example: with banner, mRecyclerViewButtons and mScrollViewButtons present but optionprg
    // absent, id = R.id.optionprg when the exception is built.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // BannerContainerBinding.bind runs before the remaining ids are checked, so a fault inside
      // the banner layout is reported first.
      BannerContainerBinding bannerBinding = BannerContainerBinding.bind(banner);

      id = R.id.mRecyclerViewButtons;
      RecyclerView mRecyclerViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewButtons == null) {
        break missingId;
      }

      id = R.id.mScrollViewButtons;
      NestedScrollView mScrollViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (mScrollViewButtons == null) {
        break missingId;
      }

      id = R.id.optionprg;
      // The lookup is typed by the assignment target; a view with this id of another class would
      // fail the cast rather than return null.
      LottieAnimationView optionprg = ViewBindings.findChildViewById(rootView, id);
      if (optionprg == null) {
        break missingId;
      }

      id = R.id.toolbarbuttons;
      View toolbarbuttons = ViewBindings.findChildViewById(rootView, id);
      if (toolbarbuttons == null) {
        break missingId;
      }
      ToolbarBinding toolbarbuttonsBinding = ToolbarBinding.bind(toolbarbuttons);

      // Only reached once all five children are resolved.
      return new ActivityOptionsBinding((ConstraintLayout) rootView, bannerBinding,
          mRecyclerViewButtons, mScrollViewButtons, optionprg, toolbarbuttonsBinding);
    }
    // getResourceName gives the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
