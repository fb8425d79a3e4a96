package com.cymelin.userclient.service

/**
 * 主页和service之间的参数传递
 */
class NetWorkData {
    /**
     * Values outside 1 to 5 are ignored by NetWorkService.
     */
    var type: Int = 0  //操作类型: 1连接 2发送 3订阅 4断开 5重新连接
    var userName :String = ""
    var passWord : String = ""
    var mobile : String = ""
    var topic : String = ""
    var msg : String = ""  //String数据
}
