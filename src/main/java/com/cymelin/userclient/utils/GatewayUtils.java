package com.cymelin.userclient.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 网关局域网搜索报文加解密: the Params field of a search packet and of a gateway's reply is AES
 * (CBC, PKCS7, see AesUtils) of a small JSON text, Base64 encoded. Key and IV come from the
 * packet's own TimeStamp: the MD5 hex of it, first 16 characters the key, last 16 the IV.
 * The app sends {"CommodId":type,"Ip":"its address"}; a gateway answers with its GwId and Ip.
 */
public class GatewayUtils {

    /**
     * @param temp 报文时间戳
     * @param type 指令类型（1：搜索网关）
     * @param ip   本机局域网地址，网关向其回复
     * @return 加密后的Params；出错时为空串
     */
    public static String encryption(String temp, int type, String ip) {
        try {
            String json = "{\"CommodId\":" + type + ",\"Ip\":\"" + (ip == null ? "" : ip) + "\"}";
            String hex = md5Hex(temp.trim());
            byte[] bytes = AesUtils.AES_cbc_encrypt(json.getBytes(StandardCharsets.UTF_8),
                    hex.substring(0, 16).getBytes(StandardCharsets.UTF_8),
                    hex.substring(16).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses encryption for a reply. The received datagram is read as a whole buffer, so
     * padding characters around the fields are trimmed first.
     *
     * @return 解密后的JSON文本；出错时为空串
     */
    public static String decoding(String timestamp, String params) {
        try {
            String hex = md5Hex(timestamp.trim());
            byte[] bytes = AesUtils.AES_cbc_decrypt(Base64.decode(params.trim(), Base64.NO_WRAP),
                    hex.substring(0, 16).getBytes(StandardCharsets.UTF_8),
                    hex.substring(16).getBytes(StandardCharsets.UTF_8));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
