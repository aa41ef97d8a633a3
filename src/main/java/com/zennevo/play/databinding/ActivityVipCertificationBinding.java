/*
 * Inflates or wraps the activity_vip_certification layout and keeps typed references to its
 * LinearLayout root and nineteen child views, so callers reach them as fields instead of repeated
 * findViewById calls. Both inflate overloads end in bind. bind looks up every required id in a
 * fixed order. It then either builds the binding through the private constructor or throws for the
 * first id that is absent. All fields are final and set once, so a binding stays tied to the view
 * tree it was made from. Inflating again yields a new tree and a new, independent binding.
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
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.sys.text.TextDrawable;

/**
 * 会员认证界面
 */
public final class ActivityVipCertificationBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and exposed only through getRoot. bind casts the view it
     * receives to LinearLayout, so a layout whose root is another class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field below is non-null once an instance exists, because bind calls the
     * constructor only after each lookup has returned a view.
     */
    @NonNull
    public final AppCompatImageView bg;

    @NonNull
    public final AppCompatTextView bottomTv;

    @NonNull
    public final AppCompatTextView bottomTv2;

    @NonNull
    public final AppCompatImageView iv;

    @NonNull
    public final AppCompatImageView iv2;

    @NonNull
    public final AppCompatImageView iv3;

    @NonNull
    public final AppCompatImageView iv4;

    /**
     * ll is found among the descendants by its own id like the other children; it is not taken
     * from the root, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final AppCompatTextView open;

    @NonNull
    public final AppCompatTextView originalPrice;

    @NonNull
    public final AppCompatTextView people;

    @NonNull
    public final AppCompatTextView preferentialPrice;

    @NonNull
    public final AppCompatTextView tv;

    @NonNull
    public final AppCompatTextView tv2;

    @NonNull
    public final AppCompatTextView tv4;

    @NonNull
    public final AppCompatTextView tv5;

    @NonNull
    public final AppCompatTextView tv6;

    @NonNull
    public final AppCompatTextView tv7;

    /**
     * The lookup for this field is typed as TextDrawable, so the view with id whyPay must be that
     * class or a subclass. Otherwise the assignment in bind throws ClassCastException instead of
     * breaking out as a missing view.
     */
    @NonNull
    public final TextDrawable whyPay;

    /**
     * Private, so inflate and bind are the only ways to get an instance, and they supply only
     * views that were found; the constructor itself checks nothing.
     */
    private ActivityVipCertificationBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView bg,
        @NonNull AppCompatTextView bottomTv,
        @NonNull AppCompatTextView bottomTv2,
        @NonNull AppCompatImageView iv,
        @NonNull AppCompatImageView iv2,
        @NonNull AppCompatImageView iv3,
        @NonNull AppCompatImageView iv4,
        @NonNull LinearLayout ll,
        @NonNull AppCompatTextView open,
        @NonNull AppCompatTextView originalPrice,
        @NonNull AppCompatTextView people,
        @NonNull AppCompatTextView preferentialPrice,
        @NonNull AppCompatTextView tv,
        @NonNull AppCompatTextView tv2,
        @NonNull AppCompatTextView tv4,
        @NonNull AppCompatTextView tv5,
        @NonNull AppCompatTextView tv6,
        @NonNull AppCompatTextView tv7,
        @NonNull TextDrawable whyPay
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.bottomTv = bottomTv;
        this.bottomTv2 = bottomTv2;
        this.iv = iv;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.ll = ll;
        this.open = open;
        this.originalPrice = originalPrice;
        this.people = people;
        this.preferentialPrice = preferentialPrice;
        this.tv = tv;
        this.tv2 = tv2;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.whyPay = whyPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns exactly the view bind received; it never changes after construction.
        return rootView;
    }

    @NonNull
    public static ActivityVipCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree stays detached, and LayoutInflater ignores the
        // layout_ attributes on the XML root because it has no parent to build LayoutParams for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes become LayoutParams suited to
        // it. Passing false keeps the inflater from attaching, so attaching happens in the
        // explicit step below or not at all.
        View root = inflater.inflate(R.layout.activity_vip_certification, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. With false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVipCertificationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step writes its id into id before searching, so when a break leaves the block, id
        // names the view that was not found. For example, if bg and bottomTv are found but
        // bottomTv2 is not, id holds R.id.bottomTv2, and none of the later ids are searched.
        missingId: {
            id = R.id.bg;
            // findViewById checks rootView itself and then its descendants. The result is cast to
            // the local variable's type, so a view that has this id but a different class throws
            // ClassCastException rather than counting as missing.
            AppCompatImageView bg = rootView.findViewById(R.id.bg);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bottomTv;
            AppCompatTextView bottomTv = rootView.findViewById(R.id.bottomTv);
            if (bottomTv == null) {
                break missingId;
            }

            id = R.id.bottomTv2;
            AppCompatTextView bottomTv2 = rootView.findViewById(R.id.bottomTv2);
            if (bottomTv2 == null) {
                break missingId;
            }

            id = R.id.iv;
            AppCompatImageView iv = rootView.findViewById(R.id.iv);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv2;
            AppCompatImageView iv2 = rootView.findViewById(R.id.iv2);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            AppCompatImageView iv3 = rootView.findViewById(R.id.iv3);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv4;
            AppCompatImageView iv4 = rootView.findViewById(R.id.iv4);
            if (iv4 == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = rootView.findViewById(R.id.ll);
            if (ll == null) {
                break missingId;
            }

            id = R.id.open;
            AppCompatTextView open = rootView.findViewById(R.id.open);
            if (open == null) {
                break missingId;
            }

            id = R.id.originalPrice;
            AppCompatTextView originalPrice = rootView.findViewById(R.id.originalPrice);
            if (originalPrice == null) {
                break missingId;
            }

            id = R.id.people;
            AppCompatTextView people = rootView.findViewById(R.id.people);
            if (people == null) {
                break missingId;
            }

            id = R.id.preferentialPrice;
            AppCompatTextView preferentialPrice = rootView.findViewById(R.id.preferentialPrice);
            if (preferentialPrice == null) {
                break missingId;
            }

            id = R.id.tv;
            AppCompatTextView tv = rootView.findViewById(R.id.tv);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv2;
            AppCompatTextView tv2 = rootView.findViewById(R.id.tv2);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv4;
            AppCompatTextView tv4 = rootView.findViewById(R.id.tv4);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            AppCompatTextView tv5 = rootView.findViewById(R.id.tv5);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            AppCompatTextView tv6 = rootView.findViewById(R.id.tv6);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            AppCompatTextView tv7 = rootView.findViewById(R.id.tv7);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.whyPay;
            TextDrawable whyPay = rootView.findViewById(R.id.whyPay);
            if (whyPay == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; this is where the root's type is
            // checked. Arguments must follow the constructor's order exactly: swapping two views
            // of the same type here would still compile but bind them to the wrong fields.
            return new ActivityVipCertificationBinding((LinearLayout) rootView, bg, bottomTv,
                    bottomTv2, iv, iv2, iv3, iv4, ll, open, originalPrice, people,
                    preferentialPrice, tv, tv2, tv4, tv5, tv6, tv7, whyPay);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view therefore fails at bind time, not later when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
