package com.mitera.directhires.config;

/**
 * Screen size, as MainActivity measures it.
 */
public class AppConfig2 {

    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
}
