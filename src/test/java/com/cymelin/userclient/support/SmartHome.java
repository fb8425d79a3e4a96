package com.cymelin.userclient.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.mvp.net.NetClient;
import com.cymelin.userclient.model.ItemChecked;
import com.cymelin.userclient.ui.adapter.CheckedAdapter;
import com.cymelin.userclient.utils.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A smart home made ready through the backend's own paths, as the logged-in user (the house, the
 * gateway, the devices it adds), and taps into lists and dialogs.
 */
public final class SmartHome {

    private SmartHome() {
    }

    /** The backend's answer to a path called as the logged-in user, with an optional JSON body. */
    public static JsonObject call(String path, String json) {
        return callAs(UserInfo.getInstance(RuntimeEnvironment.getApplication()).getToken(), path, json);
    }

    /** The backend's answer to a path called with a user's token. */
    public static JsonObject callAs(String token, String path, String json) {
        RequestBody body = RequestBody.create(json == null ? "" : json, MediaType.get("application/json"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(AppTest.backend.baseUrl() + path)
                .header("Token", token).post(body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** A new house of the user's, with the given rooms; its id. */
    public static long house(String name, String... rooms) {
        long houseId = call("/api/house/addHouse?houseName=" + encode(name), null).get("data").getAsLong();
        for (String room : rooms) {
            call("/api/appDevice/addRoom", "{\"roomName\":\"" + room + "\",\"houseId\":" + houseId + ",\"userSmartDeviceParams\":[]}");
        }
        return houseId;
    }

    /** The gateway bound to the house under a name; its id. */
    public static long gateway(long houseId, String mac, String name) {
        call("/api/appDevice/addGatewayDevice?houseId=" + houseId + "&deviceNum=" + mac + "&deviceName=" + encode(name), null);
        for (JsonElement gateway : call("/api/appDevice/getAllGateway?houseId=" + houseId, null).getAsJsonArray("data")) {
            if (gateway.getAsJsonObject().get("macAddress").getAsString().equals(mac)) {
                return gateway.getAsJsonObject().get("userSmartDeviceId").getAsLong();
            }
        }
        throw new AssertionError("no gateway " + mac);
    }

    /** The gateway pairs and the devices it found with these ids are added to the house (no room). */
    public static void devices(long houseId, long gatewayId, String mac, long... residentialDeviceIds) {
        String content = encode("{\"GatewayId\":\"" + mac + "\",\"Time\":1,\"Type\":10}");
        call("/api/mqtt/publishContent?topic=zhumei1/home/" + mac + "&content=" + content + "&qos=1", null);
        AppTest.await(() -> call("/api/appDevice/getDeviceByGateway?gatewayMacAddr=" + mac, null).getAsJsonArray("data").size() > 0);
        JsonArray ids = new JsonArray();
        for (long id : residentialDeviceIds) {
            ids.add(id);
        }
        JsonObject child = new JsonObject();
        child.addProperty("houseId", houseId);
        child.add("residentialDeviceIds", ids);
        child.addProperty("userSmartDeviceId", gatewayId);
        call("/api/appDevice/addChildDevice", child.toString());
    }

    /** Waits until the app's requests have all been answered and the answers handled. */
    public static void settle() {
        try {
            Field field = NetClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(NetClient.getInstance());
            // an answer handled on the main thread may send the next request
            AppTest.await(() -> {
                AppTest.idle();
                return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at a position of a list, laid out as on the screen. */
    public static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the row at a position of a list of choices (a CheckedAdapter's) is checked. */
    public static boolean checked(Activity screen, int list, int position) {
        List<ItemChecked> modes = ((CheckedAdapter) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData();
        return modes.get(position).isChecked();
    }

    /** Taps a view in a row of a list. */
    public static void tapRow(Activity activity, int list, int position, int child) {
        row(activity, list, position).findViewById(child).performClick();
        AppTest.idle();
    }

    /** The popup menu on top (its entries are tapped with tapText). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The bitmap an image view shows, once Glide has loaded it (frames need time to pass). */
    public static Bitmap shown(ImageView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The text of the QR code in a bitmap. */
    public static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Saves a bitmap as a PNG picture, as the phone's gallery keeps it. */
    public static File picture(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a view of the dialog on top. */
    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppTest.idle();
    }
}
