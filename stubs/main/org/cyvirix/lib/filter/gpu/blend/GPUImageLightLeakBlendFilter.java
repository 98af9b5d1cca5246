// Stands in for the GPU renderer: holds the filter parameters; nothing is drawn.
package org.cyvirix.lib.filter.gpu.blend;

import org.cyvirix.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Light-leak blend: the second picture, hue-shifted and scaled, screened over the first.
 */
public class GPUImageLightLeakBlendFilter extends GPUImageTwoInputFilter {
    private float hue;
    private float lightLeakScale = 1.0f;

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setLightLeakScale(float lightLeakScale) {
        this.lightLeakScale = lightLeakScale;
    }
}
