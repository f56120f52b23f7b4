/*
 * Shows a centred window holding an image and a caption, runs the given task on the calling
 * thread, and keeps the window visible until at least duration milliseconds have passed since the
 * task started, then hides it.
 */
package com.valsaren.loader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A splash screen, which shows at least for the given duration
 * 
 */
public class SplashScreen extends JWindow {

    private static final long serialVersionUID = 1L;
    /**
     * Minimum time on screen, in milliseconds.
     */
    protected int duration;

    public SplashScreen(int delay) {
        duration = delay;
    }

    public void showSplash(Thread toProcess) {
        JPanel content = (JPanel)getContentPane();
        content.setBackground(Color.white);

        // Set Bounds
        int width = 800;
        int height = 558;
        Dimension screen = Toolkit.getDefaultToolkit().
            getScreenSize();
        int x = (screen.width-width)/2;
        int y = (screen.height-height)/2;
        setBounds(x,y,width,height);

        // Label
        JLabel label = new JLabel();
        label.setIcon(new ImageIcon(
                SplashScreen.class.getResource("splash_screen.jpg")));
        JLabel copyrt = new JLabel(
            "Copyright 2006, Alex Example", JLabel.CENTER);
        copyrt.setFont(new Font("Sans-Serif", Font.BOLD, 14));
        content.add(copyrt, BorderLayout.SOUTH);
        content.add(label, BorderLayout.NORTH);

        // Show it
        setVisible(true);
        try {
            long startTime = System.currentTimeMillis();
            // Calling run rather than start executes the task on this thread and blocks until it
            // returns.
            toProcess.run();
            long endTime = System.currentTimeMillis();
            // With duration 5000 and a task taking 1200 ms, the splash sleeps 3800 ms more; a 6000
            // ms task gets no extra wait.
            if (endTime - startTime < duration) {
                Thread.sleep(duration - (endTime - startTime));
            }
        } catch (InterruptedException ex) {
        }
        // Reached even if the sleep is interrupted.
        setVisible(false);

    }
}
