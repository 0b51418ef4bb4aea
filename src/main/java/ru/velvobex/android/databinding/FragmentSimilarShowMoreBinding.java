/*
 * Binds R.layout.fragment_similar_show_more, whose ConstraintLayout root holds a
 * FragmentContainerView and a toolbar with a title and a back image, to final fields. inflate
 * inflates the layout and calls bind. bind looks up the four IDs in order and builds the binding
 * only if all of them are present. Otherwise it throws a NullPointerException naming the first
 * absent one.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentSimilarShowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found and stored like the other views. Any fragment shown inside it is added by other code,
   * not by this binding.
   */
  @NonNull
  public final FragmentContainerView similarRecipesContainer;

  @NonNull
  public final ImageView similarShowMoreBackButton;

  @NonNull
  public final TextView similarShowMoreTitle;

  @NonNull
  public final ConstraintLayout similarShowMoreToolbar;

  /**
   * Called only from bind, with non-null views. The fields are assigned once, so an instance stays
   * tied to the hierarchy it was bound to.
   */
  private FragmentSimilarShowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView similarRecipesContainer,
      @NonNull ImageView similarShowMoreBackButton, @NonNull TextView similarShowMoreTitle,
      @NonNull ConstraintLayout similarShowMoreToolbar) {
    this.rootView = rootView;
    this.similarRecipesContainer = similarRecipesContainer;
    this.similarShowMoreBackButton = similarShowMoreBackButton;
    this.similarShowMoreTitle = similarShowMoreTitle;
    this.similarShowMoreToolbar = similarShowMoreToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimilarShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimilarShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and leaves attachment to the code below. With attachToParent true
    // and a null parent, the call fails at addView before bind runs.
    View root = inflater.inflate(R.layout.fragment_similar_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimilarShowMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The container is checked first, so a layout missing both it and the toolbar reports
    // similar_recipes_container.
    missingId: {
      id = R.id.similar_recipes_container;
      FragmentContainerView similarRecipesContainer = ViewBindings.findChildViewById(rootView, id);
      if (similarRecipesContainer == null) {
        break missingId;
      }

      id = R.id.similar_show_more_back_button;
      ImageView similarShowMoreBackButton = ViewBindings.findChildViewById(rootView, id);
      if (similarShowMoreBackButton == null) {
        break missingId;
      }

      id = R.id.similar_show_more_title;
      TextView similarShowMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarShowMoreTitle == null) {
        break missingId;
      }

      id = R.id.similar_show_more_toolbar;
      ConstraintLayout similarShowMoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (similarShowMoreToolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentSimilarShowMoreBinding((ConstraintLayout) rootView,
          similarRecipesContainer, similarShowMoreBackButton, similarShowMoreTitle,
          similarShowMoreToolbar);
    }
    // id names the view whose lookup left the block, in the full form, e.g.
    // "ru.velvobex.android:id/similar_show_more_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
