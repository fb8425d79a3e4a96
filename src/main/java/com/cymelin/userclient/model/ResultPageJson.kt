/*
 * Holds a paged response: a status code, two message strings, and page data of T that may be null.
 */
package com.cymelin.userclient.model

class ResultPageJson<T> {
    var code: Int = 0
    var message: String = ""
    var msg: String =""
    var data: PageData<T>? = null
}
