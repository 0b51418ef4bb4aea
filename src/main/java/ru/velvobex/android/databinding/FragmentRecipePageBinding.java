/*
 * Binds the views of the recipe page layout to typed fields, so callers reach each one without
 * repeating lookups. Callers normally enter through inflate, which inflates
 * R.layout.fragment_recipe_page and hands the root to bind. bind can also be called on a root that
 * is already inflated. bind looks up the 41 required IDs in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. If every view is found, bind
 * passes them all to the private constructor. Every field is final and is set once by that
 * constructor.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import ru.velvobex.android.R;

/**
 * Holds references to the live views of one inflated hierarchy, not copies, so changes made
 * through a field show on screen. An instance can only come from bind or the inflate overloads,
 * because the constructor is private.
 */
public final class FragmentRecipePageBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout only after every lookup has succeeded, so a root of another type that still
   * contains every ID fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRecipeActions;

  /**
   * A ConstraintLayout Guideline is a helper that other views constrain against. It is still a
   * required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final TextView icRecipeComments;

  @NonNull
  public final ImageView icRecipeFavorite;

  @NonNull
  public final ImageView icRecipeShare;

  @NonNull
  public final TextView prigotovlenie;

  @NonNull
  public final TextView recipeAuthor;

  @NonNull
  public final TextView recipeAuthorBottom;

  @NonNull
  public final TextView recipeAuthorDescription;

  @NonNull
  public final ImageView recipeAuthorImage;

  @NonNull
  public final ImageView recipeCover;

  @NonNull
  public final TextView recipeCoverText;

  @NonNull
  public final TextView recipeDescription;

  @NonNull
  public final TextView recipeDoYouLike;

  @NonNull
  public final TextView recipeRatingMinus;

  @NonNull
  public final TextView recipeRatingMinusBottom;

  @NonNull
  public final TextView recipeRatingPlus;

  @NonNull
  public final TextView recipeRatingPlusBottom;

  @NonNull
  public final View recipeSep;

  @NonNull
  public final View recipeSep1;

  @NonNull
  public final TextView recipeShareOpinion;

  @NonNull
  public final View recipeSpaceSep;

  @NonNull
  public final TextView recipeTag2;

  @NonNull
  public final TextView recipeTags;

  @NonNull
  public final TextView recipeTags1;

  @NonNull
  public final TextView recipeTags3;

  @NonNull
  public final TextView recipeTags4;

  @NonNull
  public final TextView recipeTitle;

  @NonNull
  public final TextView recipeTotalTime;

  @NonNull
  public final TextView recipeWorkers;

  /**
   * Unlike the other fields, this is not the view found under R.id.recipes_shimmer but the object
   * that LayoutRecipePageShimmerBinding.bind builds from it. Callers go through that nested
   * binding to reach what lies inside it.
   */
  @NonNull
  public final LayoutRecipePageShimmerBinding recipesShimmer;

  @NonNull
  public final RecyclerView recyclerInstructions;

  @NonNull
  public final RecyclerView recyclerMainTime;

  @NonNull
  public final RecyclerView recyclerSimilar;

  @NonNull
  public final SwipyRefreshLayout refresher;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextView similarTitle;

  @NonNull
  public final View space;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references. Like the
   * Guideline, it must exist for bind to succeed.
   */
  @NonNull
  public final Barrier tagsBarrier;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Only bind calls this, after every lookup has returned non-null. The parameter order must match
   * the argument order in bind's return statement. Many parameters share the type TextView, so a
   * swap would still compile yet wire the wrong view to a field.
   */
  private FragmentRecipePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRecipeActions, @NonNull Guideline guidelineV50,
      @NonNull TextView icRecipeComments, @NonNull ImageView icRecipeFavorite,
      @NonNull ImageView icRecipeShare, @NonNull TextView prigotovlenie,
      @NonNull TextView recipeAuthor, @NonNull TextView recipeAuthorBottom,
      @NonNull TextView recipeAuthorDescription, @NonNull ImageView recipeAuthorImage,
      @NonNull ImageView recipeCover, @NonNull TextView recipeCoverText,
      @NonNull TextView recipeDescription, @NonNull TextView recipeDoYouLike,
      @NonNull TextView recipeRatingMinus, @NonNull TextView recipeRatingMinusBottom,
      @NonNull TextView recipeRatingPlus, @NonNull TextView recipeRatingPlusBottom,
      @NonNull View recipeSep, @NonNull View recipeSep1, @NonNull TextView recipeShareOpinion,
      @NonNull View recipeSpaceSep, @NonNull TextView recipeTag2, @NonNull TextView recipeTags,
      @NonNull TextView recipeTags1, @NonNull TextView recipeTags3, @NonNull TextView recipeTags4,
      @NonNull TextView recipeTitle, @NonNull TextView recipeTotalTime,
      @NonNull TextView recipeWorkers, @NonNull LayoutRecipePageShimmerBinding recipesShimmer,
      @NonNull RecyclerView recyclerInstructions, @NonNull RecyclerView recyclerMainTime,
      @NonNull RecyclerView recyclerSimilar, @NonNull SwipyRefreshLayout refresher,
      @NonNull NestedScrollView scrollRoot, @NonNull TextView similarTitle, @NonNull View space,
      @NonNull Barrier tagsBarrier, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.bottomRecipeActions = bottomRecipeActions;
    this.guidelineV50 = guidelineV50;
    this.icRecipeComments = icRecipeComments;
    this.icRecipeFavorite = icRecipeFavorite;
    this.icRecipeShare = icRecipeShare;
    this.prigotovlenie = prigotovlenie;
    this.recipeAuthor = recipeAuthor;
    this.recipeAuthorBottom = recipeAuthorBottom;
    this.recipeAuthorDescription = recipeAuthorDescription;
    this.recipeAuthorImage = recipeAuthorImage;
    this.recipeCover = recipeCover;
    this.recipeCoverText = recipeCoverText;
    this.recipeDescription = recipeDescription;
    this.recipeDoYouLike = recipeDoYouLike;
    this.recipeRatingMinus = recipeRatingMinus;
    this.recipeRatingMinusBottom = recipeRatingMinusBottom;
    this.recipeRatingPlus = recipeRatingPlus;
    this.recipeRatingPlusBottom = recipeRatingPlusBottom;
    this.recipeSep = recipeSep;
    this.recipeSep1 = recipeSep1;
    this.recipeShareOpinion = recipeShareOpinion;
    this.recipeSpaceSep = recipeSpaceSep;
    this.recipeTag2 = recipeTag2;
    this.recipeTags = recipeTags;
    this.recipeTags1 = recipeTags1;
    this.recipeTags3 = recipeTags3;
    this.recipeTags4 = recipeTags4;
    this.recipeTitle = recipeTitle;
    this.recipeTotalTime = recipeTotalTime;
    this.recipeWorkers = recipeWorkers;
    this.recipesShimmer = recipesShimmer;
    this.recyclerInstructions = recyclerInstructions;
    this.recyclerMainTime = recyclerMainTime;
    this.recyclerSimilar = recyclerSimilar;
    this.refresher = refresher;
    this.scrollRoot = scrollRoot;
    this.similarTitle = similarTitle;
    this.space = space;
    this.tagsBarrier = tagsBarrier;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Returns the root handed to bind, typed as ConstraintLayout instead of the plain View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no LayoutParams for the root from a
   * container, and the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentRecipePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from parent's type, while attachment is left to the code below. parent may be null here, as
    // it is when the one-argument overload calls in.
    View root = inflater.inflate(R.layout.fragment_recipe_page, parent, false);
    // addView is called on parent without a null check, so a caller that asks for attachment must
    // supply a non-null parent. With the one-argument overload, attachToParent is false and this
    // step is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a required view is missing, the root is already inside
    // parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Accepts any root that is already inflated, not only one made by inflate. rootView must be a
   * ConstraintLayout and must contain views for all 41 IDs looked up below.
   */
  @NonNull
  public static FragmentRecipePageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // A labelled block lets every failed lookup share the single throw after it. The views
    // declared inside are local to the block, so none of them can be used past it unless all were
    // found.
    missingId: {
      id = R.id.bottom_recipe_actions;
      // findChildViewById returns null when no view carries the ID. Its generic result is assigned
      // to the declared type, so a view of a different class fails here with ClassCastException
      // instead of taking the break path.
      ConstraintLayout bottomRecipeActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecipeActions == null) {
        break missingId;
      }

      id = R.id.guideline_v_50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.ic_recipe_comments;
      TextView icRecipeComments = ViewBindings.findChildViewById(rootView, id);
      if (icRecipeComments == null) {
        break missingId;
      }

      id = R.id.ic_recipe_favorite;
      ImageView icRecipeFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icRecipeFavorite == null) {
        break missingId;
      }

      id = R.id.ic_recipe_share;
      ImageView icRecipeShare = ViewBindings.findChildViewById(rootView, id);
      if (icRecipeShare == null) {
        break missingId;
      }

      id = R.id.prigotovlenie;
      TextView prigotovlenie = ViewBindings.findChildViewById(rootView, id);
      if (prigotovlenie == null) {
        break missingId;
      }

      id = R.id.recipe_author;
      TextView recipeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthor == null) {
        break missingId;
      }

      id = R.id.recipe_author_bottom;
      TextView recipeAuthorBottom = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthorBottom == null) {
        break missingId;
      }

      id = R.id.recipe_author_description;
      TextView recipeAuthorDescription = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthorDescription == null) {
        break missingId;
      }

      id = R.id.recipe_author_image;
      ImageView recipeAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthorImage == null) {
        break missingId;
      }

      id = R.id.recipe_cover;
      ImageView recipeCover = ViewBindings.findChildViewById(rootView, id);
      if (recipeCover == null) {
        break missingId;
      }

      id = R.id.recipe_cover_text;
      TextView recipeCoverText = ViewBindings.findChildViewById(rootView, id);
      if (recipeCoverText == null) {
        break missingId;
      }

      id = R.id.recipe_description;
      TextView recipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescription == null) {
        break missingId;
      }

      id = R.id.recipe_do_you_like;
      TextView recipeDoYouLike = ViewBindings.findChildViewById(rootView, id);
      if (recipeDoYouLike == null) {
        break missingId;
      }

      id = R.id.recipe_rating_minus;
      TextView recipeRatingMinus = ViewBindings.findChildViewById(rootView, id);
      if (recipeRatingMinus == null) {
        break missingId;
      }

      id = R.id.recipe_rating_minus_bottom;
      TextView recipeRatingMinusBottom = ViewBindings.findChildViewById(rootView, id);
      if (recipeRatingMinusBottom == null) {
        break missingId;
      }

      id = R.id.recipe_rating_plus;
      TextView recipeRatingPlus = ViewBindings.findChildViewById(rootView, id);
      if (recipeRatingPlus == null) {
        break missingId;
      }

      id = R.id.recipe_rating_plus_bottom;
      TextView recipeRatingPlusBottom = ViewBindings.findChildViewById(rootView, id);
      if (recipeRatingPlusBottom == null) {
        break missingId;
      }

      id = R.id.recipe_sep;
      View recipeSep = ViewBindings.findChildViewById(rootView, id);
      if (recipeSep == null) {
        break missingId;
      }

      id = R.id.recipe_sep_1;
      View recipeSep1 = ViewBindings.findChildViewById(rootView, id);
      if (recipeSep1 == null) {
        break missingId;
      }

      id = R.id.recipe_share_opinion;
      TextView recipeShareOpinion = ViewBindings.findChildViewById(rootView, id);
      if (recipeShareOpinion == null) {
        break missingId;
      }

      id = R.id.recipe_space_sep;
      View recipeSpaceSep = ViewBindings.findChildViewById(rootView, id);
      if (recipeSpaceSep == null) {
        break missingId;
      }

      id = R.id.recipe_tag_2;
      TextView recipeTag2 = ViewBindings.findChildViewById(rootView, id);
      if (recipeTag2 == null) {
        break missingId;
      }

      id = R.id.recipe_tags;
      TextView recipeTags = ViewBindings.findChildViewById(rootView, id);
      if (recipeTags == null) {
        break missingId;
      }

      id = R.id.recipe_tags_1;
      TextView recipeTags1 = ViewBindings.findChildViewById(rootView, id);
      if (recipeTags1 == null) {
        break missingId;
      }

      id = R.id.recipe_tags_3;
      TextView recipeTags3 = ViewBindings.findChildViewById(rootView, id);
      if (recipeTags3 == null) {
        break missingId;
      }

      id = R.id.recipe_tags_4;
      TextView recipeTags4 = ViewBindings.findChildViewById(rootView, id);
      if (recipeTags4 == null) {
        break missingId;
      }

      id = R.id.recipe_title;
      TextView recipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitle == null) {
        break missingId;
      }

      id = R.id.recipe_total_time;
      TextView recipeTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (recipeTotalTime == null) {
        break missingId;
      }

      id = R.id.recipe_workers;
      TextView recipeWorkers = ViewBindings.findChildViewById(rootView, id);
      if (recipeWorkers == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed to another binding class rather than stored
      // directly. The null check still comes first, so a missing shimmer is reported by name like
      // every other view.
      id = R.id.recipes_shimmer;
      View recipesShimmer = ViewBindings.findChildViewById(rootView, id);
      if (recipesShimmer == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence, and the lookups after it only run
      // once it has returned.
      LayoutRecipePageShimmerBinding binding_recipesShimmer = LayoutRecipePageShimmerBinding.bind(recipesShimmer);

      id = R.id.recycler_instructions;
      RecyclerView recyclerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInstructions == null) {
        break missingId;
      }

      id = R.id.recycler_main_time;
      RecyclerView recyclerMainTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMainTime == null) {
        break missingId;
      }

      id = R.id.recycler_similar;
      RecyclerView recyclerSimilar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSimilar == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipyRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.similar_title;
      TextView similarTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarTitle == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tags_barrier;
      Barrier tagsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagsBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The cast of rootView is the one step here that
      // can still fail, throwing ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentRecipePageBinding((ConstraintLayout) rootView, bottomRecipeActions,
          guidelineV50, icRecipeComments, icRecipeFavorite, icRecipeShare, prigotovlenie,
          recipeAuthor, recipeAuthorBottom, recipeAuthorDescription, recipeAuthorImage,
          recipeCover, recipeCoverText, recipeDescription, recipeDoYouLike, recipeRatingMinus,
          recipeRatingMinusBottom, recipeRatingPlus, recipeRatingPlusBottom, recipeSep, recipeSep1,
          recipeShareOpinion, recipeSpaceSep, recipeTag2, recipeTags, recipeTags1, recipeTags3,
          recipeTags4, recipeTitle, recipeTotalTime, recipeWorkers, binding_recipesShimmer,
          recyclerInstructions, recyclerMainTime, recyclerSimilar, refresher, scrollRoot,
          similarTitle, space, tagsBarrier, toolbar, toolbarBack);
    }
    // Reached only through a break, with id naming the first absent view in lookup order. When
    // several views are missing, only that first one is reported. The name has the full form, e.g.
    // "ru.velvobex.android:id/recipe_title".
    String missingId = rootView.getResources().getResourceName(id);
    // This propagates out of bind and therefore out of both inflate overloads. A caller that wants
    // to handle a layout lacking a required view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
