package com.mitera.directhires.config;

/**
 * Screen size, as ConfigInitializer reads it at the app's start.
 */
public class DisplayConfig {

    public static int screenWidth;
}
