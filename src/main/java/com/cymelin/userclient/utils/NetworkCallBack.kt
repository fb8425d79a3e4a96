/*
 * Watches Wi-Fi and cellular networks through a ConnectivityManager callback and keeps the
 * networks that became validated in map, keyed by Network.toString(). Each time a matching network
 * reports validated access, logInNow asks the server to check the login. On success it logs
 * P2PUtils in and posts a NetWorkData event of type 1006 on the EventBus. An HTTP 401 posts type
 * 1001 with a re-login message. When a lost network leaves map empty, EventBusMQTTUtils.disconnect
 * is called. Each call to request registers another callback.
 */
package com.cymelin.userclient.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import com.cymelin.commonui.util.JsonUtils
import com.cymelin.mvp.base.MvpListener
import com.cymelin.mvp.net.NetClient
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.api.Api
import com.cymelin.userclient.model.ResultJson
import com.cymelin.userclient.service.NetWorkData
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * desc   :手机网络情况监听
 */
class NetworkCallBack(internal val context: Context) {

    /**
     * A concurrent map, because it is changed from the system's network callback thread rather
     * than the caller's.
     */
    var map = ConcurrentHashMap<String, NetworkInfo>()

    fun request() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        // A request with several transport types matches a network that has any one of them.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        manager.registerNetworkCallback(builder.build(), object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                super.onLost(network)
                //网络丢失的回调
                val networkInfo = manager.getNetworkInfo(network)
                // Only networks that were validated were ever added, so losing one that never
                // validated leaves the count unchanged.
                if (map.get(network.toString())!=null){
                    map.remove(network.toString())
                }
                ZLLog.d("NetworkCallBack", "onLost() robin ${map.size} ")
                // MQTT is dropped only when the last tracked network is gone: with Wi-Fi and
                // cellular both tracked (size 2), losing Wi-Fi leaves 1 and nothing disconnects.
                if (map.size == 0){
                    EventBusMQTTUtils.disconnect()
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                //未连接网络
                ZLLog.d("NetworkCallBack", "onUnavailable()")
            }

            // This can fire many times for the same network, so logInNow may run repeatedly, while
            // map.put with the same key just replaces the entry.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                //网络能力变化时回调
                val networkInfo = manager.getNetworkInfo(network)
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    //网络已经通
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||//wifi
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)//WiFi Aware
                    ) {
                        logInNow(context)
                        // getNetworkInfo may return null, and such a network gets a login check
                        // but is not tracked, so it cannot keep MQTT alive.
                        if (networkInfo != null) {
                           map.put(network.toString(),networkInfo)
                        }
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||//移动网络
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)//以太网
                    ) {
                       logInNow(context)
                        if (networkInfo != null) {
                            map.put(network.toString(),networkInfo)
                        }
                    }
                }
            }
        })
    }

    internal fun logInNow(context: Context) {
        // Posts an empty body with request code 0 and leaves the response untyped, so onSuccess
        // parses the raw string itself.
        NetClient.getInstance().postAsync("/api/appLogin/checkLogin", "",
            object : MvpListener {
                override fun onSuccess(result: String, path: String, requestCode: Int) {
                    ZLLog.d("P2P","是否回复:${result}")
                    // The raw JSON is parsed into ResultJson, and only a code equal to
                    // Api.SUCCESS_CODE triggers the P2P login and the 1006 event.
                    if (JsonUtils.jsonToBean(result, ResultJson::class.java).code == Api.SUCCESS_CODE){
                        P2PUtils.getInstance(context).logInNow(context)
                        val netWorkData = NetWorkData()
                        netWorkData.type = 1006
                        EventBus.getDefault().post(netWorkData)
                    }
                }

                override fun <T> onError(error: T, path: String, requestCode: Int) {
                    //401表示Token过期或账号在其他设备登录
                    if (error is Int) {
                        if (error == 401) {
                            val netWorkData = NetWorkData()
                            netWorkData.type = 1001
                            netWorkData.msg = "Token过期或账号在其他设备上登录，请重新登录"
                            EventBus.getDefault().post(netWorkData)
                        }
                    }
                }
            }, 0, Any::class.java)
    }
}
