/*
 * Binds the fragment_page layout, the largest of these holders, with twenty-nine fields. One field
 * is a nested binding for an included shimmer layout, and one field is the root itself. The
 * inflate overloads build the tree and pass its root to bind. bind resolves each id beneath the
 * root in alphabetical id order, delegates the shimmer subtree to its own binding class, and
 * either returns the filled holder or throws naming the first missing id. The root must be a
 * LinearLayout.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import ru.velvobex.android.R;
import ru.velvobex.android.ui.custom.CustomWebView;
import ru.velvobex.android.ui.custom.MyCoordinatorLayout;

public final class FragmentPageBinding implements ViewBinding {
  /**
   * rootView and llContainer hold the same object, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advLogo;

  @NonNull
  public final ConstraintLayout advTextAndLogo;

  @NonNull
  public final TextView advTextText;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView favError;

  /**
   * Typed as plain View, so the view with id focus may be of any class and only its presence is
   * checked.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivShare;

  /**
   * Not looked up by id. It is the root itself, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout pageToolbar;

  @NonNull
  public final CustomWebView pageWebview;

  @NonNull
  public final MyCoordinatorLayout postDetailsParentContainer;

  @NonNull
  public final TextView postItemAuthor;

  @NonNull
  public final TextView postItemTitle;

  @NonNull
  public final RecyclerView rvRecommended;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * This holds a binding object rather than a View, so the included layout's own views are reached
   * through this field's members.
   */
  @NonNull
  public final ShimmerPlaceholderLayoutBinding shimmer;

  @NonNull
  public final SwipyRefreshLayout swipe;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRecommendedTitle;

  @NonNull
  public final TextView tvTermFirst;

  @NonNull
  public final TextView tvTermSecond;

  @NonNull
  public final TextView tvWriters;

  private FragmentPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView advLogo,
      @NonNull ConstraintLayout advTextAndLogo, @NonNull TextView advTextText,
      @NonNull Button btnRefresh, @NonNull ConstraintLayout clBottom, @NonNull TextView favError,
      @NonNull View focus, @NonNull ImageView ivBack, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivShare, @NonNull LinearLayout llContainer, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llError, @NonNull LinearLayout pageToolbar,
      @NonNull CustomWebView pageWebview,
      @NonNull MyCoordinatorLayout postDetailsParentContainer, @NonNull TextView postItemAuthor,
      @NonNull TextView postItemTitle, @NonNull RecyclerView rvRecommended,
      @NonNull NestedScrollView scroll, @NonNull ShimmerPlaceholderLayoutBinding shimmer,
      @NonNull SwipyRefreshLayout swipe, @NonNull TextView tvComments, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvRecommendedTitle,
      @NonNull TextView tvTermFirst, @NonNull TextView tvTermSecond, @NonNull TextView tvWriters) {
    this.rootView = rootView;
    this.advLogo = advLogo;
    this.advTextAndLogo = advTextAndLogo;
    this.advTextText = advTextText;
    this.btnRefresh = btnRefresh;
    this.clBottom = clBottom;
    this.favError = favError;
    this.focus = focus;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivShare = ivShare;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.llError = llError;
    this.pageToolbar = pageToolbar;
    this.pageWebview = pageWebview;
    this.postDetailsParentContainer = postDetailsParentContainer;
    this.postItemAuthor = postItemAuthor;
    this.postItemTitle = postItemTitle;
    this.rvRecommended = rvRecommended;
    this.scroll = scroll;
    this.shimmer = shimmer;
    this.swipe = swipe;
    this.tvComments = tvComments;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvRecommendedTitle = tvRecommendedTitle;
    this.tvTermFirst = tvTermFirst;
    this.tvTermSecond = tvTermSecond;
    this.tvWriters = tvWriters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's root. Attaching, if
    // requested, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_page, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the break leaves the missing id in place for the error
    // message after the block.
    missingId: {
      id = R.id.adv_logo;
      ImageView advLogo = ViewBindings.findChildViewById(rootView, id);
      if (advLogo == null) {
        break missingId;
      }

      id = R.id.adv_text_and_logo;
      ConstraintLayout advTextAndLogo = ViewBindings.findChildViewById(rootView, id);
      if (advTextAndLogo == null) {
        break missingId;
      }

      id = R.id.adv_text_text;
      TextView advTextText = ViewBindings.findChildViewById(rootView, id);
      if (advTextText == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fav_error;
      TextView favError = ViewBindings.findChildViewById(rootView, id);
      if (favError == null) {
        break missingId;
      }

      // The lookup target is View, so this step can fail only on absence, never on class mismatch.
      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so id is not updated and this step
      // cannot trigger the error path. A missing id after this point still reports the last
      // looked-up id correctly.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.page_toolbar;
      LinearLayout pageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageToolbar == null) {
        break missingId;
      }

      id = R.id.page_webview;
      // CustomWebView is a project class; a view with this id of another class fails with
      // ClassCastException at this assignment.
      CustomWebView pageWebview = ViewBindings.findChildViewById(rootView, id);
      if (pageWebview == null) {
        break missingId;
      }

      id = R.id.post_details_parent_container;
      // MyCoordinatorLayout is a project class and is checked the same way as the other typed
      // views.
      MyCoordinatorLayout postDetailsParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsParentContainer == null) {
        break missingId;
      }

      id = R.id.post_item_author;
      TextView postItemAuthor = ViewBindings.findChildViewById(rootView, id);
      if (postItemAuthor == null) {
        break missingId;
      }

      id = R.id.post_item_title;
      TextView postItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (postItemTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommended;
      RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommended == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // The include's root is fetched as a plain View because it is immediately wrapped by its own
      // binding below.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Checks inside the included layout happen in ShimmerPlaceholderLayoutBinding.bind. This
      // block only verifies that the include root itself exists.
      ShimmerPlaceholderLayoutBinding binding_shimmer = ShimmerPlaceholderLayoutBinding.bind(shimmer);

      id = R.id.swipe;
      // SwipyRefreshLayout comes from a third-party refresh library, and the view carrying id
      // swipe must be that class.
      SwipyRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_recommended_title;
      TextView tvRecommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTitle == null) {
        break missingId;
      }

      // tv_term_first and tv_term_second are checked in that order, so if both are absent the
      // message names tv_term_first.
      id = R.id.tv_term_first;
      TextView tvTermFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTermFirst == null) {
        break missingId;
      }

      id = R.id.tv_term_second;
      TextView tvTermSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTermSecond == null) {
        break missingId;
      }

      id = R.id.tv_writers;
      TextView tvWriters = ViewBindings.findChildViewById(rootView, id);
      if (tvWriters == null) {
        break missingId;
      }

      // The root is cast without a check, so bind on a non-LinearLayout view throws
      // ClassCastException here. The same root fills both rootView and llContainer, and the
      // shimmer field receives the nested binding instead of the raw view.
      return new FragmentPageBinding((LinearLayout) rootView, advLogo, advTextAndLogo, advTextText,
          btnRefresh, clBottom, favError, focus, ivBack, ivFavorite, ivShare, llContainer,
          llContent, llError, pageToolbar, pageWebview, postDetailsParentContainer, postItemAuthor,
          postItemTitle, rvRecommended, scroll, binding_shimmer, swipe, tvComments, tvDate,
          tvDetail, tvRecommendedTitle, tvTermFirst, tvTermSecond, tvWriters);
    }
    // getResourceName maps the stored id back to a readable name ending in id/ and the view's id,
    // and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
