/*
 * Stands in for Play services' OnSuccessListener (com.google.android.gms.tasks), used here through
 * the face detection stand-in.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
