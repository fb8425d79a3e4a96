// Stands in for the phone's screen and its user: the entry point that stubs/phone/start runs. It
// runs the Phone session under Robolectric and exits with 0 when the session ended cleanly.
package com.cymelin.phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
