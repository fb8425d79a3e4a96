/*
 * Wraps one MMKV key-value store behind typed put and get helpers. One of the init overloads must
 * run first to assign kv, because every other method reads it. Both overloads return the helper,
 * so calls can be chained, and a later init swaps in a different store.
 */
package com.cymelin.mvp.utils

import android.content.Context
import com.tencent.mmkv.MMKV

class MMKVHelper{

    /**
     * Set only by init; any access before that throws UninitializedPropertyAccessException.
     */
    private  lateinit var  kv:MMKV


    /**
     * 存对象，只能存String,Int,Boolean,float,long
     */
    fun putObject(key: String, obj: Any): Boolean {
        // Each branch smart-casts obj so the matching typed encode overload is chosen, and any
        // other type is saved as its toString() text; the Boolean returned is MMKV's write result.
        return when (obj) {
            is String -> {
                kv.encode(key, obj)
            }
            is Int -> {
               kv.encode(key, obj)
            }
            is Boolean -> {
                kv.encode(key,obj)
            }
            is Float -> {
               kv. encode(key,obj)
            }
            is Long -> {
                kv.encode(key,obj)
            }
            else -> kv.encode(key,obj.toString())
        }
    }

    /**
     * 取对象,只能取 String，Int，Boolean，float，long类型的。
     */
    fun <T> getObject(
        key: String,
        defaultObject: T? = null
    ): T {
        // The runtime type of defaultObject picks the reader, so a null default falls to the else
        // branch and reads the key as a String whatever T is.
        return when(defaultObject){
            is String->{
                 kv.getString(key, defaultObject)
            }
            is Int->{
                kv.getInt(key, defaultObject)
            }
            is Boolean->{
                kv.getBoolean(key, defaultObject)
            }
            is Float->{
                kv.getFloat(key, defaultObject)
            }
            is Long->{
                kv.getLong(key, defaultObject)
            }
            else -> {
                kv.getString(key, null)
            }
        } as T
    }


    /**
     * An absent key returns 0.
     */
    fun getInt(key: String): Int {
        return kv.decodeInt(key, 0)
    }

    fun getString(key: String): String {
        // An absent key returns the default given here.
        return kv.decodeString(key, "")!!
    }

    fun putString(key: String, obj: String): Boolean {
        return kv.encode(key, obj)
    }

    /**
     * 用于清理掉 MMKV 里面的数据,可能导致应用数据丢失，慎用。
     */
    fun clear() {
        kv.clear()
    }

/**
 * Opens the process-wide default store; mContext is not read.
 */
fun init(mContext: Context): MMKVHelper {
    kv =  MMKV.defaultMMKV()!!

    return this
}


    /**
     * mmkvId is logged through ZLLog.d, which prints nothing while its flag is off.
     */
    fun init(mContext: Context,mmkvId: String=""): MMKVHelper {
        ZLLog.d("mmkvDemo",mmkvId)
        // Each distinct MMKV ID opens a separate store.
        kv =  MMKV.mmkvWithID(mmkvId)!!

        return this
    }


}
