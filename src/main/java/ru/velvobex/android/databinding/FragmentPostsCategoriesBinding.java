/*
 * Holds typed references to the views of the fragment_posts_categories layout. That layout has a
 * ConstraintLayout root with a search field, a category list, an empty-result label, an included
 * notifications layout, toolbar icons and a fragment container. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind also accepts a view inflated elsewhere from the same
 * layout. bind looks up nine children by id in a fixed order. It either returns a binding whose
 * public fields are all non-null or throws naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;

public final class FragmentPostsCategoriesBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot; bind casts whatever view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText catSearch;

  @NonNull
  public final RecyclerView catsRecycler;

  /**
   * Holds the binding of the included notifications layout rather than a plain view, built by
   * LayoutNotificationsIconBinding.bind on the view found under R.id.notifications.
   */
  @NonNull
  public final LayoutNotificationsIconBinding notifications;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final TextView searchCatEmpty;

  /**
   * Filled from the id search_container: snake_case ids map to camelCase field names, while an
   * error message shows the id form.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final FragmentContainerView searchContent;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private, so every instance comes from bind after all nine lookups returned a view.
   */
  private FragmentPostsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText catSearch, @NonNull RecyclerView catsRecycler,
      @NonNull LayoutNotificationsIconBinding notifications, @NonNull ImageView profile,
      @NonNull TextView searchCatEmpty, @NonNull ConstraintLayout searchContainer,
      @NonNull FragmentContainerView searchContent, @NonNull ImageView settings,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.catSearch = catSearch;
    this.catsRecycler = catsRecycler;
    this.notifications = notifications;
    this.profile = profile;
    this.searchCatEmpty = searchCatEmpty;
    this.searchContainer = searchContainer;
    this.searchContent = searchContent;
    this.settings = settings;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, and a
    // non-null parent only supplies layout params. The manual addView below requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_posts_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each assignment casts the found view to the declared type; a
   * view with the right id but another class fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static FragmentPostsCategoriesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first is reported;
    // with profile and settings both absent, the message names profile.
    missingId: {
      id = R.id.catSearch;
      EditText catSearch = ViewBindings.findChildViewById(rootView, id);
      if (catSearch == null) {
        break missingId;
      }

      id = R.id.catsRecycler;
      RecyclerView catsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (catsRecycler == null) {
        break missingId;
      }

      id = R.id.notifications;
      View notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, before the lookups for
      // profile and the views after it.
      LayoutNotificationsIconBinding binding_notifications = LayoutNotificationsIconBinding.bind(notifications);

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.searchCatEmpty;
      TextView searchCatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchCatEmpty == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_content;
      FragmentContainerView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the root passed to bind
      // to be a ConstraintLayout.
      return new FragmentPostsCategoriesBinding((ConstraintLayout) rootView, catSearch, catsRecycler,
          binding_notifications, profile, searchCatEmpty, searchContainer, searchContent, settings,
          toolbarBack);
    }
    // Only a break leads here, so id still holds the id that was not found, for example
    // R.id.settings when settings is the first gap; getResourceName turns it into its full
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
