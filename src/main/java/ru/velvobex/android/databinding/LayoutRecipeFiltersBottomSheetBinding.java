/*
 * Binds the recipe filters bottom sheet layout. It exposes the sheet's section titles, hint texts,
 * icons, list views, search fields, nested container and constraint barriers as final fields.
 * Inflation goes through either inflate overload into bind. bind looks up all 38 child views by ID
 * in a fixed order and passes them to the private constructor. If any lookup fails, bind stops at
 * that view and throws with its resource name, so a returned binding always has every field set.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and assigned once, so a binding always refers to the views found when bind ran.
 */
public final class LayoutRecipeFiltersBottomSheetBinding implements ViewBinding {
  /**
   * This is the same view object handed to bind, narrowed to ConstraintLayout. getRoot returns it
   * so callers can place the whole sheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier fields are constraint helpers in the layout. They are looked up and checked like
   * visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier addIngredientsBarrier;

  @NonNull
  public final TextView addIngredientsTitle;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView cookingMethodTitle;

  @NonNull
  public final TextView cuisineTitle;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final TextView hintAddIngredients;

  @NonNull
  public final TextView hintAddIngredientsNoResult;

  @NonNull
  public final TextView hintRemoveIngredients;

  @NonNull
  public final TextView hintRemoveIngredientsNoResult;

  @NonNull
  public final TextView hintSearchCuisineNoResult;

  @NonNull
  public final ImageView icAddIngredients;

  @NonNull
  public final ImageView icCookingMethod;

  @NonNull
  public final ImageView icCuisine;

  @NonNull
  public final ImageView icDishes;

  @NonNull
  public final ImageView icMenu;

  @NonNull
  public final ImageView icRemoveIngredients;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final TextView menuTitle;

  /**
   * This is a ConstraintLayout below the root. It and any views inside it are found by bind,
   * because each lookup searches from the root.
   */
  @NonNull
  public final ConstraintLayout pickUpContainer;

  @NonNull
  public final TextView pickUpText;

  /**
   * The list views are only located here. This class sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerAddIngredients;

  @NonNull
  public final RecyclerView recyclerCookingMethod1;

  @NonNull
  public final RecyclerView recyclerCookingMethod2;

  @NonNull
  public final RecyclerView recyclerCuisine;

  @NonNull
  public final RecyclerView recyclerDishes1;

  @NonNull
  public final RecyclerView recyclerDishes2;

  @NonNull
  public final RecyclerView recyclerMenu1;

  @NonNull
  public final RecyclerView recyclerMenu2;

  @NonNull
  public final RecyclerView recyclerRemoveIngredients;

  @NonNull
  public final RecyclerView recyclerTime1;

  @NonNull
  public final Barrier removeIngredientsBarrier;

  @NonNull
  public final TextView removeIngredientsTitle;

  /**
   * The three search inputs are typed as EditText, so the layout must declare editable text fields
   * with these IDs. A plain TextView with the same ID fails the cast in bind.
   */
  @NonNull
  public final EditText searchAddIngredients;

  @NonNull
  public final EditText searchCuisine;

  @NonNull
  public final Barrier searchCuisineBarrier;

  @NonNull
  public final EditText searchRemoveIngredients;

  @NonNull
  public final TextView timeTitle;

  /**
   * Takes the views in the same order bind finds them and stores each one unchanged. It does no
   * checks of its own and relies on bind having already rejected nulls.
   */
  private LayoutRecipeFiltersBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier addIngredientsBarrier, @NonNull TextView addIngredientsTitle,
      @NonNull TextView clearText, @NonNull TextView cookingMethodTitle,
      @NonNull TextView cuisineTitle, @NonNull TextView filtersTitle,
      @NonNull TextView hintAddIngredients, @NonNull TextView hintAddIngredientsNoResult,
      @NonNull TextView hintRemoveIngredients, @NonNull TextView hintRemoveIngredientsNoResult,
      @NonNull TextView hintSearchCuisineNoResult, @NonNull ImageView icAddIngredients,
      @NonNull ImageView icCookingMethod, @NonNull ImageView icCuisine,
      @NonNull ImageView icDishes, @NonNull ImageView icMenu,
      @NonNull ImageView icRemoveIngredients, @NonNull ImageView icTime,
      @NonNull TextView menuTitle, @NonNull ConstraintLayout pickUpContainer,
      @NonNull TextView pickUpText, @NonNull RecyclerView recyclerAddIngredients,
      @NonNull RecyclerView recyclerCookingMethod1, @NonNull RecyclerView recyclerCookingMethod2,
      @NonNull RecyclerView recyclerCuisine, @NonNull RecyclerView recyclerDishes1,
      @NonNull RecyclerView recyclerDishes2, @NonNull RecyclerView recyclerMenu1,
      @NonNull RecyclerView recyclerMenu2, @NonNull RecyclerView recyclerRemoveIngredients,
      @NonNull RecyclerView recyclerTime1, @NonNull Barrier removeIngredientsBarrier,
      @NonNull TextView removeIngredientsTitle, @NonNull EditText searchAddIngredients,
      @NonNull EditText searchCuisine, @NonNull Barrier searchCuisineBarrier,
      @NonNull EditText searchRemoveIngredients, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.addIngredientsBarrier = addIngredientsBarrier;
    this.addIngredientsTitle = addIngredientsTitle;
    this.clearText = clearText;
    this.cookingMethodTitle = cookingMethodTitle;
    this.cuisineTitle = cuisineTitle;
    this.filtersTitle = filtersTitle;
    this.hintAddIngredients = hintAddIngredients;
    this.hintAddIngredientsNoResult = hintAddIngredientsNoResult;
    this.hintRemoveIngredients = hintRemoveIngredients;
    this.hintRemoveIngredientsNoResult = hintRemoveIngredientsNoResult;
    this.hintSearchCuisineNoResult = hintSearchCuisineNoResult;
    this.icAddIngredients = icAddIngredients;
    this.icCookingMethod = icCookingMethod;
    this.icCuisine = icCuisine;
    this.icDishes = icDishes;
    this.icMenu = icMenu;
    this.icRemoveIngredients = icRemoveIngredients;
    this.icTime = icTime;
    this.menuTitle = menuTitle;
    this.pickUpContainer = pickUpContainer;
    this.pickUpText = pickUpText;
    this.recyclerAddIngredients = recyclerAddIngredients;
    this.recyclerCookingMethod1 = recyclerCookingMethod1;
    this.recyclerCookingMethod2 = recyclerCookingMethod2;
    this.recyclerCuisine = recyclerCuisine;
    this.recyclerDishes1 = recyclerDishes1;
    this.recyclerDishes2 = recyclerDishes2;
    this.recyclerMenu1 = recyclerMenu1;
    this.recyclerMenu2 = recyclerMenu2;
    this.recyclerRemoveIngredients = recyclerRemoveIngredients;
    this.recyclerTime1 = recyclerTime1;
    this.removeIngredientsBarrier = removeIngredientsBarrier;
    this.removeIngredientsTitle = removeIngredientsTitle;
    this.searchAddIngredients = searchAddIngredients;
    this.searchCuisine = searchCuisine;
    this.searchCuisineBarrier = searchCuisineBarrier;
    this.searchRemoveIngredients = searchRemoveIngredients;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the parent only supplies layout params.
    // Attaching happens below through addView, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.layout_recipe_filters_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeFiltersBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported after the block.
    int id;
    // A break from any failed check skips the return at the end of the block and falls through to
    // the throw, with id still holding the ID of the view not found. For example, if every view up
    // to the cuisine title is present but the filters title is missing, id is the filters title ID
    // and the message names it.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first one
      // in this sequence is reported.
      id = R.id.add_ingredients_barrier;
      // Assigning the generic lookup result to a Barrier local casts it. A view with this ID but
      // of another type throws ClassCastException instead of breaking out.
      Barrier addIngredientsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientsBarrier == null) {
        break missingId;
      }

      id = R.id.add_ingredients_title;
      TextView addIngredientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientsTitle == null) {
        break missingId;
      }

      // This ID comes from a library's R class, not the app's, so the clear text view in the
      // layout must use that library ID for the lookup to succeed.
      id = com.google.android.material.R.id.clear_text;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.cooking_method_title;
      TextView cookingMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookingMethodTitle == null) {
        break missingId;
      }

      id = R.id.cuisine_title;
      TextView cuisineTitle = ViewBindings.findChildViewById(rootView, id);
      if (cuisineTitle == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      // Each of the five hint TextViews is required. A layout that omits even one no-result hint
      // makes bind throw.
      id = R.id.hint_add_ingredients;
      TextView hintAddIngredients = ViewBindings.findChildViewById(rootView, id);
      if (hintAddIngredients == null) {
        break missingId;
      }

      id = R.id.hint_add_ingredients_no_result;
      TextView hintAddIngredientsNoResult = ViewBindings.findChildViewById(rootView, id);
      if (hintAddIngredientsNoResult == null) {
        break missingId;
      }

      id = R.id.hint_remove_ingredients;
      TextView hintRemoveIngredients = ViewBindings.findChildViewById(rootView, id);
      if (hintRemoveIngredients == null) {
        break missingId;
      }

      id = R.id.hint_remove_ingredients_no_result;
      TextView hintRemoveIngredientsNoResult = ViewBindings.findChildViewById(rootView, id);
      if (hintRemoveIngredientsNoResult == null) {
        break missingId;
      }

      id = R.id.hint_search_cuisine_no_result;
      TextView hintSearchCuisineNoResult = ViewBindings.findChildViewById(rootView, id);
      if (hintSearchCuisineNoResult == null) {
        break missingId;
      }

      // The icon ImageViews are found the same way. A layout that uses another View type under one
      // of these IDs fails the cast.
      id = R.id.ic_add_ingredients;
      ImageView icAddIngredients = ViewBindings.findChildViewById(rootView, id);
      if (icAddIngredients == null) {
        break missingId;
      }

      id = R.id.ic_cooking_method;
      ImageView icCookingMethod = ViewBindings.findChildViewById(rootView, id);
      if (icCookingMethod == null) {
        break missingId;
      }

      id = R.id.ic_cuisine;
      ImageView icCuisine = ViewBindings.findChildViewById(rootView, id);
      if (icCuisine == null) {
        break missingId;
      }

      id = R.id.ic_dishes;
      ImageView icDishes = ViewBindings.findChildViewById(rootView, id);
      if (icDishes == null) {
        break missingId;
      }

      id = R.id.ic_menu;
      ImageView icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.ic_remove_ingredients;
      ImageView icRemoveIngredients = ViewBindings.findChildViewById(rootView, id);
      if (icRemoveIngredients == null) {
        break missingId;
      }

      id = R.id.ic_time;
      ImageView icTime = ViewBindings.findChildViewById(rootView, id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Finding the nested container only confirms that it exists. The lookups that follow still
      // search from the root, not from this container.
      id = R.id.pick_up_container;
      ConstraintLayout pickUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickUpContainer == null) {
        break missingId;
      }

      id = R.id.pick_up_text;
      TextView pickUpText = ViewBindings.findChildViewById(rootView, id);
      if (pickUpText == null) {
        break missingId;
      }

      // The list views come in numbered pairs for cooking method, dishes and menu, but there is
      // only one for time. Each is required and checked separately.
      id = R.id.recycler_add_ingredients;
      RecyclerView recyclerAddIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddIngredients == null) {
        break missingId;
      }

      id = R.id.recycler_cooking_method_1;
      RecyclerView recyclerCookingMethod1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCookingMethod1 == null) {
        break missingId;
      }

      id = R.id.recycler_cooking_method_2;
      RecyclerView recyclerCookingMethod2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCookingMethod2 == null) {
        break missingId;
      }

      id = R.id.recycler_cuisine;
      RecyclerView recyclerCuisine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCuisine == null) {
        break missingId;
      }

      id = R.id.recycler_dishes_1;
      RecyclerView recyclerDishes1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDishes1 == null) {
        break missingId;
      }

      id = R.id.recycler_dishes_2;
      RecyclerView recyclerDishes2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDishes2 == null) {
        break missingId;
      }

      id = R.id.recycler_menu_1;
      RecyclerView recyclerMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu1 == null) {
        break missingId;
      }

      id = R.id.recycler_menu_2;
      RecyclerView recyclerMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu2 == null) {
        break missingId;
      }

      id = R.id.recycler_remove_ingredients;
      RecyclerView recyclerRemoveIngredients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRemoveIngredients == null) {
        break missingId;
      }

      id = R.id.recycler_time_1;
      RecyclerView recyclerTime1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTime1 == null) {
        break missingId;
      }

      id = R.id.remove_ingredients_barrier;
      Barrier removeIngredientsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (removeIngredientsBarrier == null) {
        break missingId;
      }

      id = R.id.remove_ingredients_title;
      TextView removeIngredientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeIngredientsTitle == null) {
        break missingId;
      }

      id = R.id.search_add_ingredients;
      EditText searchAddIngredients = ViewBindings.findChildViewById(rootView, id);
      if (searchAddIngredients == null) {
        break missingId;
      }

      // The search field, its barrier and its no-result hint are related by name only. bind does
      // not link them; it just requires each one to exist.
      id = R.id.search_cuisine;
      EditText searchCuisine = ViewBindings.findChildViewById(rootView, id);
      if (searchCuisine == null) {
        break missingId;
      }

      id = R.id.search_cuisine_barrier;
      Barrier searchCuisineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchCuisineBarrier == null) {
        break missingId;
      }

      id = R.id.search_remove_ingredients;
      EditText searchRemoveIngredients = ViewBindings.findChildViewById(rootView, id);
      if (searchRemoveIngredients == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all 38 views were found.
      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many of them share a
      // type, so swapping two of the same type would still compile but store the wrong views in
      // those fields.
      return new LayoutRecipeFiltersBottomSheetBinding((ConstraintLayout) rootView,
          addIngredientsBarrier, addIngredientsTitle, clearText, cookingMethodTitle, cuisineTitle,
          filtersTitle, hintAddIngredients, hintAddIngredientsNoResult, hintRemoveIngredients,
          hintRemoveIngredientsNoResult, hintSearchCuisineNoResult, icAddIngredients,
          icCookingMethod, icCuisine, icDishes, icMenu, icRemoveIngredients, icTime, menuTitle,
          pickUpContainer, pickUpText, recyclerAddIngredients, recyclerCookingMethod1,
          recyclerCookingMethod2, recyclerCuisine, recyclerDishes1, recyclerDishes2, recyclerMenu1,
          recyclerMenu2, recyclerRemoveIngredients, recyclerTime1, removeIngredientsBarrier,
          removeIngredientsTitle, searchAddIngredients, searchCuisine, searchCuisineBarrier,
          searchRemoveIngredients, timeTitle);
    }
    // getResourceName turns the saved ID into a package:type/entry string for the message. An ID
    // unknown to these resources would make this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Code that binds a layout which may
    // lack one of these views has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
