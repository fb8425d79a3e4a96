/*
 * Gives typed access to the item_scene layout: a LinearLayout root holding an ImageView, an inner
 * LinearLayout and two TextViews. Callers inflate through either overload, and both end in bind,
 * or they bind a view they already have. bind finds the four children in order and uses the
 * labeled block to jump to one shared error path on the first miss. A finished binding therefore
 * exposes only views that were found.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ItemSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSceneIvSelected;

  @NonNull
  public final LinearLayout itemSceneLlSelected;

  @NonNull
  public final TextView itemSceneTvExecute;

  @NonNull
  public final TextView itemSceneTvName;

  /**
   * Reached only from bind, which has checked all four child views for null.
   */
  private ItemSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemSceneIvSelected,
      @NonNull LinearLayout itemSceneLlSelected, @NonNull TextView itemSceneTvExecute,
      @NonNull TextView itemSceneTvName) {
    this.rootView = rootView;
    this.itemSceneIvSelected = itemSceneIvSelected;
    this.itemSceneLlSelected = itemSceneLlSelected;
    this.itemSceneTvExecute = itemSceneTvExecute;
    this.itemSceneTvName = itemSceneTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached root with no layout params supplied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on purpose, so parent only shapes the layout params. The manual addView
    // below attaches, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single failure exit. Each failed search breaks out, and id still
    // holds the id just tried. For example, if the ImageView and inner LinearLayout are found but
    // item_scene_tv_execute is not, id holds that id and item_scene_tv_name is never searched.
    missingId: {
      id = R.id.item_scene_iv_selected;
      ImageView itemSceneIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneIvSelected == null) {
        break missingId;
      }

      id = R.id.item_scene_ll_selected;
      LinearLayout itemSceneLlSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneLlSelected == null) {
        break missingId;
      }

      id = R.id.item_scene_tv_execute;
      TextView itemSceneTvExecute = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneTvExecute == null) {
        break missingId;
      }

      id = R.id.item_scene_tv_name;
      TextView itemSceneTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSceneTvName == null) {
        break missingId;
      }

      return new ItemSceneBinding((LinearLayout) rootView, itemSceneIvSelected, itemSceneLlSelected,
          itemSceneTvExecute, itemSceneTvName);
    }
    // Turns the stored int id into its full resource name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
