/*
 * Plays back recorded video for one camera, taking the serial, verify code and camera info from
 * the launching intent. On load, two background threads search the cloud and the device's SD card
 * for records from a fixed start time up to now, and each appends its results, newest first, to
 * one shared list. Tapping an item creates or reuses a single EZPlayer, starts playback of that
 * record and sizes the seek bar to the clip's length in seconds. When the player's handler later
 * gets message 205 after a tap, a Timer moves the bar once per second at the chosen rate, and the
 * play, sound and rate controls act on that same player. Dragging the bar seeks to the clip's
 * start time plus the dragged seconds.
 */
package com.cymelin.userclient.ui.activity.smart.device.ys;

import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.ys.YsClickedListItem;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.adapter.YsVideoReplayAdapter;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.YsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SurfaceTextureListener so the player's output surface follows the TextureView's life,
 * and OnClickListener for the control buttons.
 */
public class YsVideoReplayActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener, TextureView.SurfaceTextureListener {
    private String mYsSerial = "";//萤石序列号
    private String mYsVeryCode = "";
    private String mYsDeviceType = "";

    private EZCameraInfo mCameraInfo = null;
    private EZPlayer mEZPlayer = null;
    /**
     * Starts true, so the rate menu offers the SD card list until a cloud item has been tapped.
     */
    private boolean isSdCard = true;
    private YsVideoReplayAdapter mAdapter;

    private LinearLayout ll_replay;
    // 用于绘制回放图像
    private TextureView textureView;
    private SeekBar seekBar;
    private ImageView iv_play;
    private ImageView iv_sound;
    private ImageView iv_full;
    private TextView tv_rate;
    private RecyclerView rv;
    private TextView tv_no_data;

    private YsClickedListItem currentClickItemFile;//当前点击的录像（云端或SD卡）
    private final int PROGRESS_MAX_VALUE = 1000;
    private boolean isMute = false;//是否静音
    /**
     * Volatile because the timer thread reads it each tick to decide whether the bar should move.
     */
    private volatile boolean isPlay = false;//是否播放抓取视频
    /**
     * Set by an item tap and cleared by a drag or at clip end; only while true does handler
     * message 205 start the seek timer.
     */
    private boolean isItemClick = false;//Item点击

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_video_replay;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }


    @Override
    protected void initView() {
        mYsSerial = getIntent().getStringExtra("INTENT_YS_SERIAL");
        mYsVeryCode = getIntent().getStringExtra("INTENT_YS_VERY_CODE");
        mYsDeviceType = getIntent().getStringExtra("INTENT_YS_DEVICE_TYPE");
        mCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        // Without a serial neither record search can run, so the screen closes at once.
        if (TextUtils.isEmpty(mYsSerial)) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }
        setTitle("回看");

        ll_replay = findViewById(R.id.ys_video_replay_ll_replay);
        textureView = findViewById(R.id.ys_video_replay_texture);
        seekBar = findViewById(R.id.ys_video_replay_seek_bar);
        iv_play = findViewById(R.id.ys_video_replay_iv_play);
        iv_sound = findViewById(R.id.ys_video_replay_iv_sound);
        iv_full = findViewById(R.id.ys_video_replay_iv_full);
        tv_rate = findViewById(R.id.ys_video_replay_tv_rate);
        rv = findViewById(R.id.ys_video_replay_rv);
        tv_no_data = findViewById(R.id.ys_video_replay_tv_no_data);

        // The adapter must exist before loadData runs, since both search threads append to it.
        initRV();//前期准备

        textureView.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        iv_full.setOnClickListener(this);
        tv_rate.setOnClickListener(this);

        // If the texture is not yet available here, onSurfaceTextureAvailable later hands it to
        // the player.
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    protected void loadData() {
        // Both searches run at the same time, so whichever returns first puts its records at the
        // top of the list.
        getYsYunReplay();
        getYsSdReplay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The timer and any queued player messages are stopped first, so no callback touches the
        // player after it is released.
        stopSeekData();
        playBackHandler.removeCallbacksAndMessages(null);
        if (mEZPlayer != null) {
            mEZPlayer.stopPlayback();
            // The handler is detached before release so the player can post no more messages to
            // this activity.
            mEZPlayer.setHandler(null);
            mEZPlayer.release();
            mEZPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //播放
            case R.id.ys_video_replay_iv_play:
                ysPlay();
                break;
            //声音
            case R.id.ys_video_replay_iv_sound:
                ysSound();
                break;
            //surface
            case R.id.ys_video_replay_texture:
                ysPlay();
                break;
            //速率
            case R.id.ys_video_replay_tv_rate:
                ysRate();
                break;
        }
    }

    @Override
    public void onSuccess(String s, String s1, int what) {

    }

    /**
     * 开启计时器按比例读SeekBar
     */
    private TimerTask timerTask;
    private Timer timer;
    /** The player's rate, and the part of a second of video the bar has not shown yet. */
    private volatile float playbackSpeed = 1;
    private float pendingSeconds;

    /**
     * Only one timer runs at a time: an earlier timer is cancelled and the bar reset to 0 before a
     * new one starts. The task runs at once, then every 1000 ms, and while playing moves the bar forward by
     * the seconds of video played at the chosen rate. The bar max is the clip length in seconds,
     * as the item click sets it.
     */
    private synchronized void startSeekData() {
        if (stopSeekData()) {
            seekBar.setProgress(0);
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPlay) {
                    return;
                }
                int progress = seekBar.getProgress();
                // Fractional speeds build up across ticks: at 0.25 the sum reaches 1 on the fourth
                // tick, so the bar moves one step every four seconds; at 4 it moves four steps
                // each tick.
                pendingSeconds += playbackSpeed;
                int current = progress + (int) pendingSeconds;
                // Only the whole part is spent; the fraction carries over to the next tick.
                pendingSeconds -= (int) pendingSeconds;
                Log.d("测试", "当前值哦" + current);
                if (current >= seekBar.getMax()) {
                    synchronized (YsVideoReplayActivity.this) {
                        // A task replaced by a newer startSeekData may still fire once, so it
                        // cancels itself instead of resetting the bar for the new clip.
                        if (timerTask != this) {
                            cancel();
                            return;
                        }
                        runOnUiThread(() -> {
                            isItemClick = false;
                            isPlay = false;
                            iv_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_play_white));
                        });

                        // stopSeekData is also synchronized on the activity, which this thread
                        // already holds, so the nested call does not block.
                        stopSeekData();
                        runOnUiThread(() -> {
                            Log.d("测试", "当前值哦" + current);
                            seekBar.setProgress(0);
                        });
                    }
                } else {
                    runOnUiThread(() -> {
                        Log.d("测试", "当前值哦" + current);
                        seekBar.setProgress(current);
                    });
                }
            }
        };

        timer.schedule(timerTask, 0, 1000);
    }

    /** Cancels the seek timer and its task; true when one was running. */
    private synchronized boolean stopSeekData() {
        if (timerTask == null) {
            return false;
        }
        timerTask.cancel();
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        return true;
    }

    /**
     * 初始化界面元素
     */
    private void initRV() {
        mAdapter = new YsVideoReplayAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Object object = adapter.getItem(position);
                // Stops any earlier playback, or creates the player on the first tap, before the
                // new record starts.
                initEZPlay();

                // Cloud and SD records share one list, so the item's type decides which playback
                // overload runs and which rate list ysRate shows.
                if (object instanceof EZCloudRecordFile) {
                    EZCloudRecordFile file = (EZCloudRecordFile) object;
                    mEZPlayer.startPlayback(file);
                    isSdCard = false;
                    isPlay = true;
                    // Clip length in whole seconds becomes the bar max; for example a record from
                    // start to start plus 125500 ms gives a max of 125.
                    long total = file.getStopTime().getTimeInMillis() - file.getStartTime().getTimeInMillis();
                    seekBar.setMax((int) ((total / 1000)));
                    // The start and stop times stored here are what a drag uses to turn bar
                    // seconds back into a seek time.
                    currentClickItemFile = new YsClickedListItem(position, file.getVideoType(), file.getStartTime().getTimeInMillis(), file.getStopTime().getTimeInMillis(), position);
                } else if (object instanceof EZDeviceRecordFile) {
                    EZDeviceRecordFile file = (EZDeviceRecordFile) object;
                    mEZPlayer.startPlayback(file);
                    isSdCard = true;
                    isPlay = true;
                    long total = file.getStopTime().getTimeInMillis() - file.getStartTime().getTimeInMillis();
                    seekBar.setMax((int) ((total / 1000)));
                    currentClickItemFile = new YsClickedListItem(position, file.getType(), file.getStartTime().getTimeInMillis(), file.getStopTime().getTimeInMillis(), position);
                }
                isItemClick = true;
                // Any exception in starting playback is printed and the tap leaves the previous
                // state in place.
                iv_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_pause_white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取云端回放视频
     */
    private void getYsYunReplay() {
        new Thread(() -> {
            try {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(DateUtils.stToDate("2020-10-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(DateUtils.getNowTime());
                // The search blocks, which is why it runs on its own thread; only the list update
                // moves to the UI thread.
                List<EZCloudRecordFile> data = EZOpenSDK.getInstance().searchRecordFileFromCloud(mYsSerial, 1, startCalendar, endCalendar);
                runOnUiThread(() -> {
                    // Records are reversed so the latest one is shown first.
                    Collections.reverse(data);
                    mAdapter.addData(data);
                    showListOrEmptyText();
                });
                // If the search throws, it is only logged and the list is left as it was.
                Log.i("回放", "云：" + data.size());
            } catch (BaseException e) {
                e.printStackTrace();
                Log.i("回放", "云 Error:" + e.getMessage());
            }
        }).start();
    }

    /**
     * 获取SD卡回放视频
     */
    private void getYsSdReplay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(DateUtils.stToDate("2020-10-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(DateUtils.getNowTime());
                    // Same time range and flow as the cloud search, but the records come from the
                    // device's storage card.
                    List<EZDeviceRecordFile> data = EZOpenSDK.getInstance().searchRecordFileFromDevice(mYsSerial, 1, startCalendar, endCalendar);
                    runOnUiThread(() -> {
                        Collections.reverse(data);
                        mAdapter.addData(data);
                        showListOrEmptyText();
                    });
                    Log.i("回放", "SD:" + data.size());
                } catch (BaseException e) {
                    e.printStackTrace();
                    Log.i("回放", "SD Error:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 判断Adapter中是否有数据了，有就显示界面，没有就显示没有这个字
     */
    private void showListOrEmptyText() {
        // Called after each search returns, so the empty text can show after the first result and
        // be replaced when the second one adds items.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化萤石播放器
     */
    private void initEZPlay() {
        // The player area is shown on the first tap of an item.
        if (ll_replay.getVisibility() == View.GONE) {
            ll_replay.setVisibility(View.VISIBLE);
        }
        if (mEZPlayer == null) {
            // Player creation uses the intent's camera info; later taps reuse this player and only
            // stop its playback.
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());

            mEZPlayer.setPlayVerifyCode(mYsVeryCode);
            mEZPlayer.setHandler(playBackHandler);
            // getSurfaceTexture returns null until the texture is available, in which case
            // onSurfaceTextureAvailable sets it.
            mEZPlayer.setSurfaceEx(textureView.getSurfaceTexture());
            // Set up once together with the player; the bar max it sets is then replaced by the
            // clip length on each tap.
            setSeekBarListener();
        } else {
            mEZPlayer.stopPlayback();
        }
    }

    /**
     * 播放回调监听
     */
    private final Handler playBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 205:
                    // Without a tap, for example after a drag has cleared the flag, message 205
                    // leaves the running timer alone, so the bar is not sent back to 0.
                    if (isItemClick) {
                        startSeekData();
                    }
                    break;
                case 206:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;

                    break;
                case 4012:
                    int arg1 = msg.arg1;

                    break;
            }
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Before any item is tapped there is no player, and the surface is given to it in
        // initEZPlay instead.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceEx(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mEZPlayer != null) {
            // Detaches the player from a surface that is going away.
            mEZPlayer.setSurfaceEx(null);
        }
        // Returning false tells the framework not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void setSeekBarListener() {
        seekBar.setMax(PROGRESS_MAX_VALUE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Nothing is computed until a clip has been chosen.
                if (currentClickItemFile == null) {
                    return;
                }
                long durationMs = currentClickItemFile.getEndTime() - currentClickItemFile.getBeginTime();
                int currentTime = (int) (durationMs * progress / 1000);
                YsUtils.convToUIDuration(currentTime / 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * 拖动结束
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // A release at exactly 1000 does not seek.
                if (progress == PROGRESS_MAX_VALUE) {
                    return;
                }
                if (currentClickItemFile == null) {
                    return;
                }
                // Progress counts seconds from the clip start, so a release at 90 seeks to the
                // begin time plus 90000 ms.
                int ss = progress * 1000;
                long seekTimeMs = currentClickItemFile.getBeginTime() + ss;

                YsVideoReplayActivity.this.seekBar.setProgress(progress);
                // Clearing the flag keeps the timer already running from being restarted, and the
                // bar reset, by the player's next 205 message.
                isItemClick = false;

                if (mEZPlayer != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date(seekTimeMs));
                    mEZPlayer.seekPlayback(c);
                }
            }
        });
    }

    private void ysPlay() {
        // Nothing to toggle until a clip has been tapped and the player exists.
        if (mEZPlayer == null || currentClickItemFile == null) {
            return;
        }
        if (isPlay) {
            // isPlay going false also freezes the seek timer, which skips its ticks until resume
            // sets it true again.
            mEZPlayer.pausePlayback();
            isPlay = false;
            iv_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_play_white));
        } else {
            mEZPlayer.resumePlayback();
            isPlay = true;
            iv_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_pause_white));
        }
    }

    /**
     * 是否为有声音
     */
    private void ysSound() {
        if (mEZPlayer == null) {
            return;
        }
        // Each tap flips the mute state, and the icon shows the new state.
        isMute = !isMute;
        if (isMute) {
            isMute = true;
            mEZPlayer.closeSound();
            iv_sound.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_mute_white_active));
        } else {
            isMute = false;
            mEZPlayer.openSound();
            iv_sound.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.i_camera_mute));
        }
    }

    /**
     * 选择速率
     */
    private void ysRate() {
        // Any rate menu already open is closed before a new one is built.
        EditCollectionPopupWindow.setDismiss();
        EditCollectionPopupWindow popupWindow = new EditCollectionPopupWindow(mContext, getResources().getDimension(R.dimen.dp_96), getResources().getDimension(R.dimen.dp_186), 1);
        popupWindow.setAdapterLister(new EditCollectionPopupWindow.OnClickGetObject() {
            @Override
            public void clickGetObject(int type, int position, Object object) {
                try {
                    String str = (String) object;//取出数值
                    // A label such as "0.5X" becomes 0.5, which must equal an EZPlaybackRate speed
                    // exactly to be chosen.
                    double d = Double.parseDouble(str.replace("X", ""));//去掉X取数字

                    EZConstants.EZPlaybackRate switchRate = null;
                    for (EZConstants.EZPlaybackRate ezPlaybackRate : EZConstants.EZPlaybackRate.values()) {
                        if (d == ezPlaybackRate.speed) {
                            switchRate = ezPlaybackRate;
                            break;
                        }
                    }
                    if (switchRate != null) {
                        mEZPlayer.setPlaybackRate(switchRate);
                        // The timer uses this speed so the bar keeps pace with the video at the
                        // new rate.
                        playbackSpeed = switchRate.speed;
                        tv_rate.setText(str);
                    } else {
                        ToastUtil.shortToast(mContext, "切换播放速率失败，请重试");
                    }
                    EditCollectionPopupWindow.setDismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        popupWindow.showAsDropDown(tv_rate, -(int) getResources().getDimension(R.dimen.dp_56), (int) getResources().getDimension(R.dimen.dp_5));

        List<String> strings = new ArrayList<>();
        // Device records get a wider range of rates, from 0.25X to 32X, while cloud records offer
        // 1X to 32X.
        if (isSdCard) {
            strings.add("0.25X");
            strings.add("0.5X");
            strings.add("1X");
            strings.add("2X");
            strings.add("4X");
            strings.add("8X");
            strings.add("16X");
            strings.add("32X");
        } else {
            strings.add("1X");
            strings.add("4X");
            strings.add("8X");
            strings.add("16X");
            strings.add("32X");
        }
        popupWindow.setAdapterNewData(strings);
    }
}
