/*
 * Stores the OSS access key id, secret, endpoint and bucket name in an MMKV instance named
 * "OssParameterInfo", behind a lazily created singleton. saveParameter writes only non-empty
 * fields, and each getter returns "" when a value is missing or storage was not set up. GlideUtils
 * reads these values to sign its image requests.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cymelin.mvp.utils.MMKVHelper;
import com.cymelin.userclient.model.OssParameter;

/**
 * OSS操作集
 *
 */
public class OssParameterInfo {
    /**
     * Static, so every constructor call re-initialises the single helper that all instances read
     * from.
     */
    private static MMKVHelper mmkvHelper;
    // 单一实例
    private static OssParameterInfo ossParameterInfo = null;

    public OssParameterInfo(Context context) {
        mmkvHelper = new MMKVHelper().init(context, "OssParameterInfo");
    }

    public static OssParameterInfo getInstance(Context context) {
        // Storage is set up with the first caller's context; later calls return the same instance
        // and ignore their context.
        if (ossParameterInfo == null) {
            ossParameterInfo = new OssParameterInfo(context);
        }
        return ossParameterInfo;
    }

    /**
     * 功能描述：清空OSS参数
     */
    public void clear() {
        if(mmkvHelper != null) {
            mmkvHelper.clear();
        }
    }

    /**
     * 设置OSS账户
     *
     * @param ossParameter
     */
    public boolean saveParameter(OssParameter ossParameter) {
        if (mmkvHelper == null || ossParameter == null) {
            return false;
        }
        // Empty or null fields are skipped, so they keep any value saved earlier instead of being
        // erased; true is returned even when nothing was written.
        if (!TextUtils.isEmpty(ossParameter.getAccessKeyId())) {
            mmkvHelper.putObject("AccessKeyId", ossParameter.getAccessKeyId());
        }
        if (!TextUtils.isEmpty(ossParameter.getAccessKeySecret())) {
            mmkvHelper.putObject("AccessKeySecret", ossParameter.getAccessKeySecret());
        }
        if (!TextUtils.isEmpty(ossParameter.getEndPoint())) {
            mmkvHelper.putObject("EndPoint", ossParameter.getEndPoint());
        }
        if (!TextUtils.isEmpty(ossParameter.getBucketName())) {
            mmkvHelper.putObject("BucketName", ossParameter.getBucketName());
        }
        return true;
    }

    /**
     * 获取OSS AccessKeyId
     *
     * @return
     */
    public String getAccessKeyId() {
        // Defaults to "" when the key is absent; the cast expects a String to have been stored
        // under the key.
        return mmkvHelper != null ? (String) mmkvHelper.getObject("AccessKeyId", "") : "";
    }

    /**
     * 获取OSS AccessKeySecret
     *
     * @return
     */
    public String getAccessKeySecret() {
        return mmkvHelper != null ? (String) mmkvHelper.getObject("AccessKeySecret", "") : "";
    }

    /**
     * 获取OSS EndPoint
     *
     * @return
     */
    public String getEndPoint() {
        return mmkvHelper != null ? (String) mmkvHelper.getObject("EndPoint", "") : "";
    }

    /**
     * 获取OSS BucketName
     *
     * @return
     */
    public String getBucketName() {
        return mmkvHelper != null ? (String) mmkvHelper.getObject("BucketName", "") : "";
    }
}
