/*
 * Gives typed access to the views of the activity_ys_video_replay layout under a FrameLayout root:
 * three ImageView controls, a LinearLayout section, a RecyclerView list, a SeekBar, a TextureView
 * for the picture and two TextView labels. inflate builds the tree and passes it to bind, and bind
 * may also be used on an existing tree. bind resolves the nine children in a fixed order and
 * throws on the first one missing, so a returned binding holds no null field.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;

public final class ActivityYsVideoReplayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * 全屏。
     */
    @NonNull
    public final ImageView ysVideoReplayIvFull;

    /**
     * 播放。
     */
    @NonNull
    public final ImageView ysVideoReplayIvPlay;

    /**
     * 声音。
     */
    @NonNull
    public final ImageView ysVideoReplayIvSound;

    /**
     * 回放布局。
     */
    @NonNull
    public final LinearLayout ysVideoReplayLlReplay;

    /**
     * 录像回放列表。
     */
    @NonNull
    public final RecyclerView ysVideoReplayRv;

    /**
     * 回放进度。
     */
    @NonNull
    public final SeekBar ysVideoReplaySeekBar;

    /**
     * 回放画面。
     */
    @NonNull
    public final TextureView ysVideoReplayTexture;

    /**
     * 没有录制文件。
     */
    @NonNull
    public final TextView ysVideoReplayTvNoData;

    /**
     * 速率。
     */
    @NonNull
    public final TextView ysVideoReplayTvRate;

    /**
     * Reached only from bind once all nine views were found; the three ImageView and two TextView
     * parameters are told apart only by position, so bind's argument order must follow this list.
     */
    private ActivityYsVideoReplayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ysVideoReplayIvFull, @NonNull ImageView ysVideoReplayIvPlay, @NonNull ImageView ysVideoReplayIvSound, @NonNull LinearLayout ysVideoReplayLlReplay, @NonNull RecyclerView ysVideoReplayRv, @NonNull SeekBar ysVideoReplaySeekBar, @NonNull TextureView ysVideoReplayTexture, @NonNull TextView ysVideoReplayTvNoData, @NonNull TextView ysVideoReplayTvRate) {
        this.rootView = rootView;
        this.ysVideoReplayIvFull = ysVideoReplayIvFull;
        this.ysVideoReplayIvPlay = ysVideoReplayIvPlay;
        this.ysVideoReplayIvSound = ysVideoReplayIvSound;
        this.ysVideoReplayLlReplay = ysVideoReplayLlReplay;
        this.ysVideoReplayRv = ysVideoReplayRv;
        this.ysVideoReplaySeekBar = ysVideoReplaySeekBar;
        this.ysVideoReplayTexture = ysVideoReplayTexture;
        this.ysVideoReplayTvNoData = ysVideoReplayTvNoData;
        this.ysVideoReplayTvRate = ysVideoReplayTvRate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsVideoReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes from the xml are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYsVideoReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, not parent; attaching is done
        // afterwards, and only when asked, by addView below.
        View root = inflater.inflate(R.layout.activity_ys_video_replay, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsVideoReplayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // The id is set before each search so that, after a break, it names the view that was
            // not found; reordering these steps changes which id is reported when more than one is
            // missing.
            id = R.id.ys_video_replay_iv_full;
            ImageView ysVideoReplayIvFull = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayIvFull == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_iv_play;
            ImageView ysVideoReplayIvPlay = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayIvPlay == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_iv_sound;
            ImageView ysVideoReplayIvSound = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayIvSound == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_ll_replay;
            LinearLayout ysVideoReplayLlReplay = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayLlReplay == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_rv;
            // The layout must hold a RecyclerView or a subclass of it under this id, or the
            // assignment throws ClassCastException.
            RecyclerView ysVideoReplayRv = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayRv == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_seek_bar;
            SeekBar ysVideoReplaySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplaySeekBar == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_texture;
            TextureView ysVideoReplayTexture = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayTexture == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_tv_no_data;
            TextView ysVideoReplayTvNoData = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayTvNoData == null) {
                break missingId;
            }

            id = R.id.ys_video_replay_tv_rate;
            TextView ysVideoReplayTvRate = ViewBindings.findChildViewById(rootView, id);
            if (ysVideoReplayTvRate == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ActivityYsVideoReplayBinding((FrameLayout) rootView, ysVideoReplayIvFull,
                    ysVideoReplayIvPlay, ysVideoReplayIvSound, ysVideoReplayLlReplay, ysVideoReplayRv,
                    ysVideoReplaySeekBar, ysVideoReplayTexture, ysVideoReplayTvNoData,
                    ysVideoReplayTvRate);
        }
        // Example: if ys_video_replay_seek_bar is missing while the five views before it are
        // found, id holds the seek bar id, the texture and both text views are never searched, and
        // the message names the seek bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
