/*
 * Checks which URLs the launcher's loader puts on the thread's context class loader. The loader is
 * run with user.dir pointed at a temporary folder, and the URLs are read back from the context
 * loader. Each run changes user.dir and the context loader, so the values captured when the test
 * instance is made are put back after every test.
 */
package com.valsaren.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassLoaderTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final String userDir = System.getProperty("user.dir");
    private final java.lang.ClassLoader context = Thread.currentThread().getContextClassLoader();

    @After
    public void restore() {
        System.setProperty("user.dir", userDir);
        Thread.currentThread().setContextClassLoader(context);
    }

    /** Runs the loader in the given working folder and returns the URLs it set. */
    private URL[] load(File workingFolder, String[] args) {
        System.setProperty("user.dir", workingFolder.getPath());
        ClassLoader loader = new ClassLoader(args);
        loader.run();
        assertFalse(loader.isProcessing());
        return ((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs();
    }

    @Test
    public void putsLibJarsFirstThenTheArgumentsEntriesAndSkipsOtherFiles() throws Exception {
        File work = temp.newFolder();
        File lib = new File(work, "lib");
        lib.mkdir();
        File jar = new File(lib, "app.jar");
        jar.createNewFile();
        new File(lib, "readme.txt").createNewFile();
        File a = new File(work, "a.jar");
        File b = new File(work, "b");

        // The one argument holds two entries joined by the path separator, and neither file
        // exists. Both are expected after the lib jar, in argument order, and readme.txt in lib is
        // left out.
        URL[] urls = load(work, new String[] {a + File.pathSeparator + b});
        assertArrayEquals(new URL[] {jar.toURI().toURL(), a.toURI().toURL(), b.toURI().toURL()},
                urls);

        // A fresh folder has no lib, so only the argument's entry is expected.
        assertArrayEquals(new URL[] {a.toURI().toURL()},
                load(temp.newFolder(), new String[] {a.getPath()}));
    }
}
