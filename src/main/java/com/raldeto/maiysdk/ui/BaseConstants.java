package com.raldeto.maiysdk.ui;

public class BaseConstants {
    /**
     * How long the panel's slides take, in ms.
     */
    public static final int animDuration = 300;

    /**
     * The side the panel is docked to in landscape: true is right, false is left.
     */
    private static boolean position = true;

    public static boolean getPosition() {
        return position;
    }

    public static void setPosition(boolean position) {
        BaseConstants.position = position;
    }
}
