/*
 * Shows an incoming door-intercom call and lets the user watch, talk to and open the calling door
 * device. The device MAC comes from explicit extras or from a push-notification payload. It is
 * checked against the server, and then the activity connects through the shared live render held
 * by P2PUtils once audio and storage permissions are settled. After that, P2PData events delivered
 * by EventBus on the main thread drive the call: Connect announces the viewer, Message state 2
 * starts muted playback, and state 4 or a disconnect ends it. Server replies for request codes
 * 1010, 1009 and 113 arrive in onSuccess, and a broadcast receiver closes the screen when the call
 * is hung up or answered elsewhere. onDestroy sends a state 4 message, releases the video view,
 * unregisters from EventBus and clears P2PUtils.dataMac.
 */
package com.cymelin.userclient.ui.activity.community

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.peergine.android.livemulti.pgLibLiveMultiRender
import com.peergine.android.livemulti.pgLibLiveMultiView
import com.peergine.plugin.lib.pgLibJNINode
import com.cymelin.commonui.dialog.LoadingDialog
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.commonui.util.ToastUtil
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.R
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.app.MyApp
import com.cymelin.userclient.jPush.PushMessage
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.model.mqtt.AccessControlState
import com.cymelin.userclient.model.mqtt.CallReceive
import com.cymelin.userclient.model.mqtt.CalledState
import com.cymelin.userclient.presenter.base.BaseActivity
import com.cymelin.userclient.presenter.main.MainContract
import com.cymelin.userclient.presenter.main.MainModelImpl
import com.cymelin.userclient.presenter.main.MainPresenterImpl
import com.cymelin.userclient.ui.MainActivity
import com.cymelin.userclient.utils.ApiCodeMessageUtils
import com.cymelin.userclient.utils.BroadcastManager
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.P2PData
import com.cymelin.userclient.utils.P2PUtils
import com.cymelin.userclient.utils.PushMessageUtils
import com.cymelin.userclient.utils.UserInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the presenter's MainView, so postData results come back through onSuccess, and as the
 * click listener for the hang-up, answer, open-door and full-screen views.
 */
class DoorCallActivity : BaseActivity<MainPresenterImpl, MainModelImpl>(), MainContract.MainView, View.OnClickListener {
    override fun getLayoutBindingView(): View? = null

    override fun getLayoutId(): Int = R.layout.activity_door_call
    override fun isCheckBackground(): Boolean  = false
    /**
     * The hang-up button, the call-state broadcast and the judgeAnswerState result all close the
     * screen through this method instead of calling finish() directly; the P2P teardown happens
     * later in onDestroy.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ZLLog.i("P2P", "onBackPressed isDestroyed:" + isDestroyed + "!isFinishing:" + isFinishing)
    }
    /**
     * Text shown in tv_unit_name: the pushed deviceName, or deviceAddress when the name is empty,
     * or the INTENT_HOUSE_NAME extra on an in-app launch.
     */
    private var deviceAddress: String? = null
    /**
     * This activity never creates the live render; it reads the one held by the P2PUtils instance
     * and reads it again when a Login event arrives.
     */
    private var m_Live: pgLibLiveMultiRender? = null
    /**
     * The surface that pgLibLiveMultiView returns for this MAC; it is moved into ll_video and
     * released in clearP2p.
     */
    private var m_Wnd: SurfaceView? = null
    var m_sServerAddr = P2PUtils.serverAddress()

    private var tv_unit_name: TextView? = null
    private var ll_hang_up: LinearLayout? = null
    private var ll_answer: LinearLayout? = null
    private var ll_open: LinearLayout? = null
    /**
     * Set by the Connect event and reset by initP2p, so a later Login event reconnects only while
     * no connection has been reported.
     */
    private var isConnect: Boolean = false

    //视频模式
    private val videoMode = 10

    //视频预览分辨率(横向)
    private var videoModeWidth = 1280

    //视频预览分辨率(纵向)
    private var videoModeHeight = 720
    /**
     * Set from the device's state 2 message: 90 selects show mode 1 and the OutRotate option in
     * play(), and 0 selects landscape when going full screen.
     */
    private var outRotate: Int = 0//视频旋转角度

    private var ll_video: LinearLayout? = null

    /**
     * Identifies the call: every P2P event whose sCapID differs from this value is ignored, and
     * all messages and server requests are keyed by it.
     */
    private var macAddress: String? = null
    private val TAG = "OpenClickActivity"
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"
    /**
     * Call time sent with the judgeAnswerState and addAnswerState queries; it stays 0 when the
     * push or the extra carries none.
     */
    private var timeStamp: Long = 0
    /**
     * Request code for requestPermissions; onRequestPermissionsResult does not check it.
     */
    private var REQUEST_PHONE_PERMISSIONS = 0
    /**
     * Counts calls to checkPermission, so only the first call asks the system and the re-check
     * after the dialog cannot prompt again.
     */
    private var times: Int = 0

    /**
     * Parses the notification JSON and takes the caller details from the n_extras string, which is
     * itself JSON mapped onto PushMessage. Only JSONException is caught, so bad input leaves
     * macAddress null and initView then closes the screen.
     */
    private fun handleOpenClick(data:String) {
        try {
            ZLLog.d(TAG, "用户点击打开了通知$data")
            val jsonObject = JSONObject(data)
            val msgId = jsonObject.optString(KEY_MSGID)
            // The rom_type integer is narrowed to a byte because reportNotificationOpened takes
            // the push channel as a byte.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            // The title and content are read, but their values are not used.
            jsonObject.optString(KEY_TITLE)
            jsonObject.optString(KEY_CONTENT)
            val extras = jsonObject.optString(KEY_EXTRAS)
            val pushMessage = JsonUtils.jsonToBean(extras, PushMessage::class.java)
            macAddress = pushMessage.macAddress
            var name = pushMessage.deviceName
            deviceAddress = if (TextUtils.isEmpty(name)) {
                pushMessage.deviceAddress
            } else {
                name
            }
            val time = pushMessage.timeStamp

            // A timestamp string such as "12345" becomes 12345L; a null or non-numeric value such
            // as "abc" becomes 0.
            timeStamp = time?.toLongOrNull() ?: 0
            // Reports the open to JPush and removes the notification whose id came in the extras.
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
            JPushInterface.clearNotificationById(this, pushMessage.notifactionId)

        } catch (e: JSONException) {
            ZLLog.w(TAG, "parse notification error")
        }
    }

    override fun initView() {
        setTitle("门禁呼叫")
        ZLLog.d(TAG, "用户点击打开了通知" + intent.data)
        // When a login is required, MainActivity is started with TAG_EXIT and initView returns
        // before any listener, EventBus registration or P2P setup happens.
        if(MyApp.isNeedLogin()){
            val intent = Intent(mContext, MainActivity::class.java)
            intent.putExtra("TAG_EXIT", true)
            mContext.startActivity(intent)
            return
        }

        // An in-app launch supplies the MAC, name and time as extras; a launch from a notification
        // leaves this null and falls back to the intent's data URI or its JMessageExtra string.
        macAddress = intent.getStringExtra("INTENT_MAC_ADDRESS")
        ZLLog.d(TAG, this.toString() + " initView")

        if (macAddress == null) {
            var data: String? = null
            if (intent.data != null) {
                data = intent.data.toString()
            }
            if (TextUtils.isEmpty(data) && intent.extras != null) {
                val bundle = intent.extras
                data = bundle!!.getString("JMessageExtra")
            }
            if (data != null) {
                ZLLog.d(TAG, "用户点击打开了通知$data")
                handleOpenClick(data)
            }
        } else {
            deviceAddress = intent.getStringExtra("INTENT_HOUSE_NAME")
            timeStamp = intent.getLongExtra("INTENT_TIME_STAMP", 0)
        }

        // Both launch paths can leave the MAC null or empty, and no call can be shown without it.
        if (TextUtils.isEmpty(macAddress)) {
            ToastUtil.shortToast(mContext, "未获取到呼叫详情")
            finish()
            return
        }

        if (P2PUtils.getInstance(this) == null) {
            ToastUtil.shortToast(mContext, "数据异常")
            finish()
            return
        }


        //当前已在与该设备通话
        if (macAddress == P2PUtils.getInstance(mContext).mac) {
            ToastUtil.shortToast(mContext, "已接听，点击通知栏后被挂断")
            finish()
            return
        }
        m_Live = P2PUtils.getInstance(this).m_Live

        // With no live render yet, a login is started; the Login event handled in onEventUI then
        // calls Connect for this MAC.
        if (m_Live == null) {
            P2PUtils.getInstance(this).logInNow(this)
            ToastUtil.shortToast(mContext, "正在登陆P2P服务器")
        }
        // Marks the MAC this screen is handling in the shared P2PUtils; onDestroy resets it to an
        // empty string.
        P2PUtils.getInstance(mContext).dataMac = macAddress


        // Posts a type 2 event carrying the MAC to other EventBus subscribers; this activity is
        // not registered yet, and its own handler returns on type 2 anyway.
        val data = P2PData()
        data.type = 2
        data.mac = macAddress!!
        EventBus.getDefault().post(data)


        tv_unit_name = findViewById(R.id.door_call_tv_unit_name)
        ll_hang_up = findViewById(R.id.door_call_ll_hang_up)
        ll_answer = findViewById(R.id.door_call_ll_answer)
        ll_open = findViewById(R.id.door_call_ll_open)
        openFull = findViewById(R.id.open_full)

        ll_hang_up!!.setOnClickListener(this)
        ll_answer!!.setOnClickListener(this)
        ll_open!!.setOnClickListener(this)
        openFull!!.setOnClickListener(this)
        // The full-screen toggle stays hidden until the device reports state 2 with talkState 0.
        openFull!!.visibility = View.GONE


        tv_unit_name!!.text = deviceAddress

        // Asks the server whether this call was already answered or has expired; the reply is
        // matched by path in onSuccess.
        mPresenter.postData("/api/homePage/judgeAnswerState?macAddress=$macAddress&timeStamp=$timeStamp", "",
                            1010)
        // Registered before checkPermission, which may call initP2p, so the Connect and Message
        // events that follow are received.
        EventBus.getDefault().register(this)//注册EventBus
        checkPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUI(eventObj: P2PData) {
        if (eventObj.type == 2) {
            return
        }
        val sAct = eventObj.sAct
        val sData = eventObj.sData
        val sCapID = eventObj.sCapID

        ZLLog.i("推送过来", "数据" + eventObj + " ! 当前mac : " + macAddress)

        // The live render reports events for every device, so only those whose sCapID is this
        // call's MAC are handled.
        if (macAddress != eventObj.sCapID) {
            //只处理当前设备的事件
            return
        }
        if (sAct != "VideoStatus") {
            ZLLog.i("P2P", sAct)
        }
        when (sAct) {
            "Connect" -> {
                // Answers a connection by sending state 1 with talkState 0 to the device; the
                // loading dialog shown by initP2p is closed here or by its 8 second timer,
                // whichever comes first.
                isConnect = true
                postP2p(1, 0)
                LoadingDialog.dismiss(mContext)
            }
            "Message" -> {
                try {
                    val calledState = JsonUtils.jsonToBean(sData, CallReceive::class.java)
                    ZLLog.i("P2P", sData)
                    // State 4 from the device ends the call: postP2p(4, 0) sends the end message,
                    // stops playback and releases the view before the screen finishes.
                    if (calledState.state == 4) {
                        postP2p(4, 0)
                        finish()
                        return
                    }
                    // State 2 carries rotation and frame size, which must be stored before play()
                    // reads them. Playback starts muted, and talkState 1 unmutes it at once, since
                    // the call is already in talk.
                    if (calledState.state == 2) {
                        outRotate = calledState.outRotate
                        videoModeWidth = calledState.width
                        videoModeHeight = calledState.height
                        play()
                        if (calledState.talkState == 1) {
                            intercom()
                        }

                        runOnUiThread {
                            // With talkState 0 the answer and full-screen buttons are shown;
                            // otherwise the answer button is hidden but keeps its space.
                            if (calledState.talkState == 0) {
                                ll_answer!!.visibility = View.VISIBLE
                                openFull!!.visibility = View.VISIBLE
                            } else {
                                ll_answer!!.visibility = View.INVISIBLE
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            "Login" -> {
                ZLLog.d("P2P", "Login isConnect $isConnect macAddress $macAddress")
                // Reconnects after a login only if no Connect has been seen and a MAC is known;
                // the render is read again because logInNow may have just created it.
                if (!isConnect && !TextUtils.isEmpty(macAddress)) {
                    m_Live = P2PUtils.getInstance(this).m_Live
                    m_Live?.Connect(macAddress)
                }
            }
            "Disconnect" -> {
                if (sCapID == macAddress) {
                    ToastUtil.shortToast(mContext, "门禁设备$macAddress" + "已断开连接")
                    // Skips finish() when the activity is already closing, so a disconnect during
                    // teardown does nothing further.
                    if (!this.isDestroyed && !isFinishing) {
                        finish()
                    }
                }
            }

            "Logout" -> this.finish()
            "KickOut" -> {
                ToastUtil.shortToast(mContext, "门禁设备暂时禁止连接, 请稍后再试")
                //清除p2p相关
                postP2p(4, 0)
                finish()
            }
        }
    }

    override fun loadData() {
        // Listens for call-state broadcasts; a missing INTENT_CALL_PUSH_TYPE defaults to 3 and is
        // treated as a hang-up. Type 5 means answered elsewhere, and any other value is ignored.
        BroadcastManager.getInstance(mContext).addAction("BROADCAST_CALL_STATE", object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val callPushType = intent.getIntExtra("INTENT_CALL_PUSH_TYPE", 3)
                ZLLog.i("P2P", "推送：" + callPushType)
                when (callPushType) {
                    3 -> {
                        ToastUtil.shortToast(mContext, "门禁呼叫已挂断")
                        if (!this@DoorCallActivity.isDestroyed && !this@DoorCallActivity.isFinishing) {
                            onBackPressed()
                        }
                    }
                    5 -> {
                        ToastUtil.shortToast(mContext, "门禁呼叫已被接听")
                        if (!this@DoorCallActivity.isDestroyed && !this@DoorCallActivity.isFinishing) {
                            onBackPressed()
                        }

                    }
                }
            }
        })
    }

    override fun onDestroy() {
        ZLLog.d(TAG, this.toString() + " onDestroy")
        ZLLog.d(TAG, "用户点击打开了通知 onDestroy $macAddress ")
        // Stops the ringing first. The end message is then sent while m_Live and macAddress are
        // still set, and postP2p does nothing if no live render was obtained.
        PushMessageUtils.callStop(mContext)
        postP2p(4, 0)

        EventBus.getDefault().unregister(this)

        P2PUtils.getInstance(mContext).dataMac = ""

        super.onDestroy()
    }

    override fun onSuccess(result: String, path: String, requestCode: Int) {
        try {
            // The judgeAnswerState reply is recognized by its path, while the answer (1009) and
            // open-door (113) replies are recognized by request code.
            if (path == "/api/homePage/judgeAnswerState"){
                ZLLog.i("P2P","门禁被呼叫判断：$result")
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (resultJson.code == Api.SUCCESS_CODE){
                    // The data field is cast to a String: "1" means answered or timed out, "2"
                    // means the call is no longer valid, and any other value keeps the screen
                    // open. A failed cast lands in the outer catch.
                    val answerState = resultJson.data as String
                    if (answerState == "1"){
                        ToastUtil.shortToast(mContext, "已被接听或已超时")
                        if (!this.isDestroyed && !isFinishing) {
                            onBackPressed()
                        }
                    }else if (answerState == "2"){
                        ToastUtil.shortToast(mContext, "此呼叫已失效")
                        if (!this.isDestroyed && !isFinishing) {
                            onBackPressed()
                        }
                    }
                }else{
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.message)
                }
            }else if(requestCode == 1009){
                ZLLog.i("P2P","门禁被呼叫接听：$result")
            }else if (requestCode == 113){
                // The open-door publish result is parsed with an Int data type, and only a failure
                // is shown to the user.
                val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, Int::class.java)
                if (resultJson.code != Api.SUCCESS_CODE){
                    ToastUtil.shortToast(mContext, resultJson.message)
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Stops the ringing on every click before dispatching on the view id.
        PushMessageUtils.callStop(mContext)
        when (v.id) {
            R.id.door_call_ll_hang_up -> {//挂断
                if (!this.isDestroyed && !isFinishing) {
                    onBackPressed()
                }
            }
            R.id.door_call_ll_answer -> {//接听
                // Sends state 1 with talkState 1 to the device (postP2p hides the answer button
                // when MessageSend returns 0) and records the answer on the server under request
                // code 1009.
                postP2p(1, 1)
                mPresenter.postData("/api/homePage/addAnswerState?macAddress=$macAddress&timeStamp=$timeStamp",
                        "",
                        1009)
            }
            R.id.door_call_ll_open -> {//开门
                openDoor()
            }
            R.id.open_full -> {//全屏
                // The button's own label decides the direction: "退出全屏" means the screen is
                // currently full and should be restored.
                if (openFull!!.text == "退出全屏") {
                    enterFullScreen(false)
                } else {
                    enterFullScreen(true)
                }
            }
            else -> {
            }
        }
    }

    private var isFulllScreen: Boolean = false
    private var openFull: TextView? = null
    /**
     * 全屏和还原屏幕
     * @param toFullScreen
     */
    private fun enterFullScreen(toFullScreen: Boolean) {
        isFulllScreen = toFullScreen
        if (toFullScreen) {
            // Example: a device that reported outRotate 0 gives landscape, and one that reported
            // 90 keeps portrait.
            requestedOrientation = if (outRotate == 0){ ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }else{ ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
            openFull!!.text = "退出全屏"
            val attributes = window.attributes
            attributes.flags = attributes.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            val p = ll_video!!.layoutParams as RelativeLayout.LayoutParams
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.width = ViewGroup.LayoutParams.MATCH_PARENT

            val view = findViewById<RelativeLayout>(R.id.two)
            view.setBackgroundColor(Color.TRANSPARENT)

            if (outRotate == 0){
                val p2 = view.layoutParams as RelativeLayout.LayoutParams
                p2.topMargin = 0
                p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }else{
                val p2 = view.layoutParams as RelativeLayout.LayoutParams
                p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            ll_toolbar.visibility = View.GONE

        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            openFull!!.text = "进入全屏"

            val attributes = window.attributes
            // Clears only the fullscreen bit and keeps the other window flags, by ANDing with its
            // inverse.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attributes
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            val p = ll_video!!.layoutParams as RelativeLayout.LayoutParams
            p.height = resources.getDimensionPixelSize(R.dimen.dp_300)

            val view = findViewById<RelativeLayout>(R.id.two)
            view.setBackgroundColor(Color.WHITE)
            val p2 = view.layoutParams as RelativeLayout.LayoutParams
            p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            ll_toolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Asks the server to publish an AccessControlState (type 101, current time, the value 1 and
     * the user id) to the MQTT topic for this MAC with qos 1. The JSON is URL-encoded because it
     * travels in the query string, and the reply returns with request code 113.
     */
    private fun openDoor() {
        try {
            val macTopic = "zhumei1/community/$macAddress"
            val control = AccessControlState(macAddress, 101, DateUtils.getNowTime().time, 1,
                                             UserInfo.getInstance(mContext).userId)
            val json = JsonUtils.beanToJson(control)
            val accessControlState = URLEncoder.encode(json, "UTF-8")
            mPresenter.postData("/api/mqtt/publishContent?topic=$macTopic&content=$accessControlState&qos=1", "", 113)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * 检查接口有无加载本地库
     */
    private fun checkPlugin(): Boolean {
        // Probes the native plugin by initializing it and cleaning it up at once; the result only
        // reports whether Initialize succeeded.
        var bResult = false

        if (pgLibJNINode.Initialize(this)) {
            bResult = true
            pgLibJNINode.Clean()
        } else {
            bResult = false
            ToastUtil.shortToast(mContext, "请导入“pgPluginLib”中间件！")
        }
        return bResult
    }

    /**
     * 连接P2P
     */
    private fun initP2p() {
        // Uses the view that pgLibLiveMultiView holds for this MAC; with none, the method returns
        // before connecting, so no video or Connect event follows.
        m_Wnd = pgLibLiveMultiView.Get(macAddress) as SurfaceView?
        if (m_Wnd == null) {
            return
        }

        ll_video = findViewById(R.id.door_call_ll_video)
        // The surface may still belong to another layout, and a view must be removed from its old
        // parent before addView accepts it.
        if (m_Wnd!!.parent != null) {
            val parent = m_Wnd!!.parent
            (parent as ViewGroup).removeView(m_Wnd)
        }
        ll_video!!.addView(m_Wnd)
        m_Wnd!!.visibility = View.VISIBLE

        isConnect = false
        LoadingDialog.show(mContext, "连接门禁中")
        // Background timer that closes the loading dialog after 8 seconds even if no Connect event
        // arrives.
        object : Thread() {
            override fun run() {
                try {
                    sleep(8000)//ms
                    runOnUiThread { LoadingDialog.dismiss(mContext) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.start()
        m_Live = P2PUtils.getInstance(this).m_Live
        // If the render is still null because the login is in progress, the Login event performs
        // this Connect later.
        m_Live?.Connect(macAddress)

    }

    /**
     * 开始预览
     */
    private fun play() {
        // Starts video and audio for this MAC on the existing connection; m_Live must be non-null
        // here. For a 90 rotation the render gets show mode 1, the reported size and the option
        // "(OutRotate){90}"; otherwise the option is empty. Audio starts muted until intercom()
        // runs.
        var sOpt = ""
        if (outRotate == 90) {
            m_Live!!.VideoShowMode(1)
            //调用接口，设置视频预览分辨率
            m_Live!!.VideoModeSize(videoMode, videoModeWidth, videoModeHeight);
            sOpt = "(OutRotate){${outRotate}}"
            ZLLog.i("P2P","OutRotate:$outRotate")
        }

        m_Live!!.VideoStart(macAddress, 0, sOpt, m_Wnd)
        m_Live!!.AudioStart(macAddress, 0, "")
        m_Live!!.AudioSyncDelay(macAddress, 0, 0)
        mute()
    }


    /**
     * 停止预览
     */
    private fun stopPlay() {
        // Stops audio and then video for this MAC before disconnecting it on the shared render.
        if (m_Live != null) {
            //关闭p2p
            m_Live?.AudioStop(macAddress,0)
            m_Live?.VideoStop(macAddress, 0)
            m_Live?.Disconnect(macAddress)
        }

    }

    /**
     * 接听操作
     */
    fun intercom() {
        //取消静音
        val code = m_Live!!.AudioMute(macAddress, 0, false, false)
        ZLLog.d("P2P", "intercom code$code")
    }

    /**
     * 静音
     */
    private fun mute() {
        //静音操作
        m_Live!!.AudioMute(macAddress, 0, true, false)
    }

    /**
     * 清除P2P
     */
    private fun clearP2p() {
        // After playback stops, the surface is detached and released, and both references are
        // nulled so a second call does nothing.
        stopPlay()
        if (m_Wnd != null) {
            ll_video!!.removeView(m_Wnd)
            pgLibLiveMultiView.Release(m_Wnd)
            ll_video = null
            m_Wnd = null
        }
    }

    /**
     * 发送消息
     * @param state
     * @param talkState
     */

    private fun postP2p(state: Int, talkState: Int) {
        // Without a live render no message can be sent, so in that case clearP2p is not reached
        // either.
        if (m_Live == null) {
            return
        }
        // Builds a CalledState of type 102 with the current time, the given state and talkState,
        // and the user's mobile number, sent as JSON over the P2P message channel.
        val gson = CalledState(macAddress, 102, DateUtils.getNowTime().time, state,
                               talkState,
                               UserInfo.getInstance(mContext).mobile)
        val sMsg = JsonUtils.beanToJson(gson)
        //发送消息。
        val code = m_Live!!.MessageSend(macAddress, sMsg)

        ZLLog.i("P2P", "发送:state" + state + ",:talkState" + talkState + ",json内容:" + gson)
        if (state == 4) {
            //发送成功则清除P2P，否则重发一次后清除
            if (code == 0 || code == 6) {
                clearP2p()
            } else {
                m_Live?.MessageSend(macAddress, sMsg)
                clearP2p()
            }
        } else if (state == 1 && talkState == 1) {
            if (code == 0) {
                ll_answer!!.visibility = View.GONE
            }
        }
    }

    /**
     * 安卓6.0以上 动态获取录音、存储权限
     */

    private fun checkPermission() {
        times++
        val permissionList = ArrayList<String>()
        // Below Android 6.0 permissions are granted at install time, so the connection starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            // Example: RECORD_AUDIO is missing on the first call, so it is requested. If the user
            // denies it, the re-check (times 2) only shows "无权限" and P2P never starts; if granted,
            // the re-check calls initP2p.
            if (permissionList.size != 0) {
                if (times == 1) {
                    val permissions = arrayOfNulls<String>(permissionList.size)
                    permissionList.toArray(permissions)
                    requestPermissions(permissions, REQUEST_PHONE_PERMISSIONS)
                } else {
                    ToastUtil.shortToast(mContext,"无权限")
                }
            } else {
                initP2p()
            }
        } else {
            initP2p()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-runs the check for any permission result, whatever the request code or grant values.
        checkPermission()
    }
}
