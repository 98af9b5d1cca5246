// Stands in for the GPU renderer: holds the filter parameters; nothing is drawn.
package org.cyvirix.lib.filter.gpu.father;

/**
 * A filter of the renderer; mix is how strongly it is laid over the picture (0..1).
 */
public class GPUImageFilter {
    private float mix = 1.0f;

    public void setMix(float mix) {
        this.mix = mix;
    }
}
