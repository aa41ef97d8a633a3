/*
 * Holds typed references to the twenty-two child views of the item_dynamic layout, plus its
 * ConstraintLayout root, so callers can read fields instead of repeating lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and constructs the holder only once every lookup succeeds. The first absent id stops the
 * lookups and throws a NullPointerException that names it. The fields are final and set once in
 * the constructor, and they point at the live views, so changes made through them show on screen.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class ItemDynamicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ConstraintLayout type is what bind's cast
   * of the root depends on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextDrawable address;

  @NonNull
  public final AppCompatTextView attribute;

  @NonNull
  public final AppCompatImageView certification;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatImageView commentIv;

  /**
   * Only the view reference is held; nothing here sets an adapter or layout manager on it, so the
   * caller must attach them before it can show rows.
   */
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView head;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatTextView imgNum;

  @NonNull
  public final AppCompatTextView like;

  @NonNull
  public final AppCompatTextView likeCount;

  @NonNull
  public final AppCompatImageView likeIv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatImageView vip;

  /**
   * Private, so instances come only from bind, which passes no null. Many parameters share a type,
   * so a swapped argument would still compile; keep this order matching the call in bind.
   */
  private ItemDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull TextDrawable address,
      @NonNull AppCompatTextView attribute, @NonNull AppCompatImageView certification,
      @NonNull AppCompatTextView comment, @NonNull AppCompatImageView commentIv,
      @NonNull RecyclerView commentList, @NonNull AppCompatTextView content,
      @NonNull AppCompatImageView head, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatTextView imgNum, @NonNull AppCompatTextView like,
      @NonNull AppCompatTextView likeCount, @NonNull AppCompatImageView likeIv, @NonNull View line,
      @NonNull LinearLayout ll, @NonNull AppCompatImageView more, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView play, @NonNull AppCompatTextView time,
      @NonNull AppCompatImageView vip) {
    this.rootView = rootView;
    this.address = address;
    this.attribute = attribute;
    this.certification = certification;
    this.comment = comment;
    this.commentIv = commentIv;
    this.commentList = commentList;
    this.content = content;
    this.head = head;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgNum = imgNum;
    this.like = like;
    this.likeCount = likeCount;
    this.likeIv = likeIv;
    this.line = line;
    this.ll = ll;
    this.more = more;
    this.name = name;
    this.play = play;
    this.time = time;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot be turned into layout params and are
    // dropped; use the three-argument form with the target parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.item_dynamic, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw with id still
    // holding the failed lookup. For example, if address is found but attribute is not, id equals
    // R.id.attribute and the message names that resource.
    missingId: {
      id = R.id.address;
      TextDrawable address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.attribute;
      AppCompatTextView attribute = rootView.findViewById(id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.certification;
      AppCompatImageView certification = rootView.findViewById(id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentIv;
      AppCompatImageView commentIv = rootView.findViewById(id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.imgNum;
      AppCompatTextView imgNum = rootView.findViewById(id);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatTextView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      AppCompatTextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeIv;
      AppCompatImageView likeIv = rootView.findViewById(id);
      if (likeIv == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so a view of any class that carries this id satisfies the
      // check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vip;
      AppCompatImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type fails with
      // ClassCastException, and only after all the lookups have passed.
      return new ItemDynamicBinding((ConstraintLayout) rootView, address, attribute, certification,
          comment, commentIv, commentList, content, head, img1, img2, img3, imgNum, like, likeCount,
          likeIv, line, ll, more, name, play, time, vip);
    }
    // Turns the numeric id into its package:type/entry name for the message; this line is reached
    // only through a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
