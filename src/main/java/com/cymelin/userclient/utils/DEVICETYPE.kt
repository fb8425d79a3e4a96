package com.cymelin.userclient.utils

/**
 * Product types of the smart-home devices. DeviceIntentUtils.valueOfDevice maps each productKey
 * (given after each constant) to one of these; any other key is 未知.
 */
enum class DEVICETYPE {
    未知,
    门磁, // MC-01
    智能家居网关, // WG-01
    家居控制主机1303, // ZM-WG
    家居控制主机1504与1701, // ZM-WG-FQ
    摄像头, // SXT-01
    三位开关, // KG-01
    一位暗装智能开关单火零火, // ZM-KG-01
    二位暗装智能开关单火零火, // ZM-KG-02
    三位暗装智能开关单火零火, // ZM-KG-03
    调光调色灯1, // D-01
    LED灯带控制器, // HOMA-Light-TGTS
    无线调光控制器, // HOMA-Light-TG-1
    调光灯2路, // HOMA-Light-TG-2
    调光灯3路, // HOMA-Light-TG-3
    色温灯, // ZHIYAN-ZTM-PZ-10W
    ZigbeeRGBW球泡, // FEBIT-Light-TGTS-1
    窗帘控制器, // ZM-Curtain
    门磁传感器, // HEIMAN-Sensor-MC
    燃气传感器与一氧化碳传感器, // HEIMAN-Sensor-QT
    红外传感器, // HEIMAN-Sensor-HW
    水浸传感器, // HEIMAN-Sensor-SJ
    烟雾传感器, // HEIMAN-Sensor-YW
    空气盒子与温湿度传感器, // HEIMAN-Sensor-KQ
    紧急按钮与遥控器, // HEIMAN-Sensor-YK
    设备分组 // SBZ-01
}
