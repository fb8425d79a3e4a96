/*
 * Groups app-level helpers: logging out of all services, masking phone numbers, splitting
 * comma-separated URLs, reading the app version name, and storing objects as JSON strings in MMKV
 * under string keys. The JSON helpers come in pairs: the save methods serialize with JsonUtils and
 * write through saveLocalInfo, and the read methods fetch through readLocalInfo and parse the
 * result, returning null when this fails. logout runs in this order: removing the push alias,
 * logging out of EZOpenSDK and the P2P session, and clearing the stored user. It then
 * re-initialises push, posts an EventBus event and starts MainActivity.
 */
package com.cymelin.userclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.videogo.openapi.EZOpenSDK;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.utils.MMKVHelper;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.jPush.TagAliasOperatorHelper;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的app相关基础工具类
 *
 */

public class MyAppUtils {
    /**
     * 退出登录，取消绑定极光别名，取消推送消息功能
     */
    public static void logout(Context context, String content) {
        ZLLog.i("P2P", "logout:" + MyApp.isLogin());
        // When MyApp reports no login, nothing happens, not even the toast.
        if (MyApp.isLogin()) {
            ToastUtil.shortToast(context, content);
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 3;
            tagAliasBean.isAliasAction = true;//是否操作别名
            // The alias removed is the user id as text; it is read here, before the stored user is
            // replaced with null below, so this order matters.
            tagAliasBean.alias = UserInfo.getInstance(context).getUserId() + "";
            TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
            EZOpenSDK.getInstance().logout();
            ZLLog.i("P2P", "postLogOut");
            P2PUtils.getInstance(context).logOut();
            UserInfo.getInstance(context).saveUser(context,null);
            //推送工具类初始化
            PushMessageUtils.initPushMessage(context);
            NetWorkData msg = new NetWorkData();
            // Subscribers on the default EventBus receive a NetWorkData with type 1007 and no
            // other field set.
            msg.setType(1007);
            EventBus.getDefault().post(msg);
            Intent intent = new Intent(context, MainActivity.class);
            // MainActivity receives TAG_EXIT set to true as an extra.
            intent.putExtra("TAG_EXIT", true);
            context.startActivity(intent);
            ZLLog.i("TAG_EXIT", context.getClass().getName());
        }
    }

    /**
     * 查询相关页面跳转
     *
     * @param text     触发控件
     * @param activity 当前Activity
     * @param aClass   跳转Activity
     * @param userId   userId
     */
    public static void toSearchPage(EditText text, Activity activity, Class aClass, Long userId) {
        // A null EditText is ignored, and no listener is attached.
        if (text == null) {
            return;
        }
        // 设置不可获取焦点
        text.setFocusable(false);
        // 增加点击监听
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, aClass);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 保护隐私：手机号保留前3位和后3位，其余以"*"显示
     *
     * @return
     */
    public static String hidePhoneNo(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return phoneNo;
        }
        int len = phoneNo.length();
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < len; i++) {
            // Keeps indices 0 to 2 and the last three characters; "12345678901" (length 11)
            // becomes "123*****901". A string of six characters or fewer has no index in this
            // range and comes back unchanged, and null or "" is returned as it is.
            if (i >= 3 && i < len - 3) {
                strBuf.append("*");
            } else {
                strBuf.append(phoneNo.charAt(i));
            }
        }
        return strBuf.toString();
    }

    /**
     * 获取多个Url
     *
     * @param urls
     * @return
     */
    public static List<String> getUrls(String urls) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            // String.split drops trailing empty pieces and the loop drops inner ones, so "a,,b,"
            // gives [a, b]; null or "" gives an empty list.
            String[] strings = urls.split(",");
            if (strings != null && strings.length > 0) {
                for (String item : strings) {
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 功能描述：保存个人信息到MMKV
     *
     * @param context
     * @param user
     * @return 是否保存成功
     */
    public static boolean saveUserInfo(Context context, User user) {
        String data = "";
        try {
            // Stored under the fixed key "userInfo", which readUserInfo reads back; false is
            // returned if serialization or storage throws.
            data = JsonUtils.beanToJson(user);
            return MyAppUtils.saveLocalInfo(context, data, "userInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 功能描述：读取个人信息
     *
     * @param context
     * @return
     */
    public static User readUserInfo(Context context) {
        // Stays null when reading or parsing throws.
        User infoBean = null;
        String json = "";
        try {
            json = MyAppUtils.readLocalInfo(context, "userInfo");
            //将json字符串转成bean类
            infoBean = JsonUtils.jsonToBean(json, User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoBean;
    }

    /**
     * 功能描述：文件信息保存到MMKV
     *
     * @param context
     * @param str     string字符串
     * @param key
     * @return 是否保存成功
     */
    public static boolean saveLocalInfo(Context context, String str, String key) {
        // A new helper is created and initialised on every call, and the result is whatever
        // putString returns.
        MMKVHelper mmkvHelper = new MMKVHelper();
        return mmkvHelper.init(context).putString(key, str);
    }

    /**
     * 读取文件信息
     *
     * @param context
     * @param key
     * @return
     */
    public static String readLocalInfo(Context context, String key) {
        MMKVHelper mmkvHelper = new MMKVHelper();
        String content = mmkvHelper.init(context).getString(key);
        // The stored content is logged as it is read, so any value saved through these helpers
        // appears in the debug log.
        ZLLog.d("读取内容", content);
        return content;
    }

    //获取清单文件中的版本名字
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns "" when the package lookup fails.
        return "";
    }

    /**
     * 功能描述：文件信息保存到MMKV
     *
     * @param context
     * @param str     要保存的对象
     * @return 是否保存成功
     */
    public static <T> boolean saveFileInfo(Context context, T str, String key) {
        // Generic form of saveUserInfo: any object is serialized to JSON and stored under the
        // given key, and false is returned if serialization or storage throws.
        String data = "";
        try {
            data = JsonUtils.beanToJson(str);
            return MyAppUtils.saveLocalInfo(context, data, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 功能描述：读取文件信息
     *
     * @param context
     * @return
     */
    public static <T> T readFileInfo(Context context, Class<? extends T> cls, String key) {
        // Stays null when reading or parsing throws.
        T infoBean = null;
        String json = "";
        try {
            json = MyAppUtils.readLocalInfo(context, key);
            //将json字符串转成bean类
            infoBean = JsonUtils.jsonToBean(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoBean;
    }

    /**
     * 功能描述：读取文件列表信息
     *
     * @param context
     * @return
     */
    public static Object readFileListInfo(Context context, Class cls, String key) {
        // The parsed raw List is returned typed as Object, so callers must cast it; it is null
        // when reading or parsing throws.
        List infoBean = null;
        String json = "";
        try {
            json = MyAppUtils.readLocalInfo(context, key);
            //将json字符串转成bean类
            infoBean = JsonUtils.jsonToList(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoBean;
    }

}
