/*
 * Maps a device productKey string to a device category, and from that category either to an Intent
 * for a device screen or to an icon resource. Both public lookups first call valueOfDevice and
 * then branch on the category with a when. toDeviceIntent also branches on the type code: 0 picks
 * a details screen and 1 to 4 pick a scene-linking screen, and some categories accept only some of
 * those codes. The SmartDevice overload unwraps a device and delegates. Nothing is stored between
 * calls, so they can come in any order.
 */
package com.cymelin.userclient.utils

import android.content.Context
import android.content.Intent

import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.SmartDevice
import com.cymelin.userclient.ui.activity.smart.device.DeviceDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.control.CurtainControlAct
import com.cymelin.userclient.ui.activity.smart.device.gateway.Gateway1504And1701Act
import com.cymelin.userclient.ui.activity.smart.device.gateway.GatewayDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.light.LightColorTemperatureAct
import com.cymelin.userclient.ui.activity.smart.device.light.LightOneDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.light.LightTemperatureAct
import com.cymelin.userclient.ui.activity.smart.device.security.AirBoxAlarmAct
import com.cymelin.userclient.ui.activity.smart.device.security.DoorSensorDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.security.GasAlarmAct
import com.cymelin.userclient.ui.activity.smart.device.security.InfraredAlarmAct
import com.cymelin.userclient.ui.activity.smart.device.security.RemoteControlAct
import com.cymelin.userclient.ui.activity.smart.device.security.SmokeAlarmAct
import com.cymelin.userclient.ui.activity.smart.device.security.WaterIntrusionAlarmAct
import com.cymelin.userclient.ui.activity.smart.device.wallswitch.OneWallSwitchAct
import com.cymelin.userclient.ui.activity.smart.device.wallswitch.SwitchDetailsActivity
import com.cymelin.userclient.ui.activity.smart.device.wallswitch.TwoWallSwitchAct
import com.cymelin.userclient.ui.activity.smart.scenes.control.CurtainControlSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.gateway.GatewaySceneActivity
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightOneDetailsSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightSceneActivity
import com.cymelin.userclient.ui.activity.smart.scenes.light.LightTemperatureSceneActivity
import com.cymelin.userclient.ui.activity.smart.scenes.security.AirBoxAlarmSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.security.DoorSensorSceneActivity
import com.cymelin.userclient.ui.activity.smart.scenes.security.GasAlarmSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.security.InfraredAlarmSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.security.RemoteControlSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.security.SmokeAlarmSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.security.WaterIntrusionAlarmSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.wallswitch.OneWallSwitchSceneAct
import com.cymelin.userclient.ui.activity.smart.scenes.wallswitch.SwitchSceneActivity
import com.cymelin.userclient.ui.activity.smart.scenes.wallswitch.TwoWallSwitchSceneAct

object DeviceIntentUtils {
    //飞比智能硬件灯泡 ZigbeeRGBW球泡
    @JvmStatic
    val FEBIT_Light_TGTS_1 = "FEBIT-Light-TGTS-1"

    /**
     * 判断设备类型，并且根据type返回普通界面intent，还是场景关联界面intent
     * @param context
     * @param productKey
     * @param type type =0为普通界面，type= 1,2,3,4为场景关联界面
     */
    fun toDeviceIntent(
        context: Context,
        productKey: String,
        type: Int,
        isGroup: Int
    ): Intent? {
        // The category is resolved once. Each branch below only assigns intent, and the single
        // return at the end hands it back, so a category whose branch has no case for the given
        // type returns null. For example, productKey "MC-01" with type 3 resolves to 门磁, whose
        // scene case accepts only 1, 2 and 4, so the result is null.
        val devicetype = valueOfDevice(productKey)
        // Stays null whenever no branch matches both the category and the type code.
        var intent: Intent? = null
        if (devicetype == null){
            return intent
        }
        when (devicetype) {
            // This branch accepts every scene type from 1 to 4, as do all the switch and light
            // branches below.
            DEVICETYPE.三位开关 -> if (type == 0) { //详情页
                intent = Intent(context, SwitchDetailsActivity::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, SwitchSceneActivity::class.java)
            }
            DEVICETYPE.调光调色灯1 -> if (type == 0) { //详情页
                intent = Intent(context, LightColorTemperatureAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, LightSceneActivity::class.java)
            }
            // 门磁 ("MC-01") and 门磁传感器 ("HEIMAN-Sensor-MC") open the same pair of screens, though
            // they are separate categories.
            DEVICETYPE.门磁 -> if (type == 0) { //详情页
                intent = Intent(context, DoorSensorDetailsActivity::class.java)
            } else if (type == 1 || type == 2 || type == 4) { //门磁不支持类型3
                intent = Intent(context, DoorSensorSceneActivity::class.java)
            }
            // All three gateway categories open a details screen for type 0 and
            // GatewaySceneActivity for type 4 only; types 1 to 3 leave intent null.
            DEVICETYPE.智能家居网关 -> if (type == 0) {
                intent = Intent(context, GatewayDetailsActivity::class.java)
            } else if (type == 4) {
                intent = Intent(context, GatewaySceneActivity::class.java)
            }
            DEVICETYPE.家居控制主机1303 -> if (type == 0) {
                intent = Intent(context, GatewayDetailsActivity::class.java)
            } else if (type == 4) {
                intent = Intent(context, GatewaySceneActivity::class.java)
            }
            // Differs from the other two gateway branches only in its details screen.
            DEVICETYPE.家居控制主机1504与1701 -> if (type == 0) {
                intent = Intent(context, Gateway1504And1701Act::class.java)
            } else if (type == 4) {
                intent = Intent(context, GatewaySceneActivity::class.java)
            }
            DEVICETYPE.一位暗装智能开关单火零火 -> if (type == 0) { //详情页
                intent = Intent(context, OneWallSwitchAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, OneWallSwitchSceneAct::class.java)
            }
            DEVICETYPE.二位暗装智能开关单火零火 -> if (type == 0) { //详情页
                intent = Intent(context, TwoWallSwitchAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, TwoWallSwitchSceneAct::class.java)
            }
            // Shares both screens with 三位开关, so the two three-gang switch kinds are
            // indistinguishable once the Intent is built.
            DEVICETYPE.三位暗装智能开关单火零火 -> if (type == 0) { //详情页
                intent = Intent(context, SwitchDetailsActivity::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, SwitchSceneActivity::class.java) //暗装三位开关与智能开关共用
            }
            DEVICETYPE.LED灯带控制器 -> if (type == 0) {
                intent = Intent(context, LightColorTemperatureAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) {
                intent = Intent(context, LightSceneActivity::class.java)
            }
            DEVICETYPE.无线调光控制器 -> if (type == 0) {
                intent = Intent(context, LightOneDetailsActivity::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) {
                intent = Intent(context, LightOneDetailsSceneAct::class.java)
            }
            // Two- and three-channel dimmers share one branch and reuse the single-channel screens
            // of 无线调光控制器.
            DEVICETYPE.调光灯2路, DEVICETYPE.调光灯3路 -> if (type == 0) {
                intent = Intent(context, LightOneDetailsActivity::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) {
                intent = Intent(context, LightOneDetailsSceneAct::class.java)
            }
            DEVICETYPE.色温灯 -> if (type == 0) {
                intent = Intent(context, LightTemperatureAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) {
                intent = Intent(context, LightTemperatureSceneActivity::class.java)
            }
            DEVICETYPE.ZigbeeRGBW球泡 ->                 //type = 0为普通页面，
                if (type == 0) {
                    intent = Intent(context, LightColorTemperatureAct::class.java)
                } else if (type == 1 || type == 2 || type == 3 || type == 4) {
                    intent = Intent(context, LightSceneActivity::class.java)
                }

            // The curtain controller accepts all four scene types, unlike the sensor branches that
            // follow.
            DEVICETYPE.窗帘控制器 -> if (type == 0) { //详情页
                intent = Intent(context, CurtainControlAct::class.java)
            } else if (type == 1 || type == 2 || type == 3 || type == 4) { //场景
                intent = Intent(context, CurtainControlSceneAct::class.java)
            }
            DEVICETYPE.门磁传感器 ->                 //门磁传感器 Sensor-MC
                if (type == 0) { //详情页
                    intent = Intent(context, DoorSensorDetailsActivity::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, DoorSensorSceneActivity::class.java)
                }
            // The gas, infrared, water, smoke and remote branches follow the door sensor's rule:
            // types 0, 1, 2 and 4 are handled and type 3 returns null.
            DEVICETYPE.燃气传感器与一氧化碳传感器 ->                 //燃气传感器 Sensor-QT
                if (type == 0) { //详情页
                    intent = Intent(context, GasAlarmAct::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, GasAlarmSceneAct::class.java)
                }
            DEVICETYPE.红外传感器 ->                 //红外传感器 Sensor-HW
                if (type == 0) { //详情页
                    intent = Intent(context, InfraredAlarmAct::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, InfraredAlarmSceneAct::class.java)
                }
            DEVICETYPE.水浸传感器 ->                 //水浸传感器 Sensor-SJ
                if (type == 0) { //详情页
                    intent = Intent(context, WaterIntrusionAlarmAct::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, WaterIntrusionAlarmSceneAct::class.java)
                }
            DEVICETYPE.烟雾传感器 ->                 //烟雾传感器 Sensor-YW
                if (type == 0) { //详情页
                    intent = Intent(context, SmokeAlarmAct::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, SmokeAlarmSceneAct::class.java)
                }
            // This is the narrowest sensor branch: only scene types 1 and 2 open a scene screen,
            // so types 3 and 4 return null.
            DEVICETYPE.空气盒子与温湿度传感器 ->                 //空气盒子and温湿度传感器 Sensor-KQ
                if (type == 0) { //详情页
                    intent = Intent(context, AirBoxAlarmAct::class.java)
                } else if (type == 1 || type == 2) { //场景
                    intent = Intent(context, AirBoxAlarmSceneAct::class.java)
                }
            DEVICETYPE.紧急按钮与遥控器 ->                 //紧急按钮and遥控器 Sensor-YK
                if (type == 0) { //详情页
                    intent = Intent(context, RemoteControlAct::class.java)
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, RemoteControlSceneAct::class.java)
                }
            DEVICETYPE.设备分组 ->                 //设备分组
                if (type == 0) { //详情页
                    // The group category reuses the colour light screen, and the extra below is
                    // what marks the Intent as a group. Only the details path sets it; the scene
                    // path opens LightSceneActivity without it, and type 3 returns null.
                    intent = Intent(context, LightColorTemperatureAct::class.java)
                    intent.putExtra("INTENT_IS_GROUP", true) //设置类型为分组设备
                } else if (type == 1 || type == 2 || type == 4) { //场景
                    intent = Intent(context, LightSceneActivity::class.java)
                }
            // An unrecognised product opens the generic details screen for type 0; every scene
            // type returns null.
            DEVICETYPE.未知 ->                 //未知设备
                if (type == 0) { //详情页
                    intent = Intent(context, DeviceDetailsActivity::class.java)
                }
            else -> {
                // Reached by categories that have no branch above, such as 摄像头 from "SXT-01", so a
                // camera key never yields an Intent here.
                return null
            }
        }
        return intent
    }

    fun toDeviceIntent(
        context: Context, device: SmartDevice?,
        type: Int
    ): Intent? {
        // A null device short-circuits to null. Otherwise its productKey and isGroup are forwarded
        // along with the same type code.
        return if (device == null) {
            null
        } else toDeviceIntent(
            context,
            device.productKey,
            type,
            device.isGroup
        )
    }

    fun getImageResource(productKey: String): Int {
        // Any path that does not return a specific icon falls through to the gateway icon at the
        // end. That includes the empty branches for 未知, 智能家居网关 and 设备分组, and both control-host
        // categories through else. For example, "ZM-WG" resolves to 家居控制主机1303, matches only else,
        // and yields R.mipmap.i_gateway.
        val devicetype = valueOfDevice(productKey)
        if (devicetype != null) {
            when (devicetype) {
                DEVICETYPE.未知 -> {
                }
                // Both three-gang switch categories share ic_three_switch, and both door sensor
                // categories share i_door_sensor.
                DEVICETYPE.三位开关 -> return R.mipmap.ic_three_switch
                DEVICETYPE.调光调色灯1 -> return R.mipmap.ic_light_color
                DEVICETYPE.门磁 -> return R.mipmap.i_door_sensor
                DEVICETYPE.智能家居网关 -> {
                }
                DEVICETYPE.摄像头 -> return R.mipmap.i_camera
                DEVICETYPE.一位暗装智能开关单火零火 -> {
                    return R.mipmap.ic_one_switch
                }
                DEVICETYPE.二位暗装智能开关单火零火 -> {
                    return R.mipmap.ic_two_switch
                }
                DEVICETYPE.三位暗装智能开关单火零火 -> {
                    return R.mipmap.ic_three_switch
                }
                DEVICETYPE.LED灯带控制器 -> {
                    return R.mipmap.ic_light_color
                }
                // Dimmers and the colour-temperature lamp share the plain light icon, while the
                // colour-capable lights (调光调色灯1, LED灯带控制器, ZigbeeRGBW球泡) use ic_light_color.
                DEVICETYPE.无线调光控制器, DEVICETYPE.调光灯2路, DEVICETYPE.调光灯3路, DEVICETYPE.色温灯 -> {
                    return R.mipmap.ic_light
                }
                DEVICETYPE.ZigbeeRGBW球泡 -> {
                    return R.mipmap.ic_light_color
                }
                DEVICETYPE.窗帘控制器 -> {
                    return R.mipmap.ic_curtain
                }
                DEVICETYPE.门磁传感器 -> return R.mipmap.i_door_sensor
                DEVICETYPE.燃气传感器与一氧化碳传感器 -> return R.mipmap.ic_gas
                DEVICETYPE.红外传感器 -> return R.mipmap.ic_infrared
                DEVICETYPE.水浸传感器 -> return R.mipmap.ic_water
                DEVICETYPE.烟雾传感器 -> return R.mipmap.ic_smoker
                DEVICETYPE.空气盒子与温湿度传感器 -> return R.mipmap.ic_airbox
                DEVICETYPE.紧急按钮与遥控器 -> return R.mipmap.ic_remote
                DEVICETYPE.设备分组 -> {
                }
                else -> {
                }
            }
        }
        // Fallback icon for every category without its own case above.
        return R.mipmap.i_gateway
    }

    /**
     * 设备类型判断
     *
     * @param productKey 设备productKey
     * @return 设备类型
     */
    private fun valueOfDevice(productKey: String): DEVICETYPE? {
        // Uses an exact, case-sensitive string match. Each listed key maps to exactly one
        // category, and any other key falls to the last branch, so every call returns a non-null
        // category.
        when (productKey) {
            "" -> return DEVICETYPE.未知
            "MC-01" -> return DEVICETYPE.门磁
            "WG-01" -> return DEVICETYPE.智能家居网关
            "KG-01" -> return DEVICETYPE.三位开关
            "HEIMAN-Sensor-HW" -> return DEVICETYPE.红外传感器
            "HEIMAN-Sensor-KQ" -> return DEVICETYPE.空气盒子与温湿度传感器
            "HEIMAN-Sensor-MC" -> return DEVICETYPE.门磁传感器
            "HEIMAN-Sensor-QT" -> return DEVICETYPE.燃气传感器与一氧化碳传感器
            "HEIMAN-Sensor-SJ" -> return DEVICETYPE.水浸传感器
            "HEIMAN-Sensor-YK" -> return DEVICETYPE.紧急按钮与遥控器
            "HEIMAN-Sensor-YW" -> return DEVICETYPE.烟雾传感器
            "D-01" -> return DEVICETYPE.调光调色灯1
            "ZM-WG-FQ" -> return DEVICETYPE.家居控制主机1504与1701
            "ZM-KG-01" -> return DEVICETYPE.一位暗装智能开关单火零火
            "ZM-KG-02" -> return DEVICETYPE.二位暗装智能开关单火零火
            "ZM-KG-03" -> return DEVICETYPE.三位暗装智能开关单火零火
            "HOMA-Light-TG-1" -> return DEVICETYPE.无线调光控制器
            "HOMA-Light-TG-2" -> return DEVICETYPE.调光灯2路
            "HOMA-Light-TG-3" -> return DEVICETYPE.调光灯3路
            "ZHIYAN-ZTM-PZ-10W" -> return DEVICETYPE.色温灯
            "HOMA-Light-TGTS" -> return DEVICETYPE.LED灯带控制器
            "FEBIT-Light-TGTS-1" -> return DEVICETYPE.ZigbeeRGBW球泡
            "ZM-WG" -> return DEVICETYPE.家居控制主机1303
            "ZM-Curtain" -> return DEVICETYPE.窗帘控制器
            "SBZ-01" -> return DEVICETYPE.设备分组
            "SXT-01" -> return DEVICETYPE.摄像头
            else -> return DEVICETYPE.未知
        }
    }


}
