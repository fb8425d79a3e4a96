/*
 * OkHttp interceptor that adds a Token header with MvpApp's current token to each request, reading
 * the token anew for every request.
 */
package com.cymelin.mvp.interceptor;

import android.text.TextUtils;

import com.cymelin.mvp.app.MvpApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String token = MvpApp.getInstance().getToken();

        // A null or empty token sends the request unchanged.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().addHeader("Token", token).build();
        }

        return chain.proceed(request);
    }
}
