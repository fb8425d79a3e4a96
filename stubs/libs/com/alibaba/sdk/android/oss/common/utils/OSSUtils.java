/*
 * Stands in for the object-storage Android SDK's OSSUtils (not served here): only the request
 * signature, "OSS " + access key id + ":" + Base64 of the HMAC-SHA1 of the content under the
 * access key secret.
 */
package com.alibaba.sdk.android.oss.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSUtils {

    public static String sign(String accessKeyId, String accessKeySecret, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] key = accessKeySecret == null ? new byte[0] : accessKeySecret.getBytes(StandardCharsets.UTF_8);
            // No secret stored yet signs under the empty key: HMAC pads a short key with zero
            // bytes, so one zero byte is the same key (SecretKeySpec refuses an empty one).
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA1"));
            byte[] signature = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return "OSS " + accessKeyId + ":" + Base64.getEncoder().encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
