/*
 * Checks that showSplash runs the given thread while the splash is visible, returns no sooner than
 * the duration given to the constructor, and leaves the splash hidden.
 */
package com.valsaren.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashScreenTest {

    @Test
    public void showsWhileTheWorkRunsForAtLeastTheDuration() {
        final SplashScreen splash = new SplashScreen(500);
        // The one-element array lets the anonymous thread record a value the test reads after
        // showSplash returns.
        final boolean[] ranWhileVisible = new boolean[1];
        long start = System.currentTimeMillis();
        splash.showSplash(new Thread() {
            public void run() {
                ranWhileVisible[0] = splash.isVisible();
            }
        });
        assertTrue(System.currentTimeMillis() - start >= 500);
        assertTrue(ranWhileVisible[0]);
        assertFalse(splash.isVisible());
        splash.dispose();
    }
}
