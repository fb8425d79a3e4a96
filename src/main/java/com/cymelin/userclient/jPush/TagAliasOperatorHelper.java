package com.cymelin.userclient.jPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cymelin.mvp.utils.ZLLog;

/**
 * Sets or deletes the push alias of this install. The alias is the user id, so pushes meant for
 * a user reach the device that user is logged in on.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";

    /** 设置别名 */
    private static final int ACTION_SET = 2;
    /** 删除别名 */
    private static final int ACTION_DELETE = 3;

    /** Number of the next operation; each handled action takes one. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Carries out one alias operation. Only alias operations exist in this app; others are
     * logged and dropped.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        TagAliasOperatorHelper.sequence = sequence + 1;
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            ZLLog.w(TAG, "handleAction: nothing to do for " + tagAliasBean);
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                ZLLog.w(TAG, "handleAction: unsupported action " + tagAliasBean.action);
                return;
        }
        ZLLog.i(TAG, "handleAction: " + tagAliasBean + " sequence " + sequence);
    }

    public static class TagAliasBean {
        public int action;
        public boolean isAliasAction;
        public String alias;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", isAliasAction=" + isAliasAction
                    + ", alias='" + alias + "'}";
        }
    }
}
