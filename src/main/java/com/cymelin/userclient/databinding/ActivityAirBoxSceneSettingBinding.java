/*
 * Gives typed access to a delete Button and two WheelView pickers in the
 * activity_air_box_scene_setting layout. Both inflate overloads end in bind. bind requires all
 * three ids under the root and a LinearLayout root, and the private constructor stores the results
 * in final fields.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.cymelin.userclient.R;

public final class ActivityAirBoxSceneSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button airBoxBtnDelete;

  @NonNull
  public final WheelView airBoxWheel1;

  @NonNull
  public final WheelView airBoxWheel2;

  private ActivityAirBoxSceneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button airBoxBtnDelete, @NonNull WheelView airBoxWheel1,
      @NonNull WheelView airBoxWheel2) {
    this.rootView = rootView;
    this.airBoxBtnDelete = airBoxBtnDelete;
    this.airBoxWheel1 = airBoxWheel1;
    this.airBoxWheel2 = airBoxWheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirBoxSceneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirBoxSceneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root rather than the parent.
    // The addView below attaches it when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_air_box_scene_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirBoxSceneSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if air_box_wheel_2 is missing, the first two lookups succeed and the third
    // breaks out with id equal to R.id.air_box_wheel_2. The exception message then names that
    // resource.
    missingId: {
      id = R.id.air_box_btn_delete;
      Button airBoxBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (airBoxBtnDelete == null) {
        break missingId;
      }

      id = R.id.air_box_wheel_1;
      WheelView airBoxWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (airBoxWheel1 == null) {
        break missingId;
      }

      id = R.id.air_box_wheel_2;
      WheelView airBoxWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (airBoxWheel2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown after all lookups have passed.
      return new ActivityAirBoxSceneSettingBinding((LinearLayout) rootView, airBoxBtnDelete,
          airBoxWheel1, airBoxWheel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
