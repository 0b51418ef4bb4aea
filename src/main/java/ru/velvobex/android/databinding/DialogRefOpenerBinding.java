/*
 * Gives typed access to the dialog_ref_opener layout, a NestedScrollView root holding one
 * CustomWebView. inflate builds the tree and passes it to bind. bind finds the web view by id and
 * returns the binding, or throws naming page_webview if it is absent.
 */
package ru.velvobex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velvobex.android.R;
import ru.velvobex.android.ui.custom.CustomWebView;

public final class DialogRefOpenerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomWebView pageWebview;

  private DialogRefOpenerBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomWebView pageWebview) {
    this.rootView = rootView;
    this.pageWebview = pageWebview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefOpenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefOpenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ref_opener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefOpenerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.page_webview;
      CustomWebView pageWebview = ViewBindings.findChildViewById(rootView, id);
      if (pageWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new DialogRefOpenerBinding((NestedScrollView) rootView, pageWebview);
    }
    // id can only be page_webview here, since that is the single lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
