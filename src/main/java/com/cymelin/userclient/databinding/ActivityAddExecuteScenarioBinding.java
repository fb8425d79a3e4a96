/*
 * Binds activity_add_execute_scenario, exposing a delete button, a RecyclerView and a StateLayout
 * from the com.lxj.statelayout library on a LinearLayout root. inflate creates the tree from the
 * layout and passes it to bind, and bind can also wrap a tree created elsewhere. bind resolves the
 * three IDs in order. It either returns a binding holding all three or throws NullPointerException
 * naming the first one absent.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.statelayout.StateLayout;
import com.cymelin.userclient.R;

public final class ActivityAddExecuteScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addExecuteScenarioBtnDelete;

  @NonNull
  public final RecyclerView addExecuteScenarioRv;

  /**
   * Typed as StateLayout, so the view under sl_inLayout must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StateLayout slInLayout;

  private ActivityAddExecuteScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull Button addExecuteScenarioBtnDelete, @NonNull RecyclerView addExecuteScenarioRv,
      @NonNull StateLayout slInLayout) {
    this.rootView = rootView;
    this.addExecuteScenarioBtnDelete = addExecuteScenarioBtnDelete;
    this.addExecuteScenarioRv = addExecuteScenarioRv;
    this.slInLayout = slInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExecuteScenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExecuteScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_execute_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExecuteScenarioBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the exception names the exact missing view.
    int id;
    missingId: {
      id = R.id.add_execute_scenario_btn_delete;
      Button addExecuteScenarioBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (addExecuteScenarioBtnDelete == null) {
        break missingId;
      }

      id = R.id.add_execute_scenario_rv;
      RecyclerView addExecuteScenarioRv = ViewBindings.findChildViewById(rootView, id);
      if (addExecuteScenarioRv == null) {
        break missingId;
      }

      // Last of three lookups; a missing StateLayout is only reported if the button and list were
      // both found.
      id = R.id.sl_inLayout;
      StateLayout slInLayout = ViewBindings.findChildViewById(rootView, id);
      if (slInLayout == null) {
        break missingId;
      }

      return new ActivityAddExecuteScenarioBinding((LinearLayout) rootView,
          addExecuteScenarioBtnDelete, addExecuteScenarioRv, slInLayout);
    }
    // Only reached through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
