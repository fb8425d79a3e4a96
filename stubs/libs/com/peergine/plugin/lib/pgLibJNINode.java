/*
 * Stands for the P2P intercom SDK's native node loader (com.peergine.plugin.lib.pgLibJNINode).
 * A plain stand-in, not the vendor's SDK: there is no native library here, so loading always
 * succeeds and cleaning has nothing to free.
 */
package com.peergine.plugin.lib;

import android.content.Context;

public class pgLibJNINode {

    public static boolean Initialize(Context context) {
        return true;
    }

    public static void Clean() {
    }
}
