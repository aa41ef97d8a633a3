/*
 * Gives typed, final access to the required views of the fragment_dynamic layout, whose root is a
 * ConstraintLayout. inflate inflates the layout without attaching, optionally adds it to a parent,
 * and then passes the root to bind. bind resolves eight ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.SwipeToLoadView;
import com.zennevo.play.widget.sys.text.TextDrawable;

/**
 * Built only through bind, which fills every field before construction, so each field here is
 * non-null for the life of the object.
 */
public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final AppCompatImageView message;

  /**
   * release is typed as the project's TextDrawable widget, so the view with this id in the layout
   * must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final TextDrawable release;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final SwipeToLoadView swipeToLoad;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView unRead;

  /**
   * Parameter order must match the positional call in bind. comment and the other views share few
   * types here, but tv and unRead are both AppCompatTextView and would swap silently.
   */
  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText comment, @NonNull RelativeLayout commentLayout,
      @NonNull AppCompatImageView message, @NonNull TextDrawable release,
      @NonNull AppCompatImageView send, @NonNull SwipeToLoadView swipeToLoad,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView unRead) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.message = message;
    this.release = release;
    this.send = send;
    this.swipeToLoad = swipeToLoad;
    this.tv = tv;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts to
    // ConstraintLayout. Attaching is done separately below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id looked up, so after a break it identifies the missing view for the
    // message below.
    missingId: {
      // Lookups run in declaration order. For example, if comment and commentLayout exist but
      // message does not, id stays R.id.message and the remaining five ids are not searched.
      id = R.id.comment;
      AppCompatEditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatImageView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.release;
      TextDrawable release = rootView.findViewById(id);
      if (release == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.swipeToLoad;
      SwipeToLoadView swipeToLoad = rootView.findViewById(id);
      if (swipeToLoad == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.unRead;
      AppCompatTextView unRead = rootView.findViewById(id);
      if (unRead == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentDynamicBinding((ConstraintLayout) rootView, comment, commentLayout,
          message, release, send, swipeToLoad, tv, unRead);
    }
    // The resource name gives the missing id's entry name, such as one ending in id/message, in
    // the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
