/*
 * Gives typed access to every view of the activity_ys_video_camera layout that has an id, so
 * callers need no repeated lookups or casts. A caller gets an instance from an inflate overload,
 * which inflates the layout and passes its root to bind, or by calling bind directly on a view
 * tree that already holds the layout. bind looks up each required child by id in a fixed order
 * and, only when all are found, hands them to the private constructor, which stores them in final
 * fields. getRoot returns the LinearLayout root. If any child is absent, bind throws
 * NullPointerException naming that id, so no instance is built with a null field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

/**
 * Instances are immutable once built: every field is final and is assigned exactly once in the
 * constructor, so a binding always refers to the view objects found when bind ran. If the layout
 * is inflated again, a new binding is needed.
 */
public final class ActivityYsVideoCameraBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there. It is kept private and exposed only
   * through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve Button fields from here on are looked up in bind in the same alphabetical order in
   * which they are declared. The constructor takes them in that order too.
   */
  @NonNull
  public final Button videoCameraBtnBottom;

  @NonNull
  public final Button videoCameraBtnHorizontalBottom;

  @NonNull
  public final Button videoCameraBtnHorizontalLeft;

  @NonNull
  public final Button videoCameraBtnHorizontalRight;

  @NonNull
  public final Button videoCameraBtnHorizontalTop;

  @NonNull
  public final Button videoCameraBtnLeft;

  @NonNull
  public final Button videoCameraBtnRight;

  @NonNull
  public final Button videoCameraBtnScreenshot;

  @NonNull
  public final Button videoCameraBtnSd;

  @NonNull
  public final Button videoCameraBtnSound;

  @NonNull
  public final Button videoCameraBtnTop;

  @NonNull
  public final Button videoCameraBtnVideo;

  /**
   * The twelve ImageView fields begin here. Several appear in pairs, such as Play and
   * HorizontalPlay or Return and HorizontalReturn, so each pair holds two distinct views with
   * distinct ids, and code that changes one does not change the other.
   */
  @NonNull
  public final ImageView videoCameraIvFull;

  @NonNull
  public final ImageView videoCameraIvHorizontalIntercom;

  @NonNull
  public final ImageView videoCameraIvHorizontalMove;

  @NonNull
  public final ImageView videoCameraIvHorizontalPlay;

  @NonNull
  public final ImageView videoCameraIvHorizontalReturn;

  @NonNull
  public final ImageView videoCameraIvHorizontalScreenshot;

  @NonNull
  public final ImageView videoCameraIvHorizontalSd;

  @NonNull
  public final ImageView videoCameraIvHorizontalSound;

  @NonNull
  public final ImageView videoCameraIvHorizontalVideo;

  @NonNull
  public final ImageView videoCameraIvIntercom;

  @NonNull
  public final ImageView videoCameraIvMenu;

  @NonNull
  public final ImageView videoCameraIvPlay;

  @NonNull
  public final ImageView videoCameraIvReturn;

  /**
   * LinearLayout containers begin here. Like every other field, each must exist in the layout,
   * because bind treats none of them as optional.
   */
  @NonNull
  public final LinearLayout videoCameraLlConsole;

  @NonNull
  public final LinearLayout videoCameraLlControl;

  @NonNull
  public final LinearLayout videoCameraLlControlSurface;

  @NonNull
  public final LinearLayout videoCameraLlHorizontalControl;

  @NonNull
  public final LinearLayout videoCameraLlHorizontalControlMove;

  @NonNull
  public final LinearLayout videoCameraLlIntercom;

  @NonNull
  public final LinearLayout videoCameraLlSurfaceRoot;

  /**
   * The container videoCameraLlVideoLevelHorizontal and its numbered children 0 to 3 are five
   * separate lookups. The numbered ones are not reached through the parent container, so code that
   * walks them by index must list all four fields itself.
   */
  @NonNull
  public final LinearLayout videoCameraLlVideoLevelHorizontal;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelHorizontal0;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelHorizontal1;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelHorizontal2;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelHorizontal3;

  /**
   * Same shape as the Horizontal group above: one Portrait container and four numbered Portrait
   * views, each bound to its own id.
   */
  @NonNull
  public final LinearLayout videoCameraLlVideoLevelPortrait;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelPortrait0;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelPortrait1;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelPortrait2;

  @NonNull
  public final LinearLayout videoCameraLlVideoLevelPortrait3;

  /**
   * Two RelativeLayout containers. Their type is fixed by the declared field type, so changing the
   * tag in the layout file without changing this type makes bind fail with a cast error.
   */
  @NonNull
  public final RelativeLayout videoCameraRl;

  @NonNull
  public final RelativeLayout videoCameraRlSurface;

  /**
   * The only SurfaceView in the binding. The field holds the view object itself; its drawing
   * surface is created and destroyed separately, so holding this reference does not mean a surface
   * is ready to draw on.
   */
  @NonNull
  public final SurfaceView videoCameraSurfaceView;

  /**
   * Typed as the framework android.widget.Switch, as imported above, rather than any compatibility
   * subclass, so only that class's API is reachable through this field.
   */
  @NonNull
  public final Switch videoCameraSwitchState;

  /**
   * The TextView fields from here to the end of the list close the binding. They are the last
   * group looked up in bind, so a missing TextView is reported only after all earlier views were
   * found.
   */
  @NonNull
  public final TextView videoCameraTvGroup;

  @NonNull
  public final TextView videoCameraTvHorizontalName;

  @NonNull
  public final TextView videoCameraTvHorizontalRecordTime;

  @NonNull
  public final TextView videoCameraTvHorizontalVideoLevel;

  @NonNull
  public final TextView videoCameraTvName;

  @NonNull
  public final TextView videoCameraTvRecordTime;

  @NonNull
  public final TextView videoCameraTvRoom;

  @NonNull
  public final TextView videoCameraTvSwitchState;

  @NonNull
  public final TextView videoCameraTvVideoLevel;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null. The constructor itself does no checks; it trusts that guarantee. The
   * parameter list must stay in the same order as the argument list in bind.
   */
  private ActivityYsVideoCameraBinding(@NonNull LinearLayout rootView,
      @NonNull Button videoCameraBtnBottom, @NonNull Button videoCameraBtnHorizontalBottom,
      @NonNull Button videoCameraBtnHorizontalLeft, @NonNull Button videoCameraBtnHorizontalRight,
      @NonNull Button videoCameraBtnHorizontalTop, @NonNull Button videoCameraBtnLeft,
      @NonNull Button videoCameraBtnRight, @NonNull Button videoCameraBtnScreenshot,
      @NonNull Button videoCameraBtnSd, @NonNull Button videoCameraBtnSound,
      @NonNull Button videoCameraBtnTop, @NonNull Button videoCameraBtnVideo,
      @NonNull ImageView videoCameraIvFull, @NonNull ImageView videoCameraIvHorizontalIntercom,
      @NonNull ImageView videoCameraIvHorizontalMove, @NonNull ImageView videoCameraIvHorizontalPlay,
      @NonNull ImageView videoCameraIvHorizontalReturn,
      @NonNull ImageView videoCameraIvHorizontalScreenshot,
      @NonNull ImageView videoCameraIvHorizontalSd, @NonNull ImageView videoCameraIvHorizontalSound,
      @NonNull ImageView videoCameraIvHorizontalVideo, @NonNull ImageView videoCameraIvIntercom,
      @NonNull ImageView videoCameraIvMenu, @NonNull ImageView videoCameraIvPlay,
      @NonNull ImageView videoCameraIvReturn, @NonNull LinearLayout videoCameraLlConsole,
      @NonNull LinearLayout videoCameraLlControl, @NonNull LinearLayout videoCameraLlControlSurface,
      @NonNull LinearLayout videoCameraLlHorizontalControl,
      @NonNull LinearLayout videoCameraLlHorizontalControlMove,
      @NonNull LinearLayout videoCameraLlIntercom, @NonNull LinearLayout videoCameraLlSurfaceRoot,
      @NonNull LinearLayout videoCameraLlVideoLevelHorizontal,
      @NonNull LinearLayout videoCameraLlVideoLevelHorizontal0,
      @NonNull LinearLayout videoCameraLlVideoLevelHorizontal1,
      @NonNull LinearLayout videoCameraLlVideoLevelHorizontal2,
      @NonNull LinearLayout videoCameraLlVideoLevelHorizontal3,
      @NonNull LinearLayout videoCameraLlVideoLevelPortrait,
      @NonNull LinearLayout videoCameraLlVideoLevelPortrait0,
      @NonNull LinearLayout videoCameraLlVideoLevelPortrait1,
      @NonNull LinearLayout videoCameraLlVideoLevelPortrait2,
      @NonNull LinearLayout videoCameraLlVideoLevelPortrait3, @NonNull RelativeLayout videoCameraRl,
      @NonNull RelativeLayout videoCameraRlSurface, @NonNull SurfaceView videoCameraSurfaceView,
      @NonNull Switch videoCameraSwitchState, @NonNull TextView videoCameraTvGroup,
      @NonNull TextView videoCameraTvHorizontalName,
      @NonNull TextView videoCameraTvHorizontalRecordTime,
      @NonNull TextView videoCameraTvHorizontalVideoLevel, @NonNull TextView videoCameraTvName,
      @NonNull TextView videoCameraTvRecordTime, @NonNull TextView videoCameraTvRoom,
      @NonNull TextView videoCameraTvSwitchState, @NonNull TextView videoCameraTvVideoLevel) {
    // Each assignment copies a reference. Views are not cloned, so the fields and the live view
    // tree share the same objects.
    this.rootView = rootView;
    this.videoCameraBtnBottom = videoCameraBtnBottom;
    this.videoCameraBtnHorizontalBottom = videoCameraBtnHorizontalBottom;
    this.videoCameraBtnHorizontalLeft = videoCameraBtnHorizontalLeft;
    this.videoCameraBtnHorizontalRight = videoCameraBtnHorizontalRight;
    this.videoCameraBtnHorizontalTop = videoCameraBtnHorizontalTop;
    this.videoCameraBtnLeft = videoCameraBtnLeft;
    this.videoCameraBtnRight = videoCameraBtnRight;
    this.videoCameraBtnScreenshot = videoCameraBtnScreenshot;
    this.videoCameraBtnSd = videoCameraBtnSd;
    this.videoCameraBtnSound = videoCameraBtnSound;
    this.videoCameraBtnTop = videoCameraBtnTop;
    this.videoCameraBtnVideo = videoCameraBtnVideo;
    this.videoCameraIvFull = videoCameraIvFull;
    this.videoCameraIvHorizontalIntercom = videoCameraIvHorizontalIntercom;
    this.videoCameraIvHorizontalMove = videoCameraIvHorizontalMove;
    this.videoCameraIvHorizontalPlay = videoCameraIvHorizontalPlay;
    this.videoCameraIvHorizontalReturn = videoCameraIvHorizontalReturn;
    this.videoCameraIvHorizontalScreenshot = videoCameraIvHorizontalScreenshot;
    this.videoCameraIvHorizontalSd = videoCameraIvHorizontalSd;
    this.videoCameraIvHorizontalSound = videoCameraIvHorizontalSound;
    this.videoCameraIvHorizontalVideo = videoCameraIvHorizontalVideo;
    this.videoCameraIvIntercom = videoCameraIvIntercom;
    this.videoCameraIvMenu = videoCameraIvMenu;
    this.videoCameraIvPlay = videoCameraIvPlay;
    this.videoCameraIvReturn = videoCameraIvReturn;
    this.videoCameraLlConsole = videoCameraLlConsole;
    this.videoCameraLlControl = videoCameraLlControl;
    this.videoCameraLlControlSurface = videoCameraLlControlSurface;
    this.videoCameraLlHorizontalControl = videoCameraLlHorizontalControl;
    this.videoCameraLlHorizontalControlMove = videoCameraLlHorizontalControlMove;
    this.videoCameraLlIntercom = videoCameraLlIntercom;
    this.videoCameraLlSurfaceRoot = videoCameraLlSurfaceRoot;
    this.videoCameraLlVideoLevelHorizontal = videoCameraLlVideoLevelHorizontal;
    this.videoCameraLlVideoLevelHorizontal0 = videoCameraLlVideoLevelHorizontal0;
    this.videoCameraLlVideoLevelHorizontal1 = videoCameraLlVideoLevelHorizontal1;
    this.videoCameraLlVideoLevelHorizontal2 = videoCameraLlVideoLevelHorizontal2;
    this.videoCameraLlVideoLevelHorizontal3 = videoCameraLlVideoLevelHorizontal3;
    this.videoCameraLlVideoLevelPortrait = videoCameraLlVideoLevelPortrait;
    this.videoCameraLlVideoLevelPortrait0 = videoCameraLlVideoLevelPortrait0;
    this.videoCameraLlVideoLevelPortrait1 = videoCameraLlVideoLevelPortrait1;
    this.videoCameraLlVideoLevelPortrait2 = videoCameraLlVideoLevelPortrait2;
    this.videoCameraLlVideoLevelPortrait3 = videoCameraLlVideoLevelPortrait3;
    this.videoCameraRl = videoCameraRl;
    this.videoCameraRlSurface = videoCameraRlSurface;
    this.videoCameraSurfaceView = videoCameraSurfaceView;
    this.videoCameraSwitchState = videoCameraSwitchState;
    this.videoCameraTvGroup = videoCameraTvGroup;
    this.videoCameraTvHorizontalName = videoCameraTvHorizontalName;
    this.videoCameraTvHorizontalRecordTime = videoCameraTvHorizontalRecordTime;
    this.videoCameraTvHorizontalVideoLevel = videoCameraTvHorizontalVideoLevel;
    this.videoCameraTvName = videoCameraTvName;
    this.videoCameraTvRecordTime = videoCameraTvRecordTime;
    this.videoCameraTvRoom = videoCameraTvRoom;
    this.videoCameraTvSwitchState = videoCameraTvSwitchState;
    this.videoCameraTvVideoLevel = videoCameraTvVideoLevel;
  }

  /**
   * Satisfies ViewBinding by returning the layout root, the view a caller would attach or set as
   * content. The return type is narrowed from View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object every time, as passed to bind; nothing is inflated here.
    return rootView;
  }

  /**
   * Inflates the layout with no parent and without attaching it. The root is therefore detached
   * and gets no layout params from a container.
   */
  @NonNull
  public static ActivityYsVideoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent paired with false is the only valid combination for this overload, since there
    // is no container to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. The parent, when given, also supplies
   * layout params for the root during inflation.
   */
  @NonNull
  public static ActivityYsVideoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. LayoutInflater.inflate
    // returns the parent rather than the layout root when it attaches, and bind needs the layout
    // root. Attaching manually below keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.activity_ys_video_camera, parent, false);
    // Attaching needs a real container, so a caller that passes true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates unchanged to the caller of inflate. The inflated view is then
    // left without a binding, and if it was added to parent above, it stays there.
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one from the inflate overloads.
   * ViewBindings.findChildViewById searches the descendants of rootView, so rootView must be the
   * layout's root itself and must be a LinearLayout, or the cast before the constructor call
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityYsVideoCameraBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing ends the lookup
    // and its id is reported below.
    int id;
    // A labeled block used as a single error exit. Each break skips the constructor call and lands
    // on the code after the block, where id still holds the last id tried.
    missingId: {
      // Assigning id before each lookup is what lets the error path name the view that failed. If
      // a new lookup is added, it must follow the same order: set id first, then look up.
      id = R.id.video_camera_btn_bottom;
      // The target type Button is inferred from the generic return of findChildViewById. If the
      // view with this id has an unrelated type, the implicit cast throws ClassCastException here
      // instead of returning null.
      Button videoCameraBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnBottom == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_horizontal_bottom;
      Button videoCameraBtnHorizontalBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_horizontal_left;
      Button videoCameraBtnHorizontalLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnHorizontalLeft == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_horizontal_right;
      Button videoCameraBtnHorizontalRight = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnHorizontalRight == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_horizontal_top;
      Button videoCameraBtnHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnHorizontalTop == null) {
        break missingId;
      }

      // For example, if the layout lacked video_camera_btn_left, the five Button lookups above
      // would succeed, id would become R.id.video_camera_btn_left, this test would break out, and
      // the exception would name video_camera_btn_left. No later lookup would run.
      id = R.id.video_camera_btn_left;
      Button videoCameraBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnLeft == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_right;
      Button videoCameraBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnRight == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_screenshot;
      Button videoCameraBtnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnScreenshot == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_sd;
      Button videoCameraBtnSd = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnSd == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_sound;
      Button videoCameraBtnSound = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnSound == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_top;
      Button videoCameraBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnTop == null) {
        break missingId;
      }

      id = R.id.video_camera_btn_video;
      Button videoCameraBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraBtnVideo == null) {
        break missingId;
      }

      // The ImageView lookups start here, in the same alphabetical id order as the fields. A new
      // view must be inserted both here and in the constructor call at the matching position.
      id = R.id.video_camera_iv_full;
      ImageView videoCameraIvFull = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvFull == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_intercom;
      ImageView videoCameraIvHorizontalIntercom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalIntercom == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_move;
      ImageView videoCameraIvHorizontalMove = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalMove == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_play;
      ImageView videoCameraIvHorizontalPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalPlay == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_return;
      ImageView videoCameraIvHorizontalReturn = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalReturn == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_screenshot;
      ImageView videoCameraIvHorizontalScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalScreenshot == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_sd;
      ImageView videoCameraIvHorizontalSd = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalSd == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_sound;
      ImageView videoCameraIvHorizontalSound = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalSound == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_horizontal_video;
      ImageView videoCameraIvHorizontalVideo = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvHorizontalVideo == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_intercom;
      ImageView videoCameraIvIntercom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvIntercom == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_menu;
      ImageView videoCameraIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvMenu == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_play;
      ImageView videoCameraIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvPlay == null) {
        break missingId;
      }

      id = R.id.video_camera_iv_return;
      ImageView videoCameraIvReturn = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraIvReturn == null) {
        break missingId;
      }

      // The LinearLayout lookups start here. The root LinearLayout is not among them, because
      // findChildViewById searches only below rootView, and the root is taken from the cast
      // instead.
      id = R.id.video_camera_ll_console;
      LinearLayout videoCameraLlConsole = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlConsole == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_control;
      LinearLayout videoCameraLlControl = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlControl == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_control_surface;
      LinearLayout videoCameraLlControlSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlControlSurface == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_horizontal_control;
      LinearLayout videoCameraLlHorizontalControl = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlHorizontalControl == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_horizontal_control_move;
      LinearLayout videoCameraLlHorizontalControlMove = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlHorizontalControlMove == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_intercom;
      LinearLayout videoCameraLlIntercom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlIntercom == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_surface_root;
      LinearLayout videoCameraLlSurfaceRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlSurfaceRoot == null) {
        break missingId;
      }

      // The Horizontal level container and its four numbered views are checked one after another.
      // Any one of the five being absent stops the lookup, even if the others exist.
      id = R.id.video_camera_ll_video_level_horizontal;
      LinearLayout videoCameraLlVideoLevelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelHorizontal == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_horizontal_0;
      LinearLayout videoCameraLlVideoLevelHorizontal0 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelHorizontal0 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_horizontal_1;
      LinearLayout videoCameraLlVideoLevelHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelHorizontal1 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_horizontal_2;
      LinearLayout videoCameraLlVideoLevelHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelHorizontal2 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_horizontal_3;
      LinearLayout videoCameraLlVideoLevelHorizontal3 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelHorizontal3 == null) {
        break missingId;
      }

      // The Portrait level group mirrors the Horizontal group: five lookups, each checked on its
      // own.
      id = R.id.video_camera_ll_video_level_portrait;
      LinearLayout videoCameraLlVideoLevelPortrait = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelPortrait == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_portrait_0;
      LinearLayout videoCameraLlVideoLevelPortrait0 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelPortrait0 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_portrait_1;
      LinearLayout videoCameraLlVideoLevelPortrait1 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelPortrait1 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_portrait_2;
      LinearLayout videoCameraLlVideoLevelPortrait2 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelPortrait2 == null) {
        break missingId;
      }

      id = R.id.video_camera_ll_video_level_portrait_3;
      LinearLayout videoCameraLlVideoLevelPortrait3 = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraLlVideoLevelPortrait3 == null) {
        break missingId;
      }

      // The RelativeLayout lookups, like the rest, search the whole subtree under rootView. A
      // container's children are still found directly by id, so the order here does not depend on
      // nesting.
      id = R.id.video_camera_rl;
      RelativeLayout videoCameraRl = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRl == null) {
        break missingId;
      }

      id = R.id.video_camera_rl_surface;
      RelativeLayout videoCameraRlSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRlSurface == null) {
        break missingId;
      }

      // Finding the SurfaceView only confirms that the view exists. Its surface is not touched
      // here, so bind does not wait for the surface to be created.
      id = R.id.video_camera_surface_view;
      SurfaceView videoCameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraSurfaceView == null) {
        break missingId;
      }

      // A view with this id must be an android.widget.Switch or a subclass of it, or the implicit
      // cast fails.
      id = R.id.video_camera_switch_state;
      Switch videoCameraSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraSwitchState == null) {
        break missingId;
      }

      // The TextView lookups run last, so a missing TextView is reported only after every Button,
      // ImageView, layout, SurfaceView and Switch was found.
      id = R.id.video_camera_tv_group;
      TextView videoCameraTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvGroup == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_horizontal_name;
      TextView videoCameraTvHorizontalName = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvHorizontalName == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_horizontal_record_time;
      TextView videoCameraTvHorizontalRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvHorizontalRecordTime == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_horizontal_video_level;
      TextView videoCameraTvHorizontalVideoLevel = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvHorizontalVideoLevel == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_name;
      TextView videoCameraTvName = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvName == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_record_time;
      TextView videoCameraTvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvRecordTime == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_room;
      TextView videoCameraTvRoom = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvRoom == null) {
        break missingId;
      }

      id = R.id.video_camera_tv_switch_state;
      TextView videoCameraTvSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvSwitchState == null) {
        break missingId;
      }

      // The final check. Only when this lookup succeeds does control reach the constructor, which
      // is why no field of a returned binding is ever null.
      id = R.id.video_camera_tv_video_level;
      TextView videoCameraTvVideoLevel = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraTvVideoLevel == null) {
        break missingId;
      }

      // Arguments are positional, and many neighbours share a type. Swapping two adjacent Buttons
      // or LinearLayouts would still compile but would bind each field to the other's view, so
      // this list must match the constructor's parameter order exactly.
      return new ActivityYsVideoCameraBinding((LinearLayout) rootView, videoCameraBtnBottom,
          videoCameraBtnHorizontalBottom, videoCameraBtnHorizontalLeft, videoCameraBtnHorizontalRight,
          videoCameraBtnHorizontalTop, videoCameraBtnLeft, videoCameraBtnRight,
          videoCameraBtnScreenshot, videoCameraBtnSd, videoCameraBtnSound, videoCameraBtnTop,
          videoCameraBtnVideo, videoCameraIvFull, videoCameraIvHorizontalIntercom,
          videoCameraIvHorizontalMove, videoCameraIvHorizontalPlay, videoCameraIvHorizontalReturn,
          videoCameraIvHorizontalScreenshot, videoCameraIvHorizontalSd,
          videoCameraIvHorizontalSound, videoCameraIvHorizontalVideo, videoCameraIvIntercom,
          videoCameraIvMenu, videoCameraIvPlay, videoCameraIvReturn, videoCameraLlConsole,
          videoCameraLlControl, videoCameraLlControlSurface, videoCameraLlHorizontalControl,
          videoCameraLlHorizontalControlMove, videoCameraLlIntercom, videoCameraLlSurfaceRoot,
          videoCameraLlVideoLevelHorizontal, videoCameraLlVideoLevelHorizontal0,
          videoCameraLlVideoLevelHorizontal1, videoCameraLlVideoLevelHorizontal2,
          videoCameraLlVideoLevelHorizontal3, videoCameraLlVideoLevelPortrait,
          videoCameraLlVideoLevelPortrait0, videoCameraLlVideoLevelPortrait1,
          videoCameraLlVideoLevelPortrait2, videoCameraLlVideoLevelPortrait3, videoCameraRl,
          videoCameraRlSurface, videoCameraSurfaceView, videoCameraSwitchState, videoCameraTvGroup,
          videoCameraTvHorizontalName, videoCameraTvHorizontalRecordTime,
          videoCameraTvHorizontalVideoLevel, videoCameraTvName, videoCameraTvRecordTime,
          videoCameraTvRoom, videoCameraTvSwitchState, videoCameraTvVideoLevel);
    }
    // Turns the numeric id into its full resource name, in the form
    // com.cymelin.userclient:id/video_camera_btn_bottom, so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked NullPointerException means callers need no throws clause. The message
    // joins the fixed prefix with the resource name, so a missing video_camera_tv_room yields a
    // message ending in id/video_camera_tv_room.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
