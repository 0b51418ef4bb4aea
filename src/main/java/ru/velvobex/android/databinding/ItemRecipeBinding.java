/*
 * Binds the recipe item layout R.layout.item_recipe. inflate builds the tree, bind finds ten
 * required children by id, and the constructor stores them with the root in final fields. The
 * first seven use the same ids and types as ItemPostCardNewBinding, and three more TextViews sit
 * under the tv_recipe_rating_minus, tv_recipe_rating_plus and tv_recipe_rating_sep ids. Code
 * written against the card binding's fields carries over by name, but the two classes share no
 * type beyond ViewBinding.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class ItemRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icPostFavorite;

  @NonNull
  public final ImageView postCategory;

  @NonNull
  public final FrameLayout postCategoryContainer;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postItemTitle;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDateOrTime;

  /**
   * The rating is spread over three separate TextViews, so each part is set on its own view; bind
   * requires all three.
   */
  @NonNull
  public final TextView tvRecipeRatingMinus;

  @NonNull
  public final TextView tvRecipeRatingPlus;

  @NonNull
  public final TextView tvRecipeRatingSep;

  /**
   * Called only from bind, once all ten children have been found.
   */
  private ItemRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPostFavorite,
      @NonNull ImageView postCategory, @NonNull FrameLayout postCategoryContainer,
      @NonNull ImageView postImage, @NonNull TextView postItemTitle, @NonNull TextView tvComments,
      @NonNull TextView tvDateOrTime, @NonNull TextView tvRecipeRatingMinus,
      @NonNull TextView tvRecipeRatingPlus, @NonNull TextView tvRecipeRatingSep) {
    this.rootView = rootView;
    this.icPostFavorite = icPostFavorite;
    this.postCategory = postCategory;
    this.postCategoryContainer = postCategoryContainer;
    this.postImage = postImage;
    this.postItemTitle = postItemTitle;
    this.tvComments = tvComments;
    this.tvDateOrTime = tvDateOrTime;
    this.tvRecipeRatingMinus = tvRecipeRatingMinus;
    this.tvRecipeRatingPlus = tvRecipeRatingPlus;
    this.tvRecipeRatingSep = tvRecipeRatingSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a full binding or throws; it never returns null or a partial binding.
   */
  @NonNull
  public static ItemRecipeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each lookup sets id first, so leaving the block by break keeps the id of the first missing
    // view; lookups run in field order, so an earlier gap hides later ones.
    missingId: {
      id = R.id.ic_post_favorite;
      ImageView icPostFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icPostFavorite == null) {
        break missingId;
      }

      id = R.id.post_category;
      ImageView postCategory = ViewBindings.findChildViewById(rootView, id);
      if (postCategory == null) {
        break missingId;
      }

      id = R.id.post_category_container;
      FrameLayout postCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (postCategoryContainer == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_item_title;
      TextView postItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (postItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_date_or_time;
      TextView tvDateOrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrTime == null) {
        break missingId;
      }

      // The rating views are checked last, so a layout missing both post_image and
      // tv_recipe_rating_plus reports post_image.
      id = R.id.tv_recipe_rating_minus;
      TextView tvRecipeRatingMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeRatingMinus == null) {
        break missingId;
      }

      id = R.id.tv_recipe_rating_plus;
      TextView tvRecipeRatingPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeRatingPlus == null) {
        break missingId;
      }

      id = R.id.tv_recipe_rating_sep;
      TextView tvRecipeRatingSep = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeRatingSep == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, even after all lookups succeeded.
      return new ItemRecipeBinding((ConstraintLayout) rootView, icPostFavorite, postCategory,
          postCategoryContainer, postImage, postItemTitle, tvComments, tvDateOrTime,
          tvRecipeRatingMinus, tvRecipeRatingPlus, tvRecipeRatingSep);
    }
    // Reached only via break; getResourceName turns the numeric id into a readable name, so a
    // missing rating separator gives a message ending in id/tv_recipe_rating_sep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
