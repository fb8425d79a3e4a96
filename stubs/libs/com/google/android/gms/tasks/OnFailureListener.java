/*
 * Stands in for Play services' OnFailureListener (com.google.android.gms.tasks), used here through
 * the face detection stand-in.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
