/*
 * Binds R.layout.item_premium: a ConstraintLayout root and ten views beneath it, namely one nested
 * ConstraintLayout, one ImageView, two LinearLayouts and six TextViews. Both inflate overloads end
 * in bind, the sole caller of the private constructor. bind resolves the children in field order
 * and throws at the first one not found. As a result, each public field of a returned binding is
 * non-null, and the root is exposed through getRoot.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemPremiumBinding implements ViewBinding {
  /**
   * rootView and csItem are different objects. rootView is the layout root, while csItem is a
   * separate ConstraintLayout found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csItem;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout layoutSale;

  @NonNull
  public final LinearLayout llInfoSub;

  @NonNull
  public final TextView txtFreeTrial;

  @NonNull
  public final TextView txtInfoSub;

  @NonNull
  public final TextView txtNameSubs;

  @NonNull
  public final TextView txtPricePerWeek;

  @NonNull
  public final TextView txtPriceWeek;

  @NonNull
  public final TextView txtSale;

  /**
   * The constructor is private and does only assignment. The non-null guarantee comes entirely
   * from the lookups in bind.
   */
  private ItemPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csItem,
      @NonNull ImageView imgCheck, @NonNull LinearLayout layoutSale,
      @NonNull LinearLayout llInfoSub, @NonNull TextView txtFreeTrial,
      @NonNull TextView txtInfoSub, @NonNull TextView txtNameSubs,
      @NonNull TextView txtPricePerWeek, @NonNull TextView txtPriceWeek,
      @NonNull TextView txtSale) {
    this.rootView = rootView;
    this.csItem = csItem;
    this.imgCheck = imgCheck;
    this.layoutSale = layoutSale;
    this.llInfoSub = llInfoSub;
    this.txtFreeTrial = txtFreeTrial;
    this.txtInfoSub = txtInfoSub;
    this.txtNameSubs = txtNameSubs;
    this.txtPricePerWeek = txtPricePerWeek;
    this.txtPriceWeek = txtPriceWeek;
    this.txtSale = txtSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from csItem to txtSale. If both imgCheck and txtSale are missing, the message
    // names imgCheck, because it is checked second and the block exits at the first null.
    missingId: {
      id = R.id.csItem;
      // The lookup is typed to ConstraintLayout by the assignment, so a view of a different class
      // under R.id.csItem fails with ClassCastException rather than returning null.
      ConstraintLayout csItem = ViewBindings.findChildViewById(rootView, id);
      if (csItem == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layoutSale;
      LinearLayout layoutSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutSale == null) {
        break missingId;
      }

      id = R.id.llInfoSub;
      LinearLayout llInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSub == null) {
        break missingId;
      }

      id = R.id.txtFreeTrial;
      TextView txtFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrial == null) {
        break missingId;
      }

      id = R.id.txtInfoSub;
      TextView txtInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSub == null) {
        break missingId;
      }

      id = R.id.txtNameSubs;
      TextView txtNameSubs = ViewBindings.findChildViewById(rootView, id);
      if (txtNameSubs == null) {
        break missingId;
      }

      id = R.id.txtPricePerWeek;
      TextView txtPricePerWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerWeek == null) {
        break missingId;
      }

      id = R.id.txtPriceWeek;
      TextView txtPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceWeek == null) {
        break missingId;
      }

      id = R.id.txtSale;
      TextView txtSale = ViewBindings.findChildViewById(rootView, id);
      if (txtSale == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed. A root of another class throws
      // ClassCastException here.
      return new ItemPremiumBinding((ConstraintLayout) rootView, csItem, imgCheck, layoutSale,
          llInfoSub, txtFreeTrial, txtInfoSub, txtNameSubs, txtPricePerWeek, txtPriceWeek, txtSale);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
