/*
 * Loads images into ImageViews through Glide, from network URLs or local file paths, with optional
 * center-crop and either uniform or per-corner rounded corners. Each public loader shows a
 * fallback drawable when the URL is empty or an exception is thrown, and uses that same drawable
 * as Glide's placeholder and error image. The short overloads first put bg_eight into the view and
 * then pass it on as the fallback. Network loaders prefix the service address to URLs that lack
 * "http", then wrap the URL with buildGlideUrl, which adds signed Authorization and Date headers
 * built from the OSS values stored in OssParameterInfo. Local loaders skip signing and, when
 * VersionUtils reports Android Q, load a content Uri from UriUtils instead of the raw path.
 */
package com.cymelin.userclient.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymelin.mvp.net.NetClient;
import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.widget.utils.UriUtils;
import com.cymelin.userclient.ui.widget.utils.VersionUtils;

public class GlideUtils {
    // 图片加载条件
    public static RequestOptions option = new RequestOptions().centerCrop();

    public static void setImageShow(Context context, String url, ImageView imageView) {
        imageView.setImageResource(R.drawable.bg_eight);
        setImageShow(context, url, imageView, R.drawable.bg_eight);
    }

    /* 网络图片加载
     * @param context
     * @param url
     * @param errDrawable 默认显示图片
     */
    public static void setImageShow(Context context, String url, ImageView imageView, int errDrawable) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errDrawable);
                return;
            }
            // Any URL without the substring "http" is treated as server-relative; for example
            // "/img/a.jpg" becomes the service IP string followed directly by "/img/a.jpg", with
            // no separator added.
            if (!url.contains("http")) {
                url = NetClient.getInstance().getServiceIp() + url;
            }
            // Changes the shared static options in place rather than a copy, so later loads that
            // use option start from these values.
            option.placeholder(errDrawable).error(errDrawable);
            // Glide is given the signed GlideUrl, so the request carries the Authorization and
            // Date headers built in buildGlideUrl.
            Glide.with(context).load(GlideUtils.buildGlideUrl(context, url)).apply(option).into(imageView);
        } catch (Exception e) {
            // Any exception, including one from NetClient or from signing, falls back to setting
            // the error drawable directly.
            imageView.setImageResource(errDrawable);
            e.printStackTrace();
        }
    }

    /**
     * One pixel radius is applied to all four corners through Glide's RoundedCorners.
     */
    public static void setImageShowRadius(Context context, String url, ImageView imageView, int px) {
        imageView.setImageResource(R.drawable.bg_eight);
        setImageShowRadius(context, url, imageView, R.drawable.bg_eight, px);
    }

    public static void setImageShowRadius(Context context, String url, ImageView imageView, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        imageView.setImageResource(R.drawable.bg_eight);
        setImageShowRadius(context, url, imageView, R.drawable.bg_eight, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * 网络图片加载（设置圆角）
     *
     * @param context
     * @param url
     * @param errDrawable
     * @param px          圆角大小
     */
    public static void setImageShowRadius(Context context, String url, ImageView imageView, int errDrawable, int px) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errDrawable);
                return;
            }
            if (!url.contains("http")) {
                url = NetClient.getInstance().getServiceIp() + url;
            }
            // Options are built fresh for each call, so unlike the shared option these settings do
            // not carry over to other loads; CenterCrop runs first, so the corners are rounded on
            // the already cropped image.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(px))
                    // 设置占位图
                    .placeholder(errDrawable)
                    // 设置错误图片
                    .error(errDrawable);
            Glide.with(context).load(GlideUtils.buildGlideUrl(context, url)).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(errDrawable);
            e.printStackTrace();
        }
    }

    /**
     * 网络图片加载（设置圆角）
     *
     * @param context
     * @param url
     * @param defaultResId
     * @param topLeft       左上角圆角半径
     * @param topRight      右上角圆角半径
     * @param bottomRight   右下角圆角半径
     * @param bottomLeft    左下角圆角半径
     */
    public static void setImageShowRadius(Context context, String url, ImageView imageView, int defaultResId, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(defaultResId);
                return;
            }
            if (!url.contains("http")) {
                url = NetClient.getInstance().getServiceIp() + url;
            }

            // RoundImageCorners receives the four radii clockwise from top-left, in the same order
            // as the parameters.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundImageCorners(topLeft, topRight, bottomRight, bottomLeft))
                    // 设置占位图
                    .placeholder(defaultResId)
                    // 设置错误图片
                    .error(defaultResId);
            // Only this loader sets DiskCacheStrategy.ALL explicitly; the other loaders keep
            // Glide's default disk caching.
            Glide.with(context).load(GlideUtils.buildGlideUrl(context, url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(requestOptions).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(defaultResId);
            e.printStackTrace();
        }
    }


    /* 本地图片加载
     * @param context ImageView
     */
    public static void setLocalImageShow(Context context, String url, ImageView imageView) {
        imageView.setImageResource(R.drawable.bg_eight);
        setLocalImageShow(context, url, imageView, R.drawable.bg_eight);
    }

    /**
     * Expands the single radius into four equal ones, so this path uses RoundImageCorners rather
     * than the RoundedCorners used by the network version.
     */
    public static void setLocalImageShowRadius(Context context, String url, ImageView imageView, int px) {
        imageView.setImageResource(R.drawable.bg_eight);
        setLocalImageShowRadius(context, url, imageView, R.drawable.bg_eight, px, px, px, px);
    }

    public static void setLocalImageShowRadius(Context context, String url, ImageView imageView, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        imageView.setImageResource(R.drawable.bg_eight);
        setLocalImageShowRadius(context, url, imageView, R.drawable.bg_eight, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * 本地图片加载
     *
     * @param context
     * @param errDrawable
     * @param url         本地图片地址
     */
    public static void setLocalImageShow(Context context, String url, ImageView imageView, int errDrawable) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errDrawable);
                return;
            }
            option.placeholder(errDrawable).error(errDrawable);
            // On Android Q the path is converted to a content Uri through UriUtils before loading;
            // on earlier versions Glide receives the path string itself.
            if (VersionUtils.isAndroidQ()) {
                Glide.with(context).load(UriUtils.getImageContentUri(context, url)).apply(option).into(imageView);
            } else {
                Glide.with(context).load(url).apply(option).into(imageView);
            }
        } catch (Exception e) {
            imageView.setImageResource(errDrawable);
            e.printStackTrace();
        }
    }


    /**
     * 本地图片加载（设置圆角），Android Q 及以上通过内容 Uri 加载
     *
     * @param context
     * @param defaultResId
     * @param url
     * @param topLeft      左上角圆角半径
     * @param topRight     右上角圆角半径
     * @param bottomRight  右下角圆角半径
     * @param bottomLeft   左下角圆角半径
     */
    public static void setLocalImageShowRadius(Context context, String url, ImageView imageView, int defaultResId, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(defaultResId);
                return;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundImageCorners(topLeft, topRight, bottomRight, bottomLeft))
                    // 设置占位图
                    .placeholder(defaultResId)
                    // 设置错误图片
                    .error(defaultResId);
            if (VersionUtils.isAndroidQ()) {
                Glide.with(context).load(UriUtils.getImageContentUri(context, url)).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).load(url).apply(requestOptions).into(imageView);
            }
        } catch (Exception e) {
            imageView.setImageResource(defaultResId);
            e.printStackTrace();
        }
    }


    /**
     * OSS图片加载：为请求添加签名头
     *
     * @param context
     * @return
     */
    private static GlideUrl buildGlideUrl(final Context context, final String url) {
        // The loaders in this class already return on an empty URL, so they never receive null
        // from here.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        final String path = Uri.parse(url).getPath();
        // The OSS object key is the URL path without its leading slash; "/img/a.jpg" gives
        // "img/a.jpg", and a URL with no path gives "".
        final String objectKey = path == null ? "" : (path.startsWith("/") ? path.substring(1) : path);
        // The same timestamp is both signed and sent as the Date header, because the signature
        // covers it.
        final String nowTimeGMT = DateUtils.getNowTimeGMT();
        // 静态授权(AK/SK)的形式
        String AccessKeyId = OssParameterInfo.getInstance(context).getAccessKeyId();
        String AccessKeySecret = OssParameterInfo.getInstance(context).getAccessKeySecret();
        OssParameterInfo.getInstance(context).getEndPoint();
        // The string to sign is GET, two empty lines for content MD5 and content type, the GMT
        // date, and then the resource "/" + bucket + "/" + key, such as "/bucket/img/a.jpg" for
        // the key above; OSSUtils.sign turns it into the header value using the stored key id and
        // secret.
        String authorization = OSSUtils.sign(AccessKeyId, AccessKeySecret, "GET\n\n\n" + nowTimeGMT + "\n/" + OssParameterInfo.getInstance(context).getBucketName() + "/" + objectKey);

        LazyHeaders.Builder mBuilder = new LazyHeaders.Builder()
                .addHeader("Authorization", authorization)
                .addHeader("Date", nowTimeGMT);
        // Glide builds its cache key for a GlideUrl from the URL string, so the changing Date and
        // Authorization headers do not split the cache.
        return new GlideUrl(url, mBuilder.build());
    }

}
