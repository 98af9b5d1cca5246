/*
 * Lazily created shared holder for one SquareConfig. getInstance builds the manager on its first
 * call, getConfig builds the config on its first request, and later calls return the same objects.
 */
package com.miribex.libsquare;

public class SquareManager {
    static SquareManager instance;

    public static SquareManager getInstance() {
        if (instance == null) {
            instance = new SquareManager();
        }
        return instance;
    }


    /**
     * Stays null until getConfig first runs.
     */
    SquareConfig config;

    public SquareConfig getConfig() {
        if (config == null) {
            config = new SquareConfig();
        }
        return config;
    }

}
