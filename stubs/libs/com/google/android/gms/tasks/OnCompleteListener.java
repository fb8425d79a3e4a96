/*
 * Stands in for Play services' OnCompleteListener (com.google.android.gms.tasks), used here through
 * the face detection stand-in.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
