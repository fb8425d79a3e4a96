/*
 * Stands for the P2P intercom SDK's video views (com.peergine.android.livemulti.pgLibLiveMultiView):
 * one SurfaceView per peer, handed out by Get and given back by Release. A plain stand-in, not
 * the vendor's SDK; no video ever reaches these views, since no door station is served here.
 */
package com.peergine.android.livemulti;

import android.content.Context;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class pgLibLiveMultiView {

    private static Context context;
    private static final Map<String, SurfaceView> views = new HashMap<>();

    static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    /** The view for this peer, made on first use; null before a render exists. */
    public static SurfaceView Get(String sCapID) {
        if (context == null || sCapID == null) {
            return null;
        }
        SurfaceView view = views.get(sCapID);
        if (view == null) {
            view = new SurfaceView(context);
            views.put(sCapID, view);
        }
        return view;
    }

    public static void Release(SurfaceView view) {
        views.values().remove(view);
    }
}
