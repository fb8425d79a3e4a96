/*
 * Stands for QQ's sign-in service behind the SDK (a plain stand-in, not the vendor's service): it
 * signs in one test account, whose openid it computes for each app, and issues access tokens; a
 * profile is answered only for a token it issued to that openid.
 */
package com.tencent.connect.auth;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class QQAccount {
    private static final String ACCOUNT = "qq-test";
    public static final String NICKNAME = "QQ测试用户";
    /** The tokens issued: the openid each was issued to. */
    private static final Map<String, String> TOKENS = new HashMap<>();

    private QQAccount() {
    }

    /** The test account signs in to the app: {openid, access_token}. */
    public static synchronized String[] signIn(String appId) {
        String openId = openId(appId), token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        TOKENS.put(token, openId);
        return new String[] {openId, token};
    }

    /** Whether the token was issued to this openid. */
    public static synchronized boolean valid(String openId, String token) {
        return openId != null && openId.equals(TOKENS.get(token));
    }

    private static String openId(String appId) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest((appId + "/" + ACCOUNT).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
