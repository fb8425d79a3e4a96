/*
 * Mutable holder for one P2P message; toString leaves out type and mac.
 */
package com.cymelin.userclient.utils

class P2PData {
    var type:Int = 0
    var sAct:String = ""
    var sData:String = ""
    var sCapID:String = ""
    var mac:String = ""

    override fun toString(): String {
        return "P2PData(sAct='$sAct', sData='$sData', sCapID='$sCapID')"
    }
}
