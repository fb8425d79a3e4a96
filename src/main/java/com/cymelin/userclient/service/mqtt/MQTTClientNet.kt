/*
 * Wraps an Android MQTT client: init builds the client and its TLS connect options, then connects,
 * and connect results reach iMqttActionListener while incoming messages and connection loss reach
 * mqttCallback. Messages and connect success are broadcast as NetWorkMessage events on the default
 * EventBus. A ConcurrentHashMap records topics subscribed one at a time so each is subscribed once
 * per connection, and it is emptied on each successful connect and on disconnect. A not-authorized
 * failure fetches a new password over HTTP and reconnects, while connection loss first checks
 * login over HTTP. init must run first, since most members dereference client, conOpt, context or
 * map with !!.
 */
package com.cymelin.userclient.service.mqtt

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.mvp.base.MvpListener
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.service.NetWorkData
import com.cymelin.userclient.service.NetWorkMessage
import com.cymelin.userclient.service.NetWorkType
import com.cymelin.userclient.utils.DateUtils
import com.cymelin.userclient.utils.EventBusMQTTUtils
import com.cymelin.userclient.utils.UserInfo
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

public class MQTTClientNet {

    private val TAG = "MQTTClientNet"

    private var client: MqttAndroidClient? = null
    private var conOpt: MqttConnectOptions? = null
    private var context: Context? = null
    private var map: ConcurrentHashMap<String, String>? = null

    var doConnect = true

    /**
     * Credentials kept from init so doClientConnection(password) can rebuild the client when it is
     * null.
     */
    var username: String = ""
    var password: String = ""
    var mobile: String = ""

    public fun init(context: Context, username: String, password: String, mobile: String) {
        this.context = context
        map = ConcurrentHashMap()
        this.username = username
        this.password = password
        this.mobile = mobile
        val clientId = MqttAsyncClient.generateClientId()
        // Broker URI comes from the "cymelin.mqtt" system property, with a built-in ssl URI as the
        // fallback.
        client = MqttAndroidClient(context, System.getProperty("cymelin.mqtt", "ssl://mqtt.example:8883"), clientId)
        client!!.setCallback(mqttCallback)
        conOpt = MqttConnectOptions()
        // The socket factory's only trust manager is MyTrustManager, which hands certificate
        // checks to the platform default.
        val soc = MyTrustManager()
        val trustManager = arrayOf<TrustManager>(soc)
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManager, SecureRandom())
        val socketFactory = sslContext.socketFactory
        conOpt!!.socketFactory = socketFactory

        // With a clean session the broker keeps no subscriptions between connections, which is why
        // the topic map is emptied on every successful connect; timeouts are in seconds.
        conOpt!!.isCleanSession = true
        conOpt!!.connectionTimeout = 15
        conOpt!!.keepAliveInterval = 120
        conOpt!!.userName = username
        conOpt!!.password = password.toCharArray()
        // Reconnection is left to mqttCallback.connectionLost and the failure branch of
        // iMqttActionListener.
        conOpt!!.isAutomaticReconnect = false

        doClientConnection()
    }

    public fun disconnect() {
        try {
            if (client != null) {
                if (client!!.isConnected) {
                    clearTopicMap()
                    ZLLog.d(TAG, "连接 断开disconnect")
                    // Detaching the callback first keeps this deliberate disconnect from reaching
                    // mqttCallback and triggering logInNow.
                    client!!.setCallback(null)
                    client!!.disconnect()
                    Thread.sleep(100)
                    client!!.unregisterResources()
                    client!!.close()
                    // Nulling the client makes the next doClientConnection() go through
                    // EventBusMQTTUtils.initAndConnect instead of reusing this instance;
                    // exceptions anywhere above are only printed.
                    client = null
                } else {
                    clearTopicMap()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * False when no client exists, so it is readable before init.
     */
    public val isConnected: Boolean get() {
        if (client != null) {
            return client!!.isConnected
        }
        return false
    }

    /**
     * Only connects when a client exists and is not connected; the outcome arrives asynchronously
     * on iMqttActionListener. The instance is registered with NetWorkType in both branches.
     */
    public fun doClientConnection() {
        if (client == null) {
            EventBusMQTTUtils.initAndConnect(context!!)
        } else {
            if (!client!!.isConnected) {
                try {
                    client!!.connect(conOpt, null, iMqttActionListener)
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
            }
        }
        NetWorkType.get().setMQTTClientNet(this)
    }

    /**
     * Unlike doClientConnection, this connects without checking isConnected and does nothing when
     * there is no client.
     */
    public fun reconnect (password :String) {
        try {
            if (client != null) {
                conOpt!!.password = password.toCharArray()
                client!!.connect(conOpt, null, iMqttActionListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * With no client, init is rerun with the stored username and mobile plus the new password,
     * which builds a fresh client and connects; otherwise the password in conOpt is replaced
     * before connecting.
     */
    public fun doClientConnection(password: String) {
        if (client == null) {
            init(context!!, username, password, mobile)
        } else {
            if (!client!!.isConnected) {
                try {
                    conOpt!!.password = password.toCharArray()
                    client!!.connect(conOpt, null, iMqttActionListener)
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Called after a not-authorized connect failure: requests a new MQTT password for the stored
     * mobile, saves it through UserInfo and reconnects with it, only when the reported path is the
     * update endpoint and the code equals Api.SUCCESS_CODE. Errors are ignored.
     */
    public fun renewPasswordAndConnect() {
        NetClient.getInstance().postAsync("/api/mqtt/updatePass4User?phone=$mobile", "", object : MvpListener {
            override fun onSuccess(result: String?, path: String?, requestCode: Int) {
                if (path == "/api/mqtt/updatePass4User") {
                    val resultJson = JsonUtils.jsonToBean(result, ResultJson::class.java, MQTTInfo::class.java)
                    if (resultJson.code == Api.SUCCESS_CODE) {
                        val info = resultJson.data as MQTTInfo
                        UserInfo.getInstance(context!!).setMQTTPassword(info.password!!)
                        doClientConnection(info.password!!)
                    }
                }
            }

            override fun <T> onError(error: T, path: String?, requestCode: Int) {

            }
        }, 0, Any::class.java)
    }

    /**
     * Sends the UTF-8 bytes at QoS 0, not retained; a null client makes this a silent no-op.
     */
    public fun publish(topic: String, msg: String) {
        try {
            val c = client ?: return
            c.publish(topic, msg.toByteArray(), 0, false)
            ZLLog.d(TAG, "接收数据并发送 $topic")
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * Subscribes every topic at QoS 0 in one call, only while connected; an empty list does
     * nothing. These topics are not recorded in map, so clearTopicMap never unsubscribes them.
     */
    @Throws(MqttException::class)
    public fun subscribe(sub: List<String>) {
        ZLLog.i(TAG, "订阅方法->${sub.size}")
        if (sub.isNotEmpty()) {
            ZLLog.i(TAG, "订阅方法->${client!!.isConnected}")
            if (client!!.isConnected) {
                val topics: Array<String?> = kotlin.arrayOfNulls<String>(sub.size)
                val qos = IntArray(sub.size)
                sub.forEachIndexed { i, s ->
                    topics[i] = s
                    qos[i] = 0
                }
                client!!.subscribe(topics, qos)
            }
        }
    }

    /**
     * The map value is an unused empty string; only the key marks a topic as subscribed, so a
     * second call with the same topic is skipped until the map is cleared.
     */
    @Throws(MqttException::class)
    public fun subscribe(topic: String, qos: Int) {
        if (client != null) {
            ZLLog.d(TAG, "订阅mqtt ${client!!.isConnected}")
            if (!map!!.containsKey(topic)) {
                map!![topic] = ""
                ZLLog.d(TAG, "订阅mqtt subscribe $topic")
                client!!.subscribe(topic, qos)
            }
        }
    }

    /**
     * Unsubscribes all recorded topics in one call, then empties the map; nothing happens when the
     * map is null or empty.
     */
    private fun clearTopicMap() {
        if (map != null && !map!!.isEmpty()) {
            val topics: Array<String> = map!!.keys.toTypedArray()

            ZLLog.i(TAG, "清理map:${topics.size}")
            client!!.unsubscribe(topics)
            map!!.clear()
        }
    }

    private val iMqttActionListener: IMqttActionListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken) {
            ZLLog.d(TAG, "连接 成功onSuccess ")
            // Clearing the map lets callers subscribe their topics again on the new clean session.
            clearTopicMap()
            val networkMessage = NetWorkMessage()
            // Type 2 tells EventBus subscribers the connection is up; incoming messages use type
            // 1.
            networkMessage.messageType = 2
            EventBus.getDefault().post(networkMessage)

            // This local map shadows the topic map field and only carries the analytics payload.
            val map = HashMap<String, Any>()
            val data = UmengData()
            data.time = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss")
            data.mobile = mobile
            data.state = "连接成功"
            data.info = "连接成功"
            map["info"] = JsonUtils.beanToJson(data)
            MobclickAgent.onEventObject(context, "MQTT-onSuccess", map)
        }

        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable?) {
            if (asyncActionToken.exception != null) {
                ZLLog.d(TAG, "连接失败 ${asyncActionToken.exception.reasonCode}")
                // Not authorized means the stored password is stale, so a new one is fetched;
                // connect-in-progress tears the client down and rechecks login. Other reason codes
                // are only logged.
                if (asyncActionToken.exception.reasonCode == MqttException.REASON_CODE_NOT_AUTHORIZED.toInt()) {
                    renewPasswordAndConnect()
                } else if (asyncActionToken.exception.reasonCode == MqttException.REASON_CODE_CONNECT_IN_PROGRESS.toInt()) {
                    disconnect()
                    logInNow(context!!)
                }
            }
        }
    }


    private val mqttCallback: MqttCallback = object : MqttCallback {
        // Reconnects only after logInNow's login check succeeds.
        public override fun connectionLost(cause: Throwable?) {
            //连接丢失后，一般在这里面进行重连
            logInNow(context!!)
        }

        @Throws(Exception::class)
        public override fun messageArrived(topic: String, message: MqttMessage) {
            //接收到消息后在这里面进行消息处理
            //topic：订阅主题的话题
            //message：消息数据
            val msg = String(message.payload)
            val networkMessage = NetWorkMessage()
            networkMessage.message = msg
            networkMessage.messageType = 1
            networkMessage.topic = topic
            EventBus.getDefault().post(networkMessage)
            val logMes = topic + ";qos:" + message.qos + ";retained:" + message.isRetained
            ZLLog.d(TAG, "messageArrived:$msg")
            ZLLog.d(TAG, logMes)
        }

        public override fun deliveryComplete(token: IMqttDeliveryToken?) {
        }
    }

    /**
     * Asks the server whether the session is still valid: success reconnects through
     * doClientConnection(), and a 401 error posts a NetWorkData of type 1001 with a re-login
     * message for the UI.
     */
    private fun logInNow(context: Context) {
        NetClient.getInstance().postAsync("/api/appLogin/checkLogin", "", object : MvpListener {
            override fun onSuccess(result: String, path: String, requestCode: Int) {
                ZLLog.d("P2P", "是否回复:${result}")
                val json = JsonUtils.jsonToBean(result, ResultJson::class.java)
                if (json.code == Api.SUCCESS_CODE) {
                    doClientConnection()
                }
            }

            override fun <T> onError(error: T, path: String, requestCode: Int) {
                // Token过期
                if (error as? Int == 401) {
                    val netLinkData = NetWorkData()
                    netLinkData.type = 1001
                    netLinkData.msg = "Token过期或账号在其他设备上登录，请重新登录"
                    EventBus.getDefault().post(netLinkData)
                }
            }
        }, 0, Any::class.java)
    }

    private fun will() {
    }
}
