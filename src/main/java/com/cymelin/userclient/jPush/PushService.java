/*
 * An empty subclass of the push SDK's JCommonService, adding no behavior.
 */
package com.cymelin.userclient.jPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
