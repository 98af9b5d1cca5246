/*
 * Builds a ColorFilter that rotates hue. createHueFilter starts from an identity ColorMatrix and
 * lets setHueRotate post-concatenate a rotation matrix. It then wraps the result in a
 * ColorMatrixColorFilter.
 */
package com.miribex.libsquare.filter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueFilter {

    public HueFilter()
    {
    }

    public static ColorFilter createHueFilter(float value)
    {
        ColorMatrix hue = new ColorMatrix();
        setHueRotate(hue, value);
        return new ColorMatrixColorFilter(hue);
    }

    public static void setHueRotate(ColorMatrix cm, float value) {

        // The angle in degrees is clamped to [-180, 180] and then converted to radians. For
        // example, 90 becomes π/2, and 270 clamps to 180, which is π.
        value = clamp(value, 180f) / 180f * (float) Math.PI;

        // An angle of zero leaves cm untouched.
        if (value == 0) {
            return;
        }

        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;

        // Rows are five wide: R, G, B, A and offset. In each color row the cos terms sum to zero,
        // and so do the sin terms, so every row totals 1 at any angle and a gray pixel maps to
        // itself. The alpha row stays identity.
        float mat[] = new float[] {
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR),lumG + cosVal * (-lumG) + sinVal * (-lumG),lumB + cosVal * (-lumB) + sinVal * (1 - lumB),0, 0,

                lumR + cosVal * (-lumR) + sinVal * (0.143f),lumG + cosVal * (1 - lumG) + sinVal * (0.140f),lumB + cosVal * (-lumB) + sinVal * (-0.283f),0, 0,

                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)),lumG + cosVal * (-lumG) + sinVal * (lumG),lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,0, 0,0,1, 0,0, 0,0,0,1
        };

        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * Limits value to [-limit, limit]; for example, clamp(-200, 180) gives -180.
     */
    protected static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
}
