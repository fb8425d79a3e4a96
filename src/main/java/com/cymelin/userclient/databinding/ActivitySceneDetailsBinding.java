/*
 * Inflates the activity_scene_details layout and holds typed references to eight of its views
 * (three LinearLayouts, three RecyclerViews and two TextViews) under a LinearLayout root. Callers
 * either call inflate, which builds the view tree and hands it to bind, or call bind directly on a
 * tree they already have. bind resolves every view by id before it constructs the object, so a
 * returned binding never carries a null field. The first id that cannot be found ends the search
 * with a NullPointerException naming that id.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivitySceneDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sceneDetailsLlAnd;

  @NonNull
  public final LinearLayout sceneDetailsLlCase;

  @NonNull
  public final LinearLayout sceneDetailsLlOn;

  @NonNull
  public final RecyclerView sceneDetailsRvAnd;

  @NonNull
  public final RecyclerView sceneDetailsRvCase;

  @NonNull
  public final RecyclerView sceneDetailsRvOn;

  @NonNull
  public final TextView sceneDetailsTvExecute;

  @NonNull
  public final TextView sceneDetailsTvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivitySceneDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sceneDetailsLlAnd, @NonNull LinearLayout sceneDetailsLlCase,
      @NonNull LinearLayout sceneDetailsLlOn, @NonNull RecyclerView sceneDetailsRvAnd,
      @NonNull RecyclerView sceneDetailsRvCase, @NonNull RecyclerView sceneDetailsRvOn,
      @NonNull TextView sceneDetailsTvExecute, @NonNull TextView sceneDetailsTvName) {
    this.rootView = rootView;
    this.sceneDetailsLlAnd = sceneDetailsLlAnd;
    this.sceneDetailsLlCase = sceneDetailsLlCase;
    this.sceneDetailsLlOn = sceneDetailsLlOn;
    this.sceneDetailsRvAnd = sceneDetailsRvAnd;
    this.sceneDetailsRvCase = sceneDetailsRvCase;
    this.sceneDetailsRvOn = sceneDetailsRvOn;
    this.sceneDetailsTvExecute = sceneDetailsTvExecute;
    this.sceneDetailsTvName = sceneDetailsTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root can take layout parameters from it. Attachment is
    // left off so that inflate returns the layout's own root rather than the parent, and attaching
    // then happens by hand when asked. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_scene_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when its view is missing.
    int id;
    // The id variable always holds the id tried last, so when a break lands below it names the
    // missing view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.scene_details_ll_and;
      LinearLayout sceneDetailsLlAnd = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsLlAnd == null) {
        break missingId;
      }

      id = R.id.scene_details_ll_case;
      LinearLayout sceneDetailsLlCase = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsLlCase == null) {
        break missingId;
      }

      id = R.id.scene_details_ll_on;
      LinearLayout sceneDetailsLlOn = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsLlOn == null) {
        break missingId;
      }

      id = R.id.scene_details_rv_and;
      RecyclerView sceneDetailsRvAnd = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsRvAnd == null) {
        break missingId;
      }

      id = R.id.scene_details_rv_case;
      RecyclerView sceneDetailsRvCase = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsRvCase == null) {
        break missingId;
      }

      id = R.id.scene_details_rv_on;
      RecyclerView sceneDetailsRvOn = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsRvOn == null) {
        break missingId;
      }

      id = R.id.scene_details_tv_execute;
      TextView sceneDetailsTvExecute = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsTvExecute == null) {
        break missingId;
      }

      id = R.id.scene_details_tv_name;
      TextView sceneDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (sceneDetailsTvName == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type fails here with
      // a ClassCastException even though every child lookup succeeded.
      return new ActivitySceneDetailsBinding((LinearLayout) rootView, sceneDetailsLlAnd,
          sceneDetailsLlCase, sceneDetailsLlOn, sceneDetailsRvAnd, sceneDetailsRvCase,
          sceneDetailsRvOn, sceneDetailsTvExecute, sceneDetailsTvName);
    }
    // Worked case: if scene_details_ll_and is found but scene_details_ll_case is not, id still
    // holds R.id.scene_details_ll_case. getResourceName turns it into its full package:type/entry
    // name, and that text follows the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
