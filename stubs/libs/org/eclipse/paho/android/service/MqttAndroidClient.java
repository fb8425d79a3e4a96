/*
 * Stands in for Paho's Android client org.eclipse.paho.android.service.MqttAndroidClient, whose
 * served build needs an Android service and fails on current Android. This one keeps its calls
 * but works over Paho's own MqttAsyncClient with an in-memory store, and, as the service did,
 * delivers the MqttCallback and the connect listener on the main thread.
 */
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Every Paho callback is posted to the main looper and then forwarded to whichever callback is set
 * when it runs. So a callback cleared by unregisterResources before the post runs gets nothing. An
 * exception from messageArrived is only logged. close on a connected client only sets a flag, and
 * the client is then closed on the main thread when a later disconnect succeeds.
 */
public class MqttAndroidClient {

    private static final String TAG = "MqttAndroidClient";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;
    private volatile MqttCallback callback;
    private volatile boolean closeAfterDisconnect;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                mainHandler.post(() -> {
                    MqttCallback target = callback;
                    if (target != null) {
                        target.connectionLost(cause);
                    }
                });
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                mainHandler.post(() -> {
                    MqttCallback target = callback;
                    if (target != null) {
                        try {
                            target.messageArrived(topic, message);
                        } catch (Exception e) {
                            Log.e(TAG, "messageArrived failed", e);
                        }
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                mainHandler.post(() -> {
                    MqttCallback target = callback;
                    if (target != null) {
                        target.deliveryComplete(token);
                    }
                });
            }
        });
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener)
            throws MqttException {
        return client.connect(options, userContext, listener == null ? null : new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                mainHandler.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                mainHandler.post(() -> listener.onFailure(token, exception));
            }
        });
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        return client.publish(topic, payload, qos, retained);
    }

    public IMqttToken subscribe(String[] topics, int[] qos) throws MqttException {
        return client.subscribe(topics, qos);
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return client.subscribe(topic, qos);
    }

    public IMqttToken unsubscribe(String[] topics) throws MqttException {
        return client.unsubscribe(topics);
    }

    /** Stops delivering callbacks to this app. */
    public void unregisterResources() {
        callback = null;
    }

    /** Frees the client; while still connected that happens once disconnect has finished. */
    public void close() {
        if (client.isConnected()) {
            closeAfterDisconnect = true;
        } else {
            closeClient();
        }
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect(null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                if (closeAfterDisconnect) {
                    // not on Paho's callback thread, which closing would stop
                    mainHandler.post(MqttAndroidClient.this::closeClient);
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                Log.w(TAG, "disconnect failed", exception);
            }
        });
    }

    private void closeClient() {
        try {
            client.close();
        } catch (MqttException e) {
            Log.w(TAG, "close failed", e);
        }
    }
}
