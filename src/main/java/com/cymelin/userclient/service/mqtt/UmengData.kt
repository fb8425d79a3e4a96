/*
 * Mutable holder serialised to JSON as the connect-success analytics payload.
 */
package com.cymelin.userclient.service.mqtt

public class UmengData {
    var exceptionCode: Int = 0
    var time = ""
    var info = ""
    var state = ""
    var mobile = ""
}
