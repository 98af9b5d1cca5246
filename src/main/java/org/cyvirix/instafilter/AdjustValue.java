package org.cyvirix.instafilter;

/**
 * Maps an adjust slider position (0..100) to the value of its filter. Where the slider starts at
 * 50, 50 gives the value that leaves the picture as it is; where it starts at 0, 0 does.
 */
public class AdjustValue {

    /** -0.5..0.5 */
    public static float getBrightness(int progress) {
        return (progress - 50) / 100f;
    }

    /** 0.5..1.5 */
    public static float getContrast(int progress) {
        return 0.5f + progress / 100f;
    }

    /** 0..2 */
    public static float getSaturation(int progress) {
        return progress / 50f;
    }

    /** -1..1 */
    public static float getExposure(int progress) {
        return (progress - 50) / 50f;
    }

    /** -100..100 */
    public static float getTint(int progress) {
        return (progress - 50) * 2f;
    }

    /** -2..2 */
    public static float getSharpness(int progress) {
        return (progress - 50) / 25f;
    }

    /** 0.5..1.5 */
    public static float getGamma(int progress) {
        return 0.5f + progress / 100f;
    }

    /** 0..360 degrees */
    public static float getHue(int progress) {
        return progress * 3.6f;
    }

    /** 0..1 */
    public static float getShadows(int progress) {
        return progress / 100f;
    }

    /** 1..0: the slider darkens the highlights as it goes up. */
    public static float getHighlights(int progress) {
        return 1f - progress / 100f;
    }

    /** 0..2 */
    public static float getRed(int progress) {
        return progress / 50f;
    }

    /** 0..2 */
    public static float getGreen(int progress) {
        return progress / 50f;
    }

    /** 0..2 */
    public static float getBlue(int progress) {
        return progress / 50f;
    }

    /** 0.75..0: the shade starts nearer the centre as the slider goes up. */
    public static float getVignetteStart(int progress) {
        return 0.75f * (1f - progress / 100f);
    }
}
