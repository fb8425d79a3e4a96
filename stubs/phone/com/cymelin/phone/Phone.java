// Stands in for the phone's screen and its user: the interactive session. Robolectric is the phone;
// this reads the user's commands from the terminal, one per line, and prints the screen after each.
// Not a unit test (its name matches no surefire pattern): stubs/phone/start runs it through Start.
package com.cymelin.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Phone {

    @Test
    public void session() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Screen screen = new Screen();
        out.print(screen.run("show"));
        out.println("(type help for the commands)");
        while (!screen.isClosed()) {
            out.print("> ");
            out.flush();
            String line = in.readLine();
            if (line == null) break;
            out.print(screen.run(line));
            out.flush();
        }
    }
}
