package com.cymelin.userclient.model

/**
 * The server's answer with one object: code 200 means success, otherwise message says why.
 */
class ResultJson<T> {
    var code: Int = 0
    var message: String = ""
    var msg: String = ""
    var data: T? = null
}
