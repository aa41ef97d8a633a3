/*
 * Wraps the views of the activity_join_vip layout in one object whose public final fields hand
 * each view out by type, so callers can reach them without their own findViewById calls. Callers
 * normally start from inflate, which builds the view tree from R.layout.activity_join_vip and
 * passes its root to bind; bind can also be called directly on a tree inflated elsewhere. bind
 * looks up 46 IDs below the root in a fixed order and throws at the first one that is missing.
 * Only when every lookup succeeds does it call the private constructor, so a returned binding
 * holds no null field. Nothing in the class changes the views themselves.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.ProgressView;

/**
 * Instances cannot change once built: every field is final and assigned exactly once in the
 * constructor, and the constructor is private, so bind is the only way to obtain one.
 */
public final class ActivityJoinVipBinding implements ViewBinding {
    /**
     * Root of the inflated tree, held as RelativeLayout because bind casts the view it is given to
     * that type. It is private, so callers read it only through getRoot.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field holds the view found under the matching R.id name (jvBuyVip from
     * R.id.jv_buyVip, and so on), typed as bind's local variable for that lookup. It is non-null
     * in any instance bind returns.
     */
    public final AppCompatTextView jvBuyVip;
    public final AppCompatTextView jvPrivacyPolicy;
    public final AppCompatImageView jvUserHead;
    public final AppCompatTextView jvUserName;
    /**
     * Declared as plain View, so the lookup of R.id.jv_v accepts a view of any class and no cast
     * can fail for it. Callers must cast it themselves to reach subclass methods.
     */
    public final View jvV;
    public final AppCompatImageView jvVipCurLevelIv;
    public final AppCompatTextView jvVipCurLevelTv;
    public final AppCompatTextView jvVipDescribe1;
    public final AppCompatTextView jvVipDescribe2;
    public final AppCompatTextView jvVipDescribe3;
    public final AppCompatTextView jvVipDescribe4;
    /**
     * Typed as the app's ProgressView, so the view at R.id.jv_vipLevelProgress must be that class
     * or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final ProgressView jvVipLevelProgress;
    public final AppCompatImageView jvVipLevelProgressPointer;
    public final AppCompatTextView jvVipLevelProgressTv;
    public final RelativeLayout jvVipLevelRl;
    public final AppCompatTextView jvVipLevelRules;
    /**
     * Like jvV, this is a plain View; bind's check for it only asks that some view with
     * R.id.jv_vipLevelView exists.
     */
    public final View jvVipLevelView;
    public final AppCompatTextView jvVipName1;
    public final AppCompatTextView jvVipName2;
    public final AppCompatTextView jvVipName3;
    public final AppCompatTextView jvVipName4;
    public final AppCompatTextView jvVipNextLevelProTv;
    public final AppCompatTextView jvVipNextLevelTv;
    /**
     * The describe, name, price, recommend, Rl, original-price and special-price fields come in
     * sets of four numbered slots. In the original-price and special-price sets, slot one carries
     * no digit: it is jvVipOriginalPrice and jvVipSpecialPriceWomen. Code that walks the slots by
     * index has to map slot 1 of those sets to the unnumbered names.
     */
    public final AppCompatTextView jvVipOriginalPrice;
    public final AppCompatTextView jvVipOriginalPrice2;
    public final AppCompatTextView jvVipOriginalPrice3;
    public final AppCompatTextView jvVipOriginalPrice4;
    public final AppCompatTextView jvVipPrice1;
    public final AppCompatTextView jvVipPrice2;
    public final AppCompatTextView jvVipPrice3;
    public final AppCompatTextView jvVipPrice4;
    public final AppCompatTextView jvVipRecommend1;
    public final AppCompatTextView jvVipRecommend2;
    public final AppCompatTextView jvVipRecommend3;
    public final AppCompatTextView jvVipRecommend4;
    /**
     * Held as RelativeLayout, so if the layout gives R.id.jv_vipRl1 to R.id.jv_vipRl4 a different
     * view class, the assignment in bind throws ClassCastException rather than the
     * NullPointerException used for a missing ID.
     */
    public final RelativeLayout jvVipRl1;
    public final RelativeLayout jvVipRl2;
    public final RelativeLayout jvVipRl3;
    public final RelativeLayout jvVipRl4;
    public final AppCompatTextView jvVipSpecialPriceWomen;
    public final AppCompatTextView jvVipSpecialPriceWomen2;
    public final AppCompatTextView jvVipSpecialPriceWomen3;
    public final AppCompatTextView jvVipSpecialPriceWomen4;
    public final AppCompatTextView jvVipTime;
    /**
     * RecyclerView found under R.id.list. Nothing in this class sets an adapter or layout manager
     * on it, so the caller has to do that.
     */
    public final RecyclerView list;
    public final RelativeLayout rl;

    /**
     * Takes the root plus the 46 views in field declaration order and only stores them; it does no
     * null checks and relies on bind having checked each reference first. Many parameters share a
     * type, so swapping two of them would still compile. The argument order in bind must therefore
     * match this list exactly.
     */
    private ActivityJoinVipBinding(RelativeLayout rootView, AppCompatTextView jvBuyVip, AppCompatTextView jvPrivacyPolicy, AppCompatImageView jvUserHead, AppCompatTextView jvUserName, View jvV, AppCompatImageView jvVipCurLevelIv, AppCompatTextView jvVipCurLevelTv, AppCompatTextView jvVipDescribe1, AppCompatTextView jvVipDescribe2, AppCompatTextView jvVipDescribe3, AppCompatTextView jvVipDescribe4, ProgressView jvVipLevelProgress, AppCompatImageView jvVipLevelProgressPointer, AppCompatTextView jvVipLevelProgressTv, RelativeLayout jvVipLevelRl, AppCompatTextView jvVipLevelRules, View jvVipLevelView, AppCompatTextView jvVipName1, AppCompatTextView jvVipName2, AppCompatTextView jvVipName3, AppCompatTextView jvVipName4, AppCompatTextView jvVipNextLevelProTv, AppCompatTextView jvVipNextLevelTv, AppCompatTextView jvVipOriginalPrice, AppCompatTextView jvVipOriginalPrice2, AppCompatTextView jvVipOriginalPrice3, AppCompatTextView jvVipOriginalPrice4, AppCompatTextView jvVipPrice1, AppCompatTextView jvVipPrice2, AppCompatTextView jvVipPrice3, AppCompatTextView jvVipPrice4, AppCompatTextView jvVipRecommend1, AppCompatTextView jvVipRecommend2, AppCompatTextView jvVipRecommend3, AppCompatTextView jvVipRecommend4, RelativeLayout jvVipRl1, RelativeLayout jvVipRl2, RelativeLayout jvVipRl3, RelativeLayout jvVipRl4, AppCompatTextView jvVipSpecialPriceWomen, AppCompatTextView jvVipSpecialPriceWomen2, AppCompatTextView jvVipSpecialPriceWomen3, AppCompatTextView jvVipSpecialPriceWomen4, AppCompatTextView jvVipTime, RecyclerView list, RelativeLayout rl) {
        this.rootView = rootView;
        this.jvBuyVip = jvBuyVip;
        this.jvPrivacyPolicy = jvPrivacyPolicy;
        this.jvUserHead = jvUserHead;
        this.jvUserName = jvUserName;
        this.jvV = jvV;
        this.jvVipCurLevelIv = jvVipCurLevelIv;
        this.jvVipCurLevelTv = jvVipCurLevelTv;
        this.jvVipDescribe1 = jvVipDescribe1;
        this.jvVipDescribe2 = jvVipDescribe2;
        this.jvVipDescribe3 = jvVipDescribe3;
        this.jvVipDescribe4 = jvVipDescribe4;
        this.jvVipLevelProgress = jvVipLevelProgress;
        this.jvVipLevelProgressPointer = jvVipLevelProgressPointer;
        this.jvVipLevelProgressTv = jvVipLevelProgressTv;
        this.jvVipLevelRl = jvVipLevelRl;
        this.jvVipLevelRules = jvVipLevelRules;
        this.jvVipLevelView = jvVipLevelView;
        this.jvVipName1 = jvVipName1;
        this.jvVipName2 = jvVipName2;
        this.jvVipName3 = jvVipName3;
        this.jvVipName4 = jvVipName4;
        this.jvVipNextLevelProTv = jvVipNextLevelProTv;
        this.jvVipNextLevelTv = jvVipNextLevelTv;
        this.jvVipOriginalPrice = jvVipOriginalPrice;
        this.jvVipOriginalPrice2 = jvVipOriginalPrice2;
        this.jvVipOriginalPrice3 = jvVipOriginalPrice3;
        this.jvVipOriginalPrice4 = jvVipOriginalPrice4;
        this.jvVipPrice1 = jvVipPrice1;
        this.jvVipPrice2 = jvVipPrice2;
        this.jvVipPrice3 = jvVipPrice3;
        this.jvVipPrice4 = jvVipPrice4;
        this.jvVipRecommend1 = jvVipRecommend1;
        this.jvVipRecommend2 = jvVipRecommend2;
        this.jvVipRecommend3 = jvVipRecommend3;
        this.jvVipRecommend4 = jvVipRecommend4;
        this.jvVipRl1 = jvVipRl1;
        this.jvVipRl2 = jvVipRl2;
        this.jvVipRl3 = jvVipRl3;
        this.jvVipRl4 = jvVipRl4;
        this.jvVipSpecialPriceWomen = jvVipSpecialPriceWomen;
        this.jvVipSpecialPriceWomen2 = jvVipSpecialPriceWomen2;
        this.jvVipSpecialPriceWomen3 = jvVipSpecialPriceWomen3;
        this.jvVipSpecialPriceWomen4 = jvVipSpecialPriceWomen4;
        this.jvVipTime = jvVipTime;
        this.list = list;
        this.rl = rl;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root's own
     * type without casting. It returns the same object bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout is built detached. With no parent, the inflater does
     * not turn layout_* attributes on the root element into LayoutParams. The caller attaches
     * getRoot() itself.
     */
    public static ActivityJoinVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates R.layout.activity_join_vip and binds it. When the boolean argument is true, the new
     * root is also appended as the last child of viewGroup. In that case viewGroup must be
     * non-null, because addView is called on it directly.
     */
    public static ActivityJoinVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false even when the caller asks to attach, so the inflater
        // returns the layout's own root rather than the parent. A non-null viewGroup is still used
        // to generate LayoutParams for that root. The attach is done by hand below, which keeps
        // the value handed to bind the layout root, as bind's cast to RelativeLayout requires.
        View inflate = layoutInflater.inflate(R.layout.activity_join_vip, viewGroup, false);
        // The view is attached before bind runs. If bind then throws for a missing or mistyped
        // view, the inflated tree has already been added to viewGroup, and the exception reaches
        // the inflate caller unchanged.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Resolves every required view below the given root and returns a binding only if all 46 are
     * found. findViewById also checks the root itself and searches the whole subtree, so a view
     * nested at any depth counts. It finds views whatever their visibility, so a hidden view still
     * passes. A missing ID throws NullPointerException naming that ID, and a view of the wrong
     * class throws ClassCastException at its assignment.
     */
    public static ActivityJoinVipBinding bind(View view) {
        // resourceId holds the ID of the lookup currently being checked and is updated before each
        // findViewById, including inside the two combined conditions. When a check fails, the
        // throw at the end reports exactly that ID.
        int resourceId = R.id.jv_buyVip;
        // The generic findViewById infers its result type from the local variable, so the cast to
        // AppCompatTextView is implicit. A view of another class with this ID fails here with
        // ClassCastException, not with the missing-view message.
        AppCompatTextView appCompatTextView = view.findViewById(R.id.jv_buyVip);
        // Each nested if descends only when its view was found. The first null falls past all
        // remaining closing braces straight to the throw, so later lookups are skipped. For
        // example, if jv_buyVip exists but jv_privacyPolicy does not, resourceId is
        // R.id.jv_privacyPolicy when the throw runs, and none of the other 44 lookups happen.
        if (appCompatTextView != null) {
            resourceId = R.id.jv_privacyPolicy;
            AppCompatTextView appCompatTextView2 = view.findViewById(R.id.jv_privacyPolicy);
            if (appCompatTextView2 != null) {
                resourceId = R.id.jv_userHead;
                // The AppCompatImageView lookups (this one, jv_vipCurLevelIv and
                // jv_vipLevelProgressPointer) need that class or a subclass at each ID.
                AppCompatImageView appCompatImageView = view.findViewById(R.id.jv_userHead);
                if (appCompatImageView != null) {
                    resourceId = R.id.jv_userName;
                    AppCompatTextView appCompatTextView3 = view.findViewById(R.id.jv_userName);
                    View jvV;
                    // Two lookups share one condition. The && short-circuits, so the jv_v lookup
                    // and the assignment resourceId = R.id.jv_v run only when jv_userName was
                    // found. If jv_userName is missing, resourceId stays R.id.jv_userName. If
                    // jv_userName is present but jv_v is missing, it is R.id.jv_v. Either way the
                    // throw names the right view. jvV is declared before the if so the value
                    // assigned inside the condition is still in scope for the constructor call.
                    if (appCompatTextView3 != null && (jvV = view.findViewById((resourceId = R.id.jv_v))) != null) {
                        resourceId = R.id.jv_vipCurLevelIv;
                        AppCompatImageView appCompatImageView2 = view.findViewById(R.id.jv_vipCurLevelIv);
                        if (appCompatImageView2 != null) {
                            resourceId = R.id.jv_vipCurLevelTv;
                            AppCompatTextView appCompatTextView4 = view.findViewById(R.id.jv_vipCurLevelTv);
                            if (appCompatTextView4 != null) {
                                resourceId = R.id.jv_vipDescribe1;
                                AppCompatTextView appCompatTextView5 = view.findViewById(R.id.jv_vipDescribe1);
                                if (appCompatTextView5 != null) {
                                    resourceId = R.id.jv_vipDescribe2;
                                    AppCompatTextView appCompatTextView6 = view.findViewById(R.id.jv_vipDescribe2);
                                    if (appCompatTextView6 != null) {
                                        resourceId = R.id.jv_vipDescribe3;
                                        AppCompatTextView appCompatTextView7 = view.findViewById(R.id.jv_vipDescribe3);
                                        if (appCompatTextView7 != null) {
                                            resourceId = R.id.jv_vipDescribe4;
                                            AppCompatTextView appCompatTextView8 = view.findViewById(R.id.jv_vipDescribe4);
                                            if (appCompatTextView8 != null) {
                                                resourceId = R.id.jv_vipLevelProgress;
                                                // The app's ProgressView gets the same implicit cast
                                                // from findViewById as the framework widgets.
                                                ProgressView progressView = view.findViewById(R.id.jv_vipLevelProgress);
                                                if (progressView != null) {
                                                    resourceId = R.id.jv_vipLevelProgressPointer;
                                                    AppCompatImageView appCompatImageView3 = view.findViewById(R.id.jv_vipLevelProgressPointer);
                                                    if (appCompatImageView3 != null) {
                                                        resourceId = R.id.jv_vipLevelProgressTv;
                                                        AppCompatTextView appCompatTextView9 = view.findViewById(R.id.jv_vipLevelProgressTv);
                                                        if (appCompatTextView9 != null) {
                                                            resourceId = R.id.jv_vipLevelRl;
                                                            // This RelativeLayout is a child found by ID,
                                                            // separate from the root. Only the root gets an
                                                            // explicit cast, and that happens in the return
                                                            // statement.
                                                            RelativeLayout relativeLayout = view.findViewById(R.id.jv_vipLevelRl);
                                                            if (relativeLayout != null) {
                                                                resourceId = R.id.jv_vipLevelRules;
                                                                AppCompatTextView appCompatTextView10 = view.findViewById(R.id.jv_vipLevelRules);
                                                                View jvVipLevelView;
                                                                // Uses the same combined pattern as jv_userName and
                                                                // jv_v. R.id.jv_vipLevelView is looked up, and
                                                                // resourceId is set to it, only after
                                                                // jv_vipLevelRules is found. A missing
                                                                // jv_vipLevelRules is therefore reported under its
                                                                // own ID rather than under jv_vipLevelView.
                                                                if (appCompatTextView10 != null && (jvVipLevelView = view.findViewById((resourceId = R.id.jv_vipLevelView))) != null) {
                                                                    resourceId = R.id.jv_vipName1;
                                                                    AppCompatTextView appCompatTextView11 = view.findViewById(R.id.jv_vipName1);
                                                                    if (appCompatTextView11 != null) {
                                                                        resourceId = R.id.jv_vipName2;
                                                                        AppCompatTextView appCompatTextView12 = view.findViewById(R.id.jv_vipName2);
                                                                        if (appCompatTextView12 != null) {
                                                                            resourceId = R.id.jv_vipName3;
                                                                            AppCompatTextView appCompatTextView13 = view.findViewById(R.id.jv_vipName3);
                                                                            if (appCompatTextView13 != null) {
                                                                                resourceId = R.id.jv_vipName4;
                                                                                AppCompatTextView appCompatTextView14 = view.findViewById(R.id.jv_vipName4);
                                                                                if (appCompatTextView14 != null) {
                                                                                    resourceId = R.id.jv_vipNextLevelProTv;
                                                                                    AppCompatTextView appCompatTextView15 = view.findViewById(R.id.jv_vipNextLevelProTv);
                                                                                    if (appCompatTextView15 != null) {
                                                                                        resourceId = R.id.jv_vipNextLevelTv;
                                                                                        AppCompatTextView appCompatTextView16 = view.findViewById(R.id.jv_vipNextLevelTv);
                                                                                        if (appCompatTextView16 != null) {
                                                                                            // The original-price lookups run in slot order:
                                                                                            // unnumbered, 2, 3, 4. The local variable names
                                                                                            // switch between appCompatTextViewN and field-like
                                                                                            // names, but only each variable's position in the
                                                                                            // constructor call decides which field it fills.
                                                                                            resourceId = R.id.jv_vipOriginalPrice;
                                                                                            AppCompatTextView appCompatTextView17 = view.findViewById(R.id.jv_vipOriginalPrice);
                                                                                            if (appCompatTextView17 != null) {
                                                                                                resourceId = R.id.jv_vipOriginalPrice2;
                                                                                                AppCompatTextView appCompatTextView18 = view.findViewById(R.id.jv_vipOriginalPrice2);
                                                                                                if (appCompatTextView18 != null) {
                                                                                                    resourceId = R.id.jv_vipOriginalPrice3;
                                                                                                    AppCompatTextView jvVipOriginalPrice3 = view.findViewById(R.id.jv_vipOriginalPrice3);
                                                                                                    if (jvVipOriginalPrice3 != null) {
                                                                                                        resourceId = R.id.jv_vipOriginalPrice4;
                                                                                                        AppCompatTextView appCompatTextView19 = view.findViewById(R.id.jv_vipOriginalPrice4);
                                                                                                        if (appCompatTextView19 != null) {
                                                                                                            // Price lookups go 1 to 4 in order; like every
                                                                                                            // lookup here, a hit only means some view with this
                                                                                                            // ID exists below the root.
                                                                                                            resourceId = R.id.jv_vipPrice1;
                                                                                                            AppCompatTextView jvVipPrice1 = view.findViewById(R.id.jv_vipPrice1);
                                                                                                            if (jvVipPrice1 != null) {
                                                                                                                resourceId = R.id.jv_vipPrice2;
                                                                                                                AppCompatTextView appCompatTextView20 = view.findViewById(R.id.jv_vipPrice2);
                                                                                                                if (appCompatTextView20 != null) {
                                                                                                                    resourceId = R.id.jv_vipPrice3;
                                                                                                                    AppCompatTextView jvVipPrice3 = view.findViewById(R.id.jv_vipPrice3);
                                                                                                                    if (jvVipPrice3 != null) {
                                                                                                                        resourceId = R.id.jv_vipPrice4;
                                                                                                                        AppCompatTextView appCompatTextView21 = view.findViewById(R.id.jv_vipPrice4);
                                                                                                                        if (appCompatTextView21 != null) {
                                                                                                                            resourceId = R.id.jv_vipRecommend1;
                                                                                                                            AppCompatTextView jvVipRecommend1 = view.findViewById(R.id.jv_vipRecommend1);
                                                                                                                            if (jvVipRecommend1 != null) {
                                                                                                                                resourceId = R.id.jv_vipRecommend2;
                                                                                                                                AppCompatTextView appCompatTextView22 = view.findViewById(R.id.jv_vipRecommend2);
                                                                                                                                if (appCompatTextView22 != null) {
                                                                                                                                    resourceId = R.id.jv_vipRecommend3;
                                                                                                                                    AppCompatTextView jvVipRecommend3 = view.findViewById(R.id.jv_vipRecommend3);
                                                                                                                                    if (jvVipRecommend3 != null) {
                                                                                                                                        resourceId = R.id.jv_vipRecommend4;
                                                                                                                                        AppCompatTextView appCompatTextView23 = view.findViewById(R.id.jv_vipRecommend4);
                                                                                                                                        if (appCompatTextView23 != null) {
                                                                                                                                            // The four slot containers are checked after all the
                                                                                                                                            // text views of the slots, so a layout missing both
                                                                                                                                            // a slot text and its container reports the text
                                                                                                                                            // first.
                                                                                                                                            resourceId = R.id.jv_vipRl1;
                                                                                                                                            RelativeLayout jvVipRl1 = view.findViewById(R.id.jv_vipRl1);
                                                                                                                                            if (jvVipRl1 != null) {
                                                                                                                                                resourceId = R.id.jv_vipRl2;
                                                                                                                                                RelativeLayout relativeLayout2 = view.findViewById(R.id.jv_vipRl2);
                                                                                                                                                if (relativeLayout2 != null) {
                                                                                                                                                    resourceId = R.id.jv_vipRl3;
                                                                                                                                                    RelativeLayout jvVipRl3 = view.findViewById(R.id.jv_vipRl3);
                                                                                                                                                    if (jvVipRl3 != null) {
                                                                                                                                                        resourceId = R.id.jv_vipRl4;
                                                                                                                                                        RelativeLayout relativeLayout3 = view.findViewById(R.id.jv_vipRl4);
                                                                                                                                                        if (relativeLayout3 != null) {
                                                                                                                                                            // The special-price lookups follow the same slot
                                                                                                                                                            // order as the original prices, with the unnumbered
                                                                                                                                                            // ID first.
                                                                                                                                                            resourceId = R.id.jv_vipSpecialPriceWomen;
                                                                                                                                                            AppCompatTextView appCompatTextView24 = view.findViewById(R.id.jv_vipSpecialPriceWomen);
                                                                                                                                                            if (appCompatTextView24 != null) {
                                                                                                                                                                resourceId = R.id.jv_vipSpecialPriceWomen2;
                                                                                                                                                                AppCompatTextView jvVipSpecialPriceWomen2 = view.findViewById(R.id.jv_vipSpecialPriceWomen2);
                                                                                                                                                                if (jvVipSpecialPriceWomen2 != null) {
                                                                                                                                                                    resourceId = R.id.jv_vipSpecialPriceWomen3;
                                                                                                                                                                    AppCompatTextView jvVipSpecialPriceWomen3 = view.findViewById(R.id.jv_vipSpecialPriceWomen3);
                                                                                                                                                                    if (jvVipSpecialPriceWomen3 != null) {
                                                                                                                                                                        resourceId = R.id.jv_vipSpecialPriceWomen4;
                                                                                                                                                                        AppCompatTextView jvVipSpecialPriceWomen4 = view.findViewById(R.id.jv_vipSpecialPriceWomen4);
                                                                                                                                                                        if (jvVipSpecialPriceWomen4 != null) {
                                                                                                                                                                            resourceId = R.id.jv_vipTime;
                                                                                                                                                                            AppCompatTextView jvVipTime = view.findViewById(R.id.jv_vipTime);
                                                                                                                                                                            if (jvVipTime != null) {
                                                                                                                                                                                resourceId = R.id.list;
                                                                                                                                                                                // The view at R.id.list must be a RecyclerView or
                                                                                                                                                                                // subclass; the assignment fails otherwise.
                                                                                                                                                                                RecyclerView recyclerView = view.findViewById(R.id.list);
                                                                                                                                                                                if (recyclerView != null) {
                                                                                                                                                                                    resourceId = R.id.rl;
                                                                                                                                                                                    // This is the last lookup; reaching the inside of
                                                                                                                                                                                    // this if means all 46 IDs were found.
                                                                                                                                                                                    RelativeLayout relativeLayout4 = view.findViewById(R.id.rl);
                                                                                                                                                                                    if (relativeLayout4 != null) {
                                                                                                                                                                                        // The root is cast to RelativeLayout only here,
                                                                                                                                                                                        // after every lookup. A root of another class throws
                                                                                                                                                                                        // ClassCastException only when all IDs are present;
                                                                                                                                                                                        // otherwise the missing view is reported first. The
                                                                                                                                                                                        // arguments follow the constructor's parameter
                                                                                                                                                                                        // order, which matches the field declarations.
                                                                                                                                                                                        return new ActivityJoinVipBinding((RelativeLayout) view, appCompatTextView, appCompatTextView2, appCompatImageView, appCompatTextView3, jvV, appCompatImageView2, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8, progressView, appCompatImageView3, appCompatTextView9, relativeLayout, appCompatTextView10, jvVipLevelView, appCompatTextView11, appCompatTextView12, appCompatTextView13, appCompatTextView14, appCompatTextView15, appCompatTextView16, appCompatTextView17, appCompatTextView18, jvVipOriginalPrice3, appCompatTextView19, jvVipPrice1, appCompatTextView20, jvVipPrice3, appCompatTextView21, jvVipRecommend1, appCompatTextView22, jvVipRecommend3, appCompatTextView23, jvVipRl1, relativeLayout2, jvVipRl3, relativeLayout3, appCompatTextView24, jvVipSpecialPriceWomen2, jvVipSpecialPriceWomen3, jvVipSpecialPriceWomen4, jvVipTime, recyclerView, relativeLayout4);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/name form, so the message ends in something like id/jv_vipTime after
        // the package. Callers of bind and inflate get either a complete binding or an exception,
        // never a partial object.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }
}
