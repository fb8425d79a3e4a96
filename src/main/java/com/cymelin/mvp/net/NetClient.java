package com.cymelin.mvp.net;

import android.os.Handler;
import android.os.Looper;

import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.interceptor.HttpInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one HTTP client of the app. Paths are joined to the service address; results reach the
 * listener on the main thread: onSuccess(body, path, requestCode) for an HTTP 2xx answer,
 * onError(Integer status, path, requestCode) for any other status, and onError(IOException, message,
 * requestCode) when the request fails.
 */
public class NetClient {

    /**
     * The service address. The system property of this name overrides the default.
     */
    public static final String SERVER_PROPERTY = "cymelin.server";
    private static final String DEFAULT_SERVER = "https://app.provider.example";
    /**
     * The fixed hosts the app names in full addresses (WeChat's API, its web pages), each reached at
     * the address that the system property of its setting names; the default is the host itself.
     */
    private static final Map<String, String> HOSTS = Map.of("https://api.weixin.qq.com", "cymelin.weixin",
            "https://app.example", "cymelin.web", "https://app.cloudvendor.example", "cymelin.cloudvendor",
            DEFAULT_SERVER, SERVER_PROPERTY);

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");

    private static NetClient instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public String getServiceIp() {
        return setting(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    private static String setting(String property, String value) {
        String set = System.getProperty(property);
        return set == null || set.isEmpty() ? value : set;
    }

    /**
     * A full address on one of the fixed hosts, at the address its setting names; any other as it is.
     */
    public static String hosted(String url) {
        for (Map.Entry<String, String> host : HOSTS.entrySet()) {
            if (url.startsWith(host.getKey() + "/")) {
                return setting(host.getValue(), host.getKey()) + url.substring(host.getKey().length());
            }
        }
        return url;
    }

    /**
     * POST; a non-empty parameter is sent as a JSON body, else the body is empty.
     */
    public void postAsync(String url, String parameter, MvpListener listener, int requestCode, Object tag) {
        post(url, RequestBody.create(parameter == null ? "" : parameter, JSON), listener, requestCode, tag);
    }

    /**
     * POST with the parameter sent as a form-encoded body ("a=1&b=2").
     */
    public void postFormAsync(String url, String parameter, MvpListener listener, int requestCode, Object tag) {
        post(url, RequestBody.create(parameter == null ? "" : parameter, FORM), listener, requestCode, tag);
    }

    public void getAsync(String url, MvpListener listener, int requestCode, Object tag) {
        send(new Request.Builder().url(address(url)).tag(tag).get().build(), url, listener, requestCode);
    }

    /**
     * Uploads one file as multipart form data: the part "file" and the field "fileType".
     */
    public void uploadFile(String url, String fileType, String filePath, MvpListener listener, int requestCode, Object tag) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileType", fileType)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        send(new Request.Builder().url(address(url)).tag(tag).post(body).build(), url, listener, requestCode);
    }

    private void post(String url, RequestBody body, MvpListener listener, int requestCode, Object tag) {
        send(new Request.Builder().url(address(url)).tag(tag).post(body).build(), url, listener, requestCode);
    }

    /**
     * A path goes to the service address; a full address is used as it is, but one on a fixed host
     * (such as WeChat's API) goes where its setting points (hosted).
     */
    private String address(String url) {
        return url.startsWith("http") ? hosted(url) : getServiceIp() + url;
    }

    private void send(Request request, String url, MvpListener listener, int requestCode) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(e, e.getMessage(), requestCode));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status = response.code();
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> listener.onSuccess(body, path, requestCode));
                } else {
                    mainHandler.post(() -> listener.onError(status, path, requestCode));
                }
            }
        });
    }
}
