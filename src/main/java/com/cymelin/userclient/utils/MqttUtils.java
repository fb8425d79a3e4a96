/*
 * Keeps one static MQTT client over SSL, connects it in the background, and passes incoming
 * messages to a single listener through mHandler. startReconnect is reached through getMqttClient
 * or subscribe when no client exists. It builds the client with initMQTT and then polls every ten
 * seconds, starting a connect thread whenever the client is not connected. Each connect result and
 * each arriving message is posted to mHandler as a what code. The handler passes every code to the
 * listener and the message text to GetMessage. Subscribed topics are kept in mTopics and
 * subscribed again after each completed connect.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cymelin.mvp.utils.WeakHandler;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.service.mqtt.MqttEntity;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Mqtt工具类
 *
 */
public class MqttUtils {
    public static MqttClient mClient;
    private static MqttConnectOptions mOptions;
    private static ScheduledExecutorService mScheduler;
    private static OnChangeStateListener onChangeStateListener;
    private static MqttEntity mMqttEntity;
    /**
     * A set, so a code subscribed twice is stored once, and copy-on-write, so resubscribe iterates
     * over a snapshot while subscribe may add topics from another thread.
     */
    private static final CopyOnWriteArraySet<String> mTopics = new CopyOnWriteArraySet<String>();


    // 使用弱引用Handler，避免handler造成内存泄漏
    // what: 1 收到消息，2 连接成功，3 连接失败
    private static final WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The listener receives every code first, including 1 for messages, before the
            // per-code handling below.
            if (onChangeStateListener != null) {
                onChangeStateListener.ChangStateListener(msg.what);
            }
            if (msg.what == 1) {
                Log.i("MQTT消息", msg.obj.toString());
                if (onChangeStateListener != null) {
                    onChangeStateListener.GetMessage(msg.obj);
                }
            } else if (msg.what == 2) {
                Log.i("MQTT状态", "连接成功");
            } else if (msg.what == 3) {
                Log.i("MQTT状态", "连接失败，系统正在重连");
            }
            return false;
        }
    });

    /**
     * Connecting happens on background threads, so a client that was just created here may not be
     * connected yet when it is returned.
     */
    public static MqttClient getMqttClient(Context context) {
        if (mClient == null) {
            startReconnect(context);
        }
        return mClient;
    }

    /**
     * 初始化MQTT
     */
    public static void initMQTT(Context context) {
        try {
            mClient = new MqttClient("ssl://mqtt.service.example:8883", "", new MemoryPersistence());
            mOptions = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions across connections, which is
            // why connectComplete subscribes to every stored topic again.
            mOptions.setCleanSession(true);
            String mImei = "";
            mOptions.setUserName(UserInfo.getInstance(context).getUsername());
            mOptions.setPassword(UserInfo.getInstance(context).getMQTTPassword().toCharArray());
            Log.i("测试", "imei:" + mImei);
            Log.i("测试", "username:" + UserInfo.getInstance(context).getUsername());
            // 设置超时时间
            mOptions.setConnectionTimeout(10);
            // 设置会话心跳时间
            mOptions.setKeepAliveInterval(20);
            // 自动重连
            mOptions.setAutomaticReconnect(true);
            mClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // Runs after the first connect and after each automatic reconnect; the
                    // subscriptions are made on a new thread rather than on the client's callback
                    // thread.
                    resubscribe();
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    Log.i("MQTT状态", "连接丢失");
                }

                /**
                 * @param topic 主题
                 * @param mqttMessage 消息
                 */
                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    ZLLog.i("MQTT状态", "subscribe:" + mqttMessage.toString());
                    // Code 1 carries the payload text as obj, which the handler logs and passes to
                    // GetMessage.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = mqttMessage.toString();
                    mHandler.sendMessage(message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    Log.i("MQTT状态", "publish:" + "");
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            Log.i("MQTT状态", e.getMessage());
        }
    }


    public static void subscribe(Context context, String code) {
        // startReconnect connects on a separate thread. The client may still be unconnected when
        // subscribe runs; the topic is kept and subscribed again on every completed connect.
        if (mClient == null) {
            startReconnect(context.getApplicationContext());
        }
        // For code "12" the stored and subscribed topic is "$queue/zhumei2/home/12"; adding the
        // same code again leaves the set unchanged.
        mTopics.add("$queue/zhumei2/home/" + code);
        try {
            mClient.subscribe("$queue/zhumei2/home/" + code);
            Log.i("MQTT订阅状态", "订阅成功");
        } catch (MqttException e) {
            e.printStackTrace();
            Log.i("MQTT订阅状态", "ERROR:" + e.getMessage());
        }
    }

    private static void resubscribe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failure on one topic is logged, and the loop goes on with the rest.
                for (String topic : mTopics) {
                    try {
                        mClient.subscribe(topic);
                        Log.i("MQTT订阅状态", "订阅成功");
                    } catch (MqttException e) {
                        e.printStackTrace();
                        Log.i("MQTT订阅状态", "ERROR:" + e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * 重连线程
     */
    public static void startReconnect(Context context) {
        if (mClient == null) {
            initMQTT(context);
        }
        // Each call creates a new single-thread scheduler; the task runs immediately and then
        // every 10 000 ms.
        mScheduler = Executors.newSingleThreadScheduledExecutor();
        mScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A connect starts only when the client reports itself disconnected; because
                // automatic reconnect is on, the client may also reconnect by itself between
                // polls.
                if (!mClient.isConnected()) {
                    connect();
                }
            }
        }, 0, 10 * 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * 链接网络
     */
    private static void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking connect using the options from initMQTT; running it on a
                    // new thread keeps it from blocking the scheduler thread.
                    mClient.connect(mOptions);
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("MQTT链接异常", e.getMessage());
                    Message message = new Message();
                    message.what = 3;
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }


    public static void setOnChangeStateListener(OnChangeStateListener listener) {
        onChangeStateListener = listener;
    }

    /**
     * Implementations are called from mHandler's callback; only one listener is held, and setting
     * a new one replaces the old one.
     */
    public interface OnChangeStateListener {
        void ChangStateListener(int stateCode);

        void GetMessage(Object message);
    }
}
