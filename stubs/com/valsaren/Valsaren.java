/*
 * Stand-in for the Valsaren application, which is not part of this project and can't be had.
 * The launcher loads it from lib/valsaren.jar and calls its no-argument constructor; it only
 * says where it was loaded from and ends the program.
 */
package com.valsaren;

public class Valsaren {

    public Valsaren() {
        System.out.println("Valsaren started from "
                + Valsaren.class.getProtectionDomain().getCodeSource().getLocation());
        // The splash window is hidden but not disposed, so the process would otherwise stay alive.
        System.exit(0);
    }
}
