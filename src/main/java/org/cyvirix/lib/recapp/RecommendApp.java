package org.cyvirix.lib.recapp;

/**
 * An app recommended in the home banner, carried as the banner view's tag.
 */
public class RecommendApp {
    private final String packageName;

    public RecommendApp(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
