/*
 * Binds the activity_feedback layout, a LinearLayout root with one AppCompatEditText and two
 * AppCompatTextViews, to typed fields. inflate creates the tree and calls bind. bind resolves the
 * three ids in order and builds the immutable binding only if all are found; otherwise it throws
 * an exception naming the first missing id.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText fbContent;

  @NonNull
  public final AppCompatTextView fbContentNumber;

  @NonNull
  public final AppCompatTextView fbSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText fbContent, @NonNull AppCompatTextView fbContentNumber,
      @NonNull AppCompatTextView fbSubmit) {
    this.rootView = rootView;
    this.fbContent = fbContent;
    this.fbContentNumber = fbContentNumber;
    this.fbSubmit = fbSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is what gets returned. addView below attaches
    // it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if fb_contentNumber is absent, the first lookup succeeds and the second breaks
    // out with id set to R.id.fb_contentNumber, so fb_submit is never looked up.
    missingId: {
      id = R.id.fb_content;
      AppCompatEditText fbContent = rootView.findViewById(id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fb_contentNumber;
      AppCompatTextView fbContentNumber = rootView.findViewById(id);
      if (fbContentNumber == null) {
        break missingId;
      }

      id = R.id.fb_submit;
      AppCompatTextView fbSubmit = rootView.findViewById(id);
      if (fbSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, fbContent, fbContentNumber,
          fbSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
