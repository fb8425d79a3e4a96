/*
 * Stands in for the BgStart library's PermissionLisenter (spelled as the library spells it; not
 * served here): the answer to a request for the background-start permission.
 */
package org.zhx.common.bgstart.library.api;

public interface PermissionLisenter {
    void onGranted();

    void cancel();

    void onDenied();
}
