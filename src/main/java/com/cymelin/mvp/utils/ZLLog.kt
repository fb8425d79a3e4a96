/*
 * Forwards tagged messages to android.util.Log at five levels. Each message is prefixed with the
 * caller's file, method, thread and line, read from the current stack trace. LOG_ENABLE is false,
 * so every call returns without logging and buildHeader never runs.
 */
package com.cymelin.mvp.utils

import android.util.Log

object ZLLog {
    private val LOG_ENABLE = false

    /**
     * Filled by buildHeader; the parts after the first carry their own leading '-', giving text
     * such as "[Class：Main]--[MethodName：run]--...".
     */
    const val MATCH = "%s-%s-%s-%s"
    const val CONNECTOR = ":"

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (LOG_ENABLE) Log.i(tag, buildHeader(msg))
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        if (LOG_ENABLE) Log.v(tag, buildHeader(msg))
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (LOG_ENABLE) Log.d(tag, buildHeader(msg))
    }


    @JvmStatic
    fun w(tag: String, msg: String) {
        if (LOG_ENABLE) Log.w(tag, buildHeader(msg))
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (LOG_ENABLE) Log.e(tag, buildHeader(msg))
    }

    private fun buildHeader(msg: String): String {
        val elements = Thread.currentThread().stackTrace
        // 第 4 层为调用日志方法的位置
        return elements[4].run {
            // fileName is cut at its first dot, so "MainActivity.kt" becomes "MainActivity".
            String.format(
                MATCH,
                "[Class：${fileName.substring(0, fileName.indexOf("."))}]",
                "-[MethodName：$methodName]",
                "-[CurrentThread：${Thread.currentThread().name}]",
                "-[LineNumber：$lineNumber]"
            ) + CONNECTOR + "\nMsg：" + msg
        }
    }
}
