/*
 * Builds gradient bitmaps from the colors of a SoftLightFilterTask. renderGradient picks a
 * two-stop gradient when the task's mid level is -1 and a four-stop one otherwise. Both paths size
 * a bitmap from the fixed 300x300 bounds, narrowing it by ratio in radial mode. Each then builds
 * either a centred RadialGradient or a rotated LinearGradient and fills the bitmap through one
 * Paint kept on the instance. The Paint, the color arrays and the stop arrays are fields, so each
 * call overwrites the previous call's colors, stops and shader.
 */
package com.miribex.lidowlib.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.miribex.lidowlib.filter.SoftLightFilterTask;

public class GradientRenderer {
    /**
     * Source rectangle as left, top, right, bottom; because left and top are zero, right and
     * bottom also serve as width and height.
     */
    private float[] bounds = new float[]{0, 0, 300, 300};
    /**
     * Stop offsets for the two-color gradient, replaced on every call with values derived from
     * flex and blur.
     */
    float[] edgePositions = new float[]{0.0f, 1.0f};
    /**
     * Stop offsets for the four-color gradient, replaced on every call; the initial three values
     * are never passed to a shader.
     */
    float[] midPositions = new float[]{0.0f, 0.5f, 1.0f};
    /**
     * Reused color buffers, sized for the two-stop and four-stop shaders respectively.
     */
    private int[] colors2;
    private int[] colors4;

    /**
     * Shared fill paint; only its shader changes between renders.
     */
    private Paint paint;

    public GradientRenderer() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        colors2 = new int[2];
        colors4 = new int[4];

    }

    private Bitmap renderTwoColorGradient(int startColor, int endColor, int angle, float flex, float blur, float ratio, boolean radial) {
        colors2[0] = startColor;
        colors2[1] = endColor;
        Matrix matrix = new Matrix();
        float[] matrixSrc = new float[4];
        matrixSrc[0] = bounds[0];
        matrixSrc[1] = bounds[1];
        matrixSrc[2] = bounds[2];
        matrixSrc[3] = bounds[3];
        // Radial mode keeps the longer side at 300 and scales the other by ratio: ratio 2 gives
        // 300x150 and ratio 0.5 gives 150x300. Linear mode always uses 300x300.
        if (radial) {
            if (ratio > 1.0f) {
                matrixSrc[3] = bounds[2] / ratio;
            } else {
                matrixSrc[2] = bounds[3] * ratio;
            }
        }

        Bitmap textureWindow = Bitmap.createBitmap((int) matrixSrc[2], (int) matrixSrc[3], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textureWindow);
        if (!radial) {
            // mapPoints treats the array as two points, so the corners (0,0) and (300,300) are
            // turned by angle+45 degrees about the centre and become the gradient line's ends.
            // This runs after the bitmap is created, so the bitmap size does not depend on the
            // angle.
            matrix.postRotate(angle + 45, bounds[2] / 2, bounds[3] / 2);
            matrix.mapPoints(matrixSrc);
        }

        // The color change is centred at flex and spread over blur, e.g. flex 0.5 and blur 0.2
        // give stops 0.4 and 0.6.
        edgePositions = new float[]{flex - blur / 2, flex + blur / 2};

        Shader shader = null;
        // The radial gradient is centred on the bitmap, with a radius of half its longer side, and
        // clamps beyond that radius. The linear one mirrors, so the pattern repeats past the
        // rotated endpoints.
        if (radial) {
            shader = new RadialGradient(matrixSrc[2] / 2, matrixSrc[3] / 2,
                    matrixSrc[2] > matrixSrc[3] ? matrixSrc[2] / 2 : matrixSrc[3] / 2,
                    colors2,
                    edgePositions,
                    Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(matrixSrc[0], matrixSrc[1],
                    matrixSrc[2], matrixSrc[3],
                    colors2,
                    edgePositions,
                    Shader.TileMode.MIRROR);
        }
        paint.setShader(shader);

        // Fills the full bounds; on a narrowed radial bitmap the canvas clips whatever lies
        // outside it.
        canvas.drawRect(new Rect(0, 0, (int) bounds[2], (int) bounds[3]), paint);


        return textureWindow;
    }

    private Bitmap renderFourColorGradient(int startColor, int midColor, int endColor, int angle, float flex, float blur, float ratio, boolean radial) {
        // flex is scaled into the lower two thirds, leaving the last third for the middle band.
        // Each pair of stops spreads blur/6 either side of its centre.
        float blurLeft = 0.5f * blur;
        float flexLeft = 0.6666667f * flex;

        // The middle color is repeated, so it stays solid between the second and third stops.
        colors4[0] = startColor;
        colors4[1] = midColor;
        colors4[2] = midColor;
        colors4[3] = endColor;

        Matrix matrix = new Matrix();
        float[] matrixSrc = new float[4];
        matrixSrc[0] = bounds[0];
        matrixSrc[1] = bounds[1];
        matrixSrc[2] = bounds[2];
        matrixSrc[3] = bounds[3];
        if (radial) {
            if (ratio > 1.0f) {
                matrixSrc[3] = bounds[2] / ratio;
            } else {
                matrixSrc[2] = bounds[3] * ratio;
            }
        }

        Bitmap textureWindow = Bitmap.createBitmap((int) matrixSrc[2], (int) matrixSrc[3], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textureWindow);
        if (!radial) {
            matrix.postRotate(angle + 45, bounds[2] / 2, bounds[3] / 2);
            matrix.mapPoints(matrixSrc);
        }

        // Example with flex 0.75 and blur 0.6: flexLeft is 0.5 and space is 0.1, giving stops 0.4,
        // 0.6, 0.7333 and 0.9333. With blur 1.2, space is 0.2 and rightStart (0.6333) falls below
        // leftEnd (0.7), so the third stop takes 0.7.
        float space = blurLeft / 3.0f;
        float leftEnd = flexLeft + space;
        float rightCenter = flexLeft + 0.33333334f;
        float rightStart = rightCenter - space;

        // the third stop never falls before the second
        this.midPositions = new float[]{
                flexLeft - space,
                leftEnd,
                rightStart - leftEnd < 0 ? leftEnd : rightStart,
                rightCenter + space
        };

        Shader shader = null;
        if (radial) {
            shader = new RadialGradient(matrixSrc[2] / 2, matrixSrc[3] / 2,
                    matrixSrc[2] > matrixSrc[3] ? matrixSrc[2] / 2 : matrixSrc[3] / 2,
                    colors4,
                    midPositions,
                    Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(matrixSrc[0], matrixSrc[1],
                    matrixSrc[2], matrixSrc[3],
                    colors4,
                    midPositions,
                    Shader.TileMode.MIRROR);
        }
        paint.setShader(shader);
        canvas.drawRect(new Rect(0, 0, (int) bounds[2], (int) bounds[3]), paint);


        return textureWindow;
    }


    /**
     * Returns null for a null task. A mid level of -1 selects the two-color path, with the shadow
     * level as start and the highlight level as end.
     */
    public Bitmap renderGradient(SoftLightFilterTask softLightFilterTask, int angle, float flex, float blur, float ratio, boolean radial) {
        if (softLightFilterTask == null) {
            return null;
        } else {
            if (softLightFilterTask.getMidLevel() == -1) {
                return renderTwoColorGradient(softLightFilterTask.getShadowLevel(), softLightFilterTask.getHighlightLevel(), angle, flex, blur, ratio, radial);
            } else {
                return renderFourColorGradient(softLightFilterTask.getShadowLevel(), softLightFilterTask.getMidLevel(), softLightFilterTask.getHighlightLevel(), angle, flex, blur, ratio, radial);
            }
        }
    }
}
