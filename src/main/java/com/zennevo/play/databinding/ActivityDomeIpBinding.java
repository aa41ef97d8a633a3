/*
 * Wraps the activity_dome_ip layout so callers get typed references to its ten views instead of
 * looking them up by id. Both inflate methods build the view tree and hand it to bind. bind
 * resolves each id once, in a fixed order, and passes the results to the private constructor. All
 * fields are final and set only there, so a binding never changes after it is created.
 */
package com.zennevo.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennevo.play.R;

public final class ActivityDomeIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button diAdd;

  @NonNull
  public final EditText diIp1;

  @NonNull
  public final EditText diIp2;

  @NonNull
  public final EditText diIp3;

  @NonNull
  public final EditText diIp4;

  @NonNull
  public final RecyclerView diList;

  @NonNull
  public final EditText diNode;

  @NonNull
  public final EditText diPort;

  @NonNull
  public final Button diSureUpdate;

  @NonNull
  public final TextView diUrl;

  private ActivityDomeIpBinding(@NonNull LinearLayout rootView, @NonNull Button diAdd,
      @NonNull EditText diIp1, @NonNull EditText diIp2, @NonNull EditText diIp3,
      @NonNull EditText diIp4, @NonNull RecyclerView diList, @NonNull EditText diNode,
      @NonNull EditText diPort, @NonNull Button diSureUpdate, @NonNull TextView diUrl) {
    this.rootView = rootView;
    this.diAdd = diAdd;
    this.diIp1 = diIp1;
    this.diIp2 = diIp2;
    this.diIp3 = diIp3;
    this.diIp4 = diIp4;
    this.diList = diList;
    this.diNode = diNode;
    this.diPort = diPort;
    this.diSureUpdate = diSureUpdate;
    this.diUrl = diUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDomeIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDomeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below keeps the layout root as the returned View,
    // while the parent still supplies layout params. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dome_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDomeIpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the view that
    // failed. Checks run in the order below, so if both di_ip2 and di_url are absent, only di_ip2
    // is reported.
    missingId: {
      id = R.id.di_add;
      Button diAdd = rootView.findViewById(id);
      if (diAdd == null) {
        break missingId;
      }

      id = R.id.di_ip1;
      EditText diIp1 = rootView.findViewById(id);
      if (diIp1 == null) {
        break missingId;
      }

      id = R.id.di_ip2;
      EditText diIp2 = rootView.findViewById(id);
      if (diIp2 == null) {
        break missingId;
      }

      id = R.id.di_ip3;
      EditText diIp3 = rootView.findViewById(id);
      if (diIp3 == null) {
        break missingId;
      }

      id = R.id.di_ip4;
      EditText diIp4 = rootView.findViewById(id);
      if (diIp4 == null) {
        break missingId;
      }

      id = R.id.di_list;
      RecyclerView diList = rootView.findViewById(id);
      if (diList == null) {
        break missingId;
      }

      id = R.id.di_node;
      EditText diNode = rootView.findViewById(id);
      if (diNode == null) {
        break missingId;
      }

      id = R.id.di_port;
      EditText diPort = rootView.findViewById(id);
      if (diPort == null) {
        break missingId;
      }

      id = R.id.di_sureUpdate;
      Button diSureUpdate = rootView.findViewById(id);
      if (diSureUpdate == null) {
        break missingId;
      }

      id = R.id.di_url;
      TextView diUrl = rootView.findViewById(id);
      if (diUrl == null) {
        break missingId;
      }

      return new ActivityDomeIpBinding((LinearLayout) rootView, diAdd, diIp1, diIp2, diIp3, diIp4,
          diList, diNode, diPort, diSureUpdate, diUrl);
    }
    // getResourceName maps the numeric id back to its full resource name, so the message names the
    // view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
