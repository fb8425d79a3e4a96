/*
 * Finds gateways on the local network over UDP and lets the user add one to the default house. A
 * search click starts SearchThread, which broadcasts a JSON request, forwards each reply as text
 * to mHandler, and mHandler decodes the reply, stores it in gatewayReceiveMap by gwId and asks the
 * server whether that address is bound. onSuccess passes the server's list to setRv, which shows
 * unbound gateways not already listed. Tapping add opens a confirm dialog and then a rename
 * dialog, whose name is posted with tag 20021; a successful reply closes the screen.
 */
package com.cymelin.userclient.ui.activity.smart.device;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.mqtt.GatewayReceive;
import com.cymelin.userclient.model.mqtt.GatewaySearch;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.mqtt.MqttJsonUtils;
import com.cymelin.userclient.ui.adapter.GatewayAdapter;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.ui.dialog.RenameDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.GatewayUtils;
import com.cymelin.userclient.utils.NetWorkUtils;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGatewayActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private RecyclerView rv;
    private GatewayAdapter mAdapter;
    private Button btn_search;


    /**
     * Decoded UDP replies keyed by gwId; only the first reply per gwId is kept, and entries are
     * only ever added, so the map lasts as long as the activity.
     */
    private final Map<String, GatewayReceive> gatewayReceiveMap = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_gateway;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        setTitle("搜索其他网关");
        btn_search = findViewById(R.id.search_gateway_btn_search);
        rv = findViewById(R.id.search_gateway_rv);
        btn_search.setOnClickListener(this::clickSearch);
        initRV();
    }

    /**
     * Null until the first search click; onStop closes its sockets and clears it, so the next
     * click starts a fresh thread.
     */
    private SearchThread searchThread;

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the sockets here makes a blocked receive throw inside run, which ends the
        // thread.
        if (null != searchThread) {
            searchThread.stopUdp();
            searchThread = null;
        }
    }

    /**
     * Called with the server's bind-status list. A result is shown only if it has a non-empty
     * macAddress, is not already in the adapter (compared by macAddress) and has isBind 0.
     */
    private void setRv(List<GatewayReceive> list) {
        if(list.size() == 0){
            return;
        }
        for (GatewayReceive bean : list) {
            if (!TextUtils.isEmpty(bean.getMacAddress())) {
                boolean isExit = false;
                if (mAdapter.getData().size() > 0) {
                    for (Object object : mAdapter.getData()) {
                        GatewayReceive bean1 = (GatewayReceive) object;
                        if (bean1.getMacAddress().equals(bean.getMacAddress())) {
                            isExit = true;
                            break;
                        }
                    }
                }
                if (!isExit && bean.getIsBind() == 0) {
                    //取出搜索时保存的未绑定网关数据
                    GatewayReceive gatewayReceive = gatewayReceiveMap.get(bean.getMacAddress());
                    if(gatewayReceive != null){
                        // Copies the server's bind flag and address onto the stored UDP reply, so
                        // the list row keeps the reply's gwId, which rename later sends as
                        // deviceNum.
                        gatewayReceive.setIsBind(bean.getIsBind());
                        gatewayReceive.setMacAddress(bean.getMacAddress());
                        mAdapter.addData((GatewayReceive) gatewayReceive);
                    }
                }

            }
        }
    }

    @Override
    public void onSuccess(String type, String url, int tag) {
        try {
            if (url.equals("/api/appDevice/getIsBindByMacAddress")) {
                ResultListJson<GatewayReceive> json = JsonUtils.jsonToBean(type, ResultListJson.class, GatewayReceive.class);
                if (json.getCode() == Api.SUCCESS_CODE) {
                    //显示数据
                    setRv(json.getData());
                }
            } else if (tag == 20021) {
                ResultJson json = JsonUtils.jsonToBean(type, ResultJson.class);
                if (json.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "添加成功");
                    finish();
                } else {
                    // The tag is always 20021 here, so the prefix comes from that code and is
                    // followed by the server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(tag) + json.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the adapter with an empty list; rows are added only by setRv. Only clicks on the add
     * view inside a row open the confirm dialog.
     */
    private void initRV() {
        mAdapter = new GatewayAdapter(R.layout.item_gateway_search, new ArrayList());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    GatewayReceive bean = (GatewayReceive) mAdapter.getItem(position);
                    if (view.getId() == R.id.item_gateway_search_tv_add) {
                        ConfirmDialog.builder(mContext)
                                .setTitle("是否确认添加该网关")
                                .setLeftText("确认")
                                .setRightText("取消")
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ConfirmDialog.dismiss(mContext);
                                        // Only the left button, labelled confirm, goes on to
                                        // naming; the right one just closes the dialog.
                                        if (v.getId() == R.id.dialog_confirm_btn_left) {
                                            rename(bean);
                                        }
                                    }
                                }).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the name in order: null or empty, then only spaces ("   " is rejected), then more
     * than 10 characters (an 11-character name is rejected). The dialog stays open on a failed
     * check so the user can correct it.
     */
    private void rename(GatewayReceive bean) {
        RenameDialog.builder(mContext).setHint("请输入新增网关名")
                .setLeftText("确定")
                .setRightText("取消")
                .setOnClickDialogListener((dialog, name, left) -> {
                    if (left) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.shortToast(mContext, "请输入名称");
                            return;
                        }
                        if (name.replaceAll(" ", "").length() < 1) {
                            ToastUtil.shortToast(mContext, "输入的文字不能少于1个");
                            return;
                        }
                        if (name.length() > 10) {
                            ToastUtil.shortToast(mContext, "输入的文字不能大于10个");
                            return;
                        }
                        RenameDialog.dismiss(mContext);
                        // URLEncoder.encode with one argument uses the platform default charset.
                        // The body is empty and all data travels in the query string; the reply is
                        // handled in onSuccess under tag 20021.
                        mPresenter.postData("/api/appDevice/addGatewayDevice?houseId=" + UserSettingInfo.getInstance(mContext).getDefaultHouseId() + "&deviceNum=" + URLEncoder.encode(bean.getGwId()) + "&deviceName=" + URLEncoder.encode(name), "", 20021);
                    } else {
                        RenameDialog.dismiss(mContext);
                    }
                }).show();
    }

    private void clickSearch(View view) {
        // The first click starts the thread, which sends the request itself. Later clicks only
        // resend it through the existing sockets, so earlier replies keep arriving on the same
        // receive loop.
        if (searchThread == null) {
            searchThread = new SearchThread(mHandler, 20, getSendMessage());
            searchThread.startSearch();
        } else {
            searchThread.sendData();
        }
    }

    /**
     * Created on the main thread, so this Handler is bound to the main looper and handleMessage
     * runs there, even though SearchThread sends from its own thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("GatewayKey", msg.obj.toString());
            // SearchThread sends status texts too. Only texts with this prefix carry a gateway
            // reply; the others are only logged.
            if (msg.obj.toString().startsWith("发来")) {
                try {
                    // Splitting on the prefix gives an empty first part, so the reply JSON is
                    // strings[1].
                    String[] strings = ((String) msg.obj).split("发来：");
                    // Quotes and spaces are removed before MqttJsonUtils reads the Params and
                    // TimeStamp fields. Both are passed to GatewayUtils.decoding to get the JSON
                    // for GatewayReceive.
                    String params = MqttJsonUtils.getValue(strings[1].replace("\"", "").replace(" ", ""), "Params");
                    String timestamp = MqttJsonUtils.getValue(strings[1].replace("\"", "").replace(" ", ""), "TimeStamp");
                    String decoding = GatewayUtils.decoding(timestamp, params);
                    Log.i("GatewayKey", "接收解码：" + decoding);
                    GatewayReceive bean = JsonUtils.jsonToBean(decoding, GatewayReceive.class);
                    if(bean == null){
                        return;
                    }
                    // Replies without a gwId are dropped, because gwId is both the map key and the
                    // address sent to the server.
                    if(TextUtils.isEmpty(bean.getGwId())){
                        return;
                    }
                    if (mAdapter == null) {
                        initRV();
                    }
                   //先将网关返回的数据存入map
                    if(gatewayReceiveMap.get(bean.getGwId()) == null){
                        gatewayReceiveMap.put(bean.getGwId(),bean);
                    }
                    //判断是否绑定
                    // Tag 20002 is not checked in onSuccess. This reply is routed by its URL
                    // instead.
                    mPresenter.postData("/api/appDevice/getIsBindByMacAddress?macAddresses=" + URLEncoder.encode(bean.getGwId()), "", 20002);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("GatewayKey", "Error：" + e.getMessage());
                }
            }

        }
    };

    /**
     * Builds the search request. One current time string from DateUtils is used both as TimeStamp
     * and, with the device's local IP, as input to GatewayUtils.encryption for Params. Because it
     * is built once per SearchThread, resends reuse the same timestamp.
     */
    public static String getSendMessage() {
        GatewaySearch search = new GatewaySearch();
        String temp = DateUtils.getNowTime().getTime() + "";
        String encryption = GatewayUtils.encryption(temp, 1, NetWorkUtils.getLocalIpAddress(MyApp.getInstance().getApplicationContext()));
        search.setTimeStamp(temp);
        search.setParams(encryption);
        search.setType("0");
        search.setUpperId("54000");
        return JsonUtils.beanToJson(search);
    }


    /**
     * Runs the UDP exchange off the main thread. It sends from fixed port 19000 and listens on
     * fixed port 19001, so if either port is already bound the socket constructor throws, the
     * catch in run logs it, and the thread ends.
     */
    static class SearchThread extends Thread {
        //发送端口
        private final static int PORT_SEND = 19000;
        //接收端口
        private final static int PORT_RECEIVE = 19001;
        //状态
        private int state;
        //初始化完成
        public static final int STATE_INIT_FINISH = 0;
        //正在发送广播
        public static final int STATE_SEND_BROADCAST = 1;
        //发送完成,等待响应
        public static final int STATE_WAITE_RESPONSE = 2;
        //处理响应
        public static final int STATE_HANDLE_RESPONSE = 3;
        private StateChangeListener onStateChangeListener;
        //最多处理的设备响应数
        private final int maxDevices;
        private boolean flag = true;
        private byte[] recvDate = null;// 用来接收的字节数组
        private byte[] sendDate = null;// 用来发送的字节数据
        private DatagramPacket recvDP = null;// 接收的数据包

        private DatagramSocket recvDS = null;// 接收数据
        private DatagramSocket sendDS = null;// 发送控制数据

        /**
         * Gets both progress texts and reply texts, as Message objects whose obj is a String.
         */
        private final Handler mHandler;
        private String sendData = "";

        /** Where the search goes: the LAN broadcast, or the setting cymelin.lan ("host:port"). */
        private static InetSocketAddress searchAddress() {
            // Without the property the target is the limited broadcast address on PORT_SEND. The
            // value is split on ':' into host and port, and a value without a port throws an
            // ArrayIndexOutOfBoundsException.
            String[] lan = System.getProperty("cymelin.lan", "255.255.255.255:" + PORT_SEND).split(":");
            return new InetSocketAddress(lan[0], Integer.parseInt(lan[1]));
        }

        public interface StateChangeListener {
            void onStateChanged(int state);
        }

        /**
         * @param maxDevices 最多处理的设备响应数
         */
        public SearchThread(Handler handler, int maxDevices, String sendData) {
            // A datagram longer than 256 bytes is cut to the buffer size by receive, and the rest
            // of it is lost.
            recvDate = new byte[256];
            this.recvDP = new DatagramPacket(recvDate, 0, recvDate.length);
            this.mHandler = handler;
            this.maxDevices = maxDevices;
            this.sendData = sendData;
        }

        public void setOnStateChangeListener(StateChangeListener onStateChangeListener) {
            this.onStateChangeListener = onStateChangeListener;
        }

        @Override
        public void run() {
            try {
                recvDS = new DatagramSocket(PORT_RECEIVE);
                sendDS = new DatagramSocket(PORT_SEND);
                // Listener calls from changeState run on this search thread, not on the main
                // thread.
                changeState(STATE_INIT_FINISH);
                sendDate = sendData.getBytes();
                DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, searchAddress());
                // 发送
                sendDS.send(sendDP);
                changeState(STATE_SEND_BROADCAST);

                // 接收的循环
                int count = 0;

                sendMsg("等待接收-----");
                while (true) {
                    // flag is checked only between receives. A blocked receive is ended by stopUdp
                    // closing the socket, which throws into the catch below.
                    if (!flag) {
                        break;
                    }
                    changeState(STATE_WAITE_RESPONSE);
                    // 等待接收
                    recvDP.setLength(recvDate.length);
                    recvDS.receive(recvDP);
                    changeState(STATE_HANDLE_RESPONSE);
                    // Only the received length is decoded, with the default charset.
                    String data = new String(recvDP.getData(), recvDP.getOffset(), recvDP.getLength());
                    // Replies containing this text are logged but do not count toward maxDevices.
                    if(data.contains("stop_search")) {
                        sendMsg("停止搜索：" + flag);
                        continue;
                    }
                    // With maxDevices 20, replies 1 to 20 are forwarded and the 21st counted reply
                    // ends the loop without being forwarded.
                    if (count < maxDevices) {
                        // 处理接收到的消息
                        sendMsg("收到：" + recvDP.getAddress() + ":" + recvDP.getPort());
                        sendMsg("发来：" + data);
                        count++;
                    } else {
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("GatewayKey", "线程Error：" + e.getMessage());
            } finally {
                // Also runs after stopUdp has closed the sockets. Closing a DatagramSocket twice
                // has no further effect.
                if (null != this.recvDS) {
                    this.recvDS.close();
                }
                if (null != this.sendDS) {
                    this.sendDS.close();
                }
            }
        }

        /**
         * Called from the main thread in onStop while run may be blocked in receive. Closing
         * recvDS makes that receive throw, which ends run.
         */
        public void stopUdp() {
            if (null != this.recvDS) {
                this.recvDS.close();
            }
            if (null != this.sendDS) {
                this.sendDS.close();
            }
        }

        private void sendMsg(String data) {
            // Message.obtain(mHandler) sets the handler as the target. The text is then queued on
            // the handler's looper, so the handler reads it later on its own thread.
            Message msg = Message.obtain(mHandler);
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        /**
         * Sets flag before starting the thread, so the loop's first check passes. start can be
         * called only once per Thread, which is why clickSearch makes a new SearchThread after
         * onStop clears the field.
         */
        public void startSearch() {
            flag = true;
            this.start();
            sendMsg("开始搜索");
        }

        /**
         * Sends on a new short-lived thread because Android does not allow network calls on the
         * main thread. It reuses sendDS opened by run, so replies still come back to the port the
         * receive loop is listening on.
         */
        public void sendData() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendDate = sendData.getBytes();
                        DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, searchAddress());
                        // 发送
                        sendDS.send(sendDP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        /**
         * Stores the state and notifies the listener, if one was set, on the calling thread.
         */
        private void changeState(int state) {
            this.state = state;
            if (null != this.onStateChangeListener) {
                this.onStateChangeListener.onStateChanged(state);
            }
        }

    }
}
