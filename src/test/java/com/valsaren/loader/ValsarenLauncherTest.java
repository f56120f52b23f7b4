/*
 * Starts the launcher in a separate JVM and checks its exit status and output. launch writes the
 * settings into a fresh folder passed as user.home and runs the launcher from target/classes in
 * the given working folder. It reads merged stdout and stderr to the end before waiting for the
 * exit status.
 */
package com.valsaren.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValsarenLauncherTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Starts the launcher as a user does, in the given working folder, with the given settings. */
    private String launch(File workingFolder, String settingsText, int expectedStatus)
            throws Exception {
        File home = temp.newFolder();
        Writer settings = new FileWriter(new File(home, "ValsarenUser.properties"));
        settings.write(settingsText);
        settings.close();
        Process process = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home, "-cp", new File("target/classes").getAbsolutePath(),
                "com.valsaren.loader.ValsarenLauncher")
                .directory(workingFolder).redirectErrorStream(true).start();
        InputStream in = process.getInputStream();
        StringBuilder output = new StringBuilder();
        for (int c; (c = in.read()) != -1;) {
            output.append((char) c);
        }
        assertEquals(output.toString(), expectedStatus, process.waitFor());
        return output.toString();
    }

    @Test
    public void startsValsarenFromLibAndFailsWithoutIt() throws Exception {
        // The target folder is expected to hold lib/valsaren.jar, and the launched class prints
        // the URL it was loaded from. An empty folder has no lib, so status 1 is expected.
        String output = launch(new File("target"), "show_splash_screen=no\n", 0);
        assertTrue(output, output.trim().matches("Valsaren started from file:.*/lib/valsaren\\.jar"));

        launch(temp.newFolder(), "show_splash_screen=no\n", 1);
    }

    @Test
    public void startsWithTheSplashWhenTheSettingsHoldAMalformedEscape() throws Exception {
        // In properties text a backslash before u starts a Unicode escape, and "sers" is not one,
        // so loading reports Malformed. No show_splash_screen setting is given, yet startup must
        // still succeed.
        String output = launch(new File("target"), "last_folder=C:\\users\\me\n", 0);
        assertTrue(output, output.contains("Malformed"));
        assertTrue(output, output.contains("Valsaren started from file:"));
    }
}
