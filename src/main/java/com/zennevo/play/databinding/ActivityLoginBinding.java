/*
 * Binds the activity_login layout's seven required views to typed public fields, with the same
 * flow as ActivityJoinVipBinding. inflate builds the tree and hands its root to bind. bind looks
 * each ID up in order and throws at the first missing one; otherwise it builds an instance whose
 * fields are all non-null.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;
import com.zennevo.play.widget.language.AppTextView;
import com.zennevo.play.widget.sys.text.TextDrawable;

public final class ActivityLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppTextView lAgreement;
    public final AppTextView lAgreement2;
    /**
     * The TextDrawable and AppTextView fields use the app's own view classes, so the views at
     * those IDs must be those classes or subclasses, or bind throws ClassCastException on
     * assignment.
     */
    public final TextDrawable lAgreementCheck;
    public final TextDrawable lEmail;
    public final AppCompatTextView lLanguageSpinner;
    public final TextDrawable lPhone;
    public final LinearLayout ll;

    private ActivityLoginBinding(RelativeLayout rootView, AppTextView lAgreement, AppTextView lAgreement2, TextDrawable lAgreementCheck, TextDrawable lEmail, AppCompatTextView lLanguageSpinner, TextDrawable lPhone, LinearLayout ll) {
        this.rootView = rootView;
        this.lAgreement = lAgreement;
        this.lAgreement2 = lAgreement2;
        this.lAgreementCheck = lAgreementCheck;
        this.lEmail = lEmail;
        this.lLanguageSpinner = lLanguageSpinner;
        this.lPhone = lPhone;
        this.ll = ll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since addView is called on it. The
     * view is attached before bind runs, so a bind failure leaves it inside viewGroup.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing attachToRoot as false keeps the returned view the layout root, which bind casts
        // to RelativeLayout; a non-null viewGroup still supplies LayoutParams for it.
        View view = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // id tracks the lookup being checked, so the exception names the first missing view. For
        // example, with l_email absent, id is R.id.l_email, and l_languageSpinner, l_phone and ll
        // are never looked up.
        int id = R.id.l_agreement;
        AppTextView viewById = rootView.findViewById(R.id.l_agreement);
        if (viewById != null) {
            id = R.id.l_agreement2;
            AppTextView viewById2 = rootView.findViewById(R.id.l_agreement2);
            if (viewById2 != null) {
                id = R.id.l_agreementCheck;
                TextDrawable viewById3 = rootView.findViewById(R.id.l_agreementCheck);
                if (viewById3 != null) {
                    id = R.id.l_email;
                    TextDrawable viewById4 = rootView.findViewById(R.id.l_email);
                    if (viewById4 != null) {
                        id = R.id.l_languageSpinner;
                        AppCompatTextView viewById5 = rootView.findViewById(R.id.l_languageSpinner);
                        if (viewById5 != null) {
                            id = R.id.l_phone;
                            TextDrawable viewById6 = rootView.findViewById(R.id.l_phone);
                            if (viewById6 != null) {
                                id = R.id.ll;
                                LinearLayout viewById7 = rootView.findViewById(R.id.ll);
                                if (viewById7 != null) {
                                    // rootView is cast to RelativeLayout only after all seven
                                    // lookups succeed.
                                    return new ActivityLoginBinding((RelativeLayout) rootView, viewById, viewById2, viewById3, viewById4, viewById5, viewById6, viewById7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the message carries the full resource name from
        // getResourceName rather than the bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
