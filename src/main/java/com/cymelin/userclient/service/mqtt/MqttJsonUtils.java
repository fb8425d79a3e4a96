/*
 * Reads flat JSON-like device messages by string splitting rather than a JSON parser: braces and
 * quotes are stripped, then the text is split on commas and colons. getValue returns one field's
 * value. getAllState turns each field except id into a line of Chinese label, tab and display
 * text, using the two private lookups. Exceptions are caught, so bad input yields whatever text
 * was built before the failure.
 */
package com.cymelin.userclient.service.mqtt;

import android.text.TextUtils;

public class MqttJsonUtils {
    public static String getValue(String message, String key) {
        // The result stays empty when the key is absent, the message is null, or the matching part
        // has no colon.
        String value = "";
        try {
            message = message.replace("{", "");
            message = message.replace("}", "");
            // Stripping braces and quotes first lets a plain prefix test on each comma part find
            // the key.
            message = message.replace("\"", "");
            String[] split = message.split(",");
            for (String s : split) {
                //{"MotionAlarmState":"1","id":"httpPlat-111","CurrentHumidity":"44","CurrentTemperature":"7","AlarmStatus":"1"}
                if (s.startsWith(key)) {
                    // Matching is by prefix, so the first part whose name starts with key wins.
                    // For example, key CurrentHumidity on the sample gives part CurrentHumidity:44
                    // and returns 44.
                    value = s.split(":")[1];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public static String getAllState(String message) {
        String value = "";
        try {
            // Braces are removed here but quotes stay until each part is checked, so id is
            // recognised by its quoted name.
            message = message.replace("{", "");
            message = message.replace("}", "");
            String[] split = message.split(",");
            for (String s : split) {
                //{"MotionAlarmState":"1","id":"httpPlat-111","CurrentHumidity":"44","CurrentTemperature":"7","AlarmStatus":"1"}
                if (!s.startsWith("\"id\"")) {
                    // A nested HSVColor object flattens to a part like "HSVColor":"Hue":"120";
                    // dropping that prefix leaves Hue:120 as an ordinary pair.
                    s = s.replace("\"HSVColor\":", "");
                    s = s.replace("\"", "");
                    String[] keyValue = s.split(":");
                    value += getValueNameToChinese(keyValue[0]) + "\t";
                    // For example, CurrentTemperature:7 adds 温度, a tab, 7 and a newline. A part
                    // with no colon throws on keyValue[1], which ends the loop, and the lines
                    // already built are returned.
                    value += getStateToChinese(keyValue[0], keyValue[1]) + "\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Maps a field name to its Chinese label; names not listed come back unchanged.
     */
    private static String getValueNameToChinese(String valueName) {
        String value = valueName;
        switch (valueName) {
            case "CurrentTemperature":
                value = "温度";
                break;
            case "CurrentHumidity":
                value = "湿度";
                break;
            case "PM25":
                value = "PM2.5含量";
                break;
            case "TVOC":
                value = "有害气体含量";
                break;
            case "HCHO":
                value = "甲醛浓度";
                break;
            case "PowerSwitch_1":
                value = "电源开关_1";
                break;
            case "PowerSwitch_2":
                value = "电源开关_2";
                break;
            case "PowerSwitch_3":
                value = "电源开关_3";
                break;
            case "Brightness":
                value = "亮度";
                break;
            case "ColorTemperature":
                value = "冷暖";
                break;
            case "Hue":
                value = "色调";
                break;
            case "Saturation":
                value = "饱和度";
                break;
            case "Value":
                value = "明度";
                break;
            case "CurtainOperation":
                value = "窗帘状态";
                break;
            case "LightSwitch":
                value = "主灯开关";
                break;
            case "ColorSpeed":
                value = "变色速度";
                break;
            case "SmokeSensorState":
                value = "烟雾探测器";
                break;
            case "WaterSensorState":
                value = "水浸探测器";
                break;
            case "":
                value = "";
                break;
            case "MotionAlarmState":
                value = "红外探测器";
                break;
            case "ContactState":
                value = "门磁状态";
                break;
            case "AlarmStatus":
                value = "安防状态";
                break;
            case "Alarm":
                value = "报警状态";
                break;
        }
        return value;
    }

    /**
     * Converts a raw state by the first name fragment it contains, so the order of the tests
     * decides the result; names that match nothing keep the raw state.
     */
    private static String getStateToChinese(String stateName, String state) {
        String value = state;

        // AlarmStatus is tested before the broader Alarm fragment, so it uses its four codes
        // instead of the yes/no mapping.
        if (stateName.contains("AlarmStatus")) {
//         【安防状态】：1常设布防；2正常布防；3周界布防；0设备禁用
            switch (state) {
                case "0":
                    value = "设备禁用";
                    break;
                case "1":
                    value = "常设布防";
                    break;
                case "2":
                    value = "正常布防";
                    break;
                case "3":
                    value = "周界布防";
                    break;
                default:
                    value = state;
            }
        } else if (stateName.contains("Switch")) {
            // Any name containing Switch, such as PowerSwitch_1 or LightSwitch, shows every state
            // other than 1 as 关闭.
            if (state.equals("1")) {
                value = "开启";
            } else {
                value = "关闭";
            }
        } else if (stateName.contains("Brightness") || stateName.contains("Saturation") || stateName.contains("Value")) {
            // Brightness, Saturation and Value get %, Hue gets ° and ColorTemperature gets k; for
            // example, Brightness 80 becomes 80%.
            value = state + "%";
        } else if (stateName.contains("Hue")) {
            value = state + "°";
        } else if (stateName.contains("ColorTemperature")) {
            value = state + "k";
        } else if (stateName.contains("CurtainOperation")) {
//         【窗帘状态】：0关闭；1打开；2暂停
            switch (state) {
                case "0":
                    value = "关闭";
                    break;
                case "1":
                    value = "打开";
                    break;
                case "2":
                    value = "暂停";
                    break;
                default:
                    value = state;
            }
        } else if (stateName.contains("Alarm")) {
            //1是有报警，0是无报警
            if (state.equals("0")) {
                // Every name containing Alarm other than AlarmStatus is handled here,
                // MotionAlarmState included.
                value = "无报警";
            } else if (state.equals("1")) {
                value = "有报警";
            } else {
                value = state;
            }
        } else if (stateName.contains("MotionAlarmState")) {
            //1是有报警，0是无报警
            if (state.equals("0")) {
                value = "无报警";
            } else if (state.equals("1")) {
                value = "有报警";
            } else {
                value = state;
            }
        } else if (stateName.contains("SmokeSensorState")) {
            //1是有报警，0是无报警
            if (state.equals("0")) {
                value = "无报警";
            } else if (state.equals("1")) {
                value = "有报警";
            } else {
                value = state;
            }
        } else if (stateName.contains("WaterSensorState")) {
            //1是有报警，0是无报警
            if (state.equals("0")) {
                value = "无报警";
            } else if (state.equals("1")) {
                value = "有报警";
            } else {
                value = state;
            }
        } else if (stateName.contains("ContactState")) {
//         【门磁状态】：0关；1开
            if (state.equals("0")) {
                value = "关闭";
            } else if (state.equals("1")) {
                value = "打开";
            } else {
                value = state;
            }
        }

        // Falls back to the raw state whenever the mapped text is empty.
        if (TextUtils.isEmpty(value)) {
            value = state;
        }

        return value;
    }

}
