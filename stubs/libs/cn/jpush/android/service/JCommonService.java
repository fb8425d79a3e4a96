/*
 * Stands for the push service's background service (cn.jpush.android.service.JCommonService),
 * which the app subclasses and declares in its manifest. A plain stand-in, not the vendor's SDK:
 * the push host is not served here, so the service holds no connection and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
