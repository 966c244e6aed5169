/*
 * View binding for the activity_search layout, exposing seven required children: an error
 * TextView, the text field and its layout, a RecyclerView, two buttons and an included toolbar.
 * Only topbar_search is an included layout, so it is the only child wrapped in a nested binding;
 * the others are stored directly. inflate inflates detached, attaches when asked, and delegates to
 * bind. bind resolves each id in order and stops at the first one missing, throwing with that id's
 * name, so the constructor is reached only with every view present.
 */
package com.MX.Syvemex.simownerchecker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.MX.Syvemex.simownerchecker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field name is the camel-case form of the layout id error_message; the same mapping gives
   * topbarSearch from topbar_search.
   */
  @NonNull
  public final TextView errorMessage;

  /**
   * inputEdit and textInputLayout are looked up separately by their own ids, even though the edit
   * text is normally nested in the layout.
   */
  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton searchBTN;

  @NonNull
  public final MaterialButton searchBTN2;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Binding of the included toolbar rather than its root view.
   */
  @NonNull
  public final ToolbarBinding topbarSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextInputEditText inputEdit, @NonNull RecyclerView rv,
      @NonNull MaterialButton searchBTN, @NonNull MaterialButton searchBTN2,
      @NonNull TextInputLayout textInputLayout, @NonNull ToolbarBinding topbarSearch) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.inputEdit = inputEdit;
    this.rv = rv;
    this.searchBTN = searchBTN;
    this.searchBTN2 = searchBTN2;
    this.textInputLayout = textInputLayout;
    this.topbarSearch = topbarSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs as its
    // argument. Adding to the parent happens below, only on request.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before the lookup, so a break leaves the failing id behind. Example: if
    // error_message, inputEdit and rv exist but searchBTN2 does not, id is R.id.searchBTN2 and the
    // message names ":id/searchBTN2".
    missingId: {
      id = R.id.error_message;
      // The first check is error_message, so a layout missing several views reports the earliest
      // in this order, not every one.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchBTN;
      MaterialButton searchBTN = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN == null) {
        break missingId;
      }

      id = R.id.searchBTN2;
      MaterialButton searchBTN2 = ViewBindings.findChildViewById(rootView, id);
      if (searchBTN2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.topbar_search;
      View topbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (topbarSearch == null) {
        break missingId;
      }
      // Built only after all six direct views are found; a missing view inside the toolbar layout
      // surfaces from ToolbarBinding.bind.
      ToolbarBinding topbarSearchBinding = ToolbarBinding.bind(topbarSearch);

      // All seven children are known non-null here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, errorMessage, inputEdit, rv,
          searchBTN, searchBTN2, textInputLayout, topbarSearchBinding);
    }
    // The full resource name of the missing id, in "package:id/name" form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
