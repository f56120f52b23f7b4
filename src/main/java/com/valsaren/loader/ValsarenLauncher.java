package com.valsaren.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Valsaren Launcher application
 *
 */
public class ValsarenLauncher {

    public ValsarenLauncher(String[] args) {

        boolean showSplashScreen = true;
        
        // The settings file is optional: read errors are only printed and the splash screen stays
        // on.
        try {
            // Check if we should show the splash screen
            String homeDirectory = System.getProperty("user.home")
                    + System.getProperty("file.separator");
            File uProperties = new File(homeDirectory + "ValsarenUser.properties");
            
            Properties userProperties = new Properties();
            FileInputStream fis = new FileInputStream(uProperties);
            try {
                userProperties.load(fis);
            } finally {
                fis.close();
            }
            String propertyValue = (String)userProperties.get("show_splash_screen");
            // Only a value of NO, in any case, hides the splash screen.
            if (propertyValue != null && propertyValue.equalsIgnoreCase("NO")) {
                showSplashScreen = false;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            // Properties.load reports a malformed escape in the file this way
            ex.printStackTrace();
        }
        try {
            // Create the class loader
            ClassLoader classLoader = new ClassLoader(args);

            // Both branches run the loader on this thread, so the Valsaren object is created only
            // after loading finishes.
            if (showSplashScreen) {
                // Create the splash screen
                SplashScreen splashScreen = new SplashScreen(5000);

                // Show the splash screen while the class loader processed the "args"
                splashScreen.showSplash(classLoader);
            } else {
                // Just process without a splash screen
                classLoader.run();
            }

            // Create the Valsaren object
            classLoader.createObject("com.valsaren.Valsaren");
        } catch (RuntimeException ex) {
            System.exit(1);
        }
    }

    public static void main(String[] args) {
        new ValsarenLauncher(args);
    }
}
