// Stands in for the phone's screen and its user: the entry point that stubs/phone/start runs. It
// starts the backend stand-in (stubs/server) in this process on a free loopback port, unless
// -Dcymelin.server names another backend (its log, with the SMS codes, goes to stderr), and with it
// the intercom P2P stand-in (cymelin.p2p; its log lines start with [p2p]), the MQTT broker and the
// gateway stand-in (cymelin.mqtt, cymelin.lan; log lines [mosquitto] and [server]), and points the
// hosts of the app's web pages (cymelin.web, cymelin.cloudvendor) and WeChat's sign-in API
// (cymelin.weixin) at the backend stand-in, which serves them too; then it runs
// the Phone session under Robolectric and exits with 0 when the session ended cleanly.
package com.cymelin.phone;

import com.cymelin.server.Backend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.util.function.BiConsumer;

public final class Start {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("cymelin.server") == null) {
            Backend backend = Backend.start(0);
            // The driver's device command reaches the device stand-in through a JDK type (the
            // session runs in Robolectric's own class loader).
            System.getProperties().put("cymelin.device", (BiConsumer<String, String>) backend.devices()::event);
            System.setProperty("cymelin.server", backend.baseUrl());
            System.setProperty("cymelin.p2p", backend.p2pAddress());
            for (String host : new String[] {"cymelin.web", "cymelin.cloudvendor", "cymelin.weixin"}) System.setProperty(host, backend.baseUrl());
            System.err.println("[server] backend stand-in at " + backend.baseUrl());
        }
        Result result = new JUnitCore().run(Phone.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
