package com.valsaren.loader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

/**
 * This class allows us to load jars at runtime using a class loading technique
 * 
 */
public class ClassLoader extends Thread {

    URLClassLoader loader = null;
    /** A variable which tells if we are still loading */
    protected boolean processing = false;
    /** Command line arguments */
    protected String[] args = null;

    /**
     * Constructor to take in command line arguments
     * @param args the command line arguments, the first one being an extra class path
     */
    public ClassLoader(String[] args) {
        this.args = args;
    }

    /**
     * Executable, which processes command line arguments and loads jars
     *
     */
    public void run() {

        // run() is called directly by the launcher and the splash screen, not through start(), so
        // it runs on the caller's thread and the context class loader set below belongs to that
        // thread.
        processing = true;

        String libDirectory = System.getProperty("user.dir")
                + System.getProperty("file.separator") + "lib"
                + System.getProperty("file.separator");

        File libDir = new File(libDirectory);
        
        File[] files = libDir.listFiles();
        Vector cp = new Vector();
        // Entries in the first argument are split on the platform path separator, e.g.
        // "a.jar:b.jar" yields a.jar then b.jar where the separator is ':'.
        char seperator = System.getProperty("path.separator").charAt(0);
        try {
            if (args != null && args.length > 0) {
                String path = args[0];
                while (path != null && path.length() > 0) {
                    boolean found = false;
                    int  index = 0;
                    for (index = 0; !found && index < path.length(); index++) {
                        if (path.charAt(index) == seperator) {
                            cp.add(new File(path.substring(0, index)).toURL());
                            path = path.substring(index + 1);
                            // With found set, the increment leaves index at 0, so the check below
                            // fires then only if nothing follows the separator.
                            index = -1;
                            found = true;
                        }
                    }
                    // Also reached when no separator remains: the rest of the path is the last
                    // entry.
                    if (!(index < path.length())) {
                        cp.add(new File(path.substring(0, index)).toURL());
                        path = null;
                        found = true;
                    }
                }
            }
        } catch (MalformedURLException ex) {
        }

        if (files != null && files.length > 0) {
            // Lib entries fill the front and command-line entries the tail, so lib jars come first
            // in search order.
            // Entries that are not jars are left out.
            int jars = 0;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().toUpperCase().endsWith(".JAR")) {
                    try {
                        cp.add(jars++, files[i].toURL());
                    } catch (MalformedURLException ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
        }
        // With no lib directory, or an empty one, the loader gets the command-line entries alone.
        URL[] urls = (URL[])cp.toArray(new URL[0]);
        
        // Create the class loader for all the jars
        loader = new URLClassLoader(urls, Thread.currentThread().
                                    getContextClassLoader());

        // Set the context class loader for the thread
        Thread.currentThread().setContextClassLoader(loader);

        processing = false;
    }

    /**
     * A method to tell if the class loader is still loading
     * @return true while the jars are being loaded
     */
    public boolean isProcessing() {
        return processing;
    }

    /**
     * Create an object of the specified class
     * @param className the name of the class to create an object for
     */
    public void createObject(String className) {
        try {
            // Requires run() to have finished; any failure, including a missing class, ends the
            // process with status 1.
            loader.loadClass(className).newInstance();

        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }
}
