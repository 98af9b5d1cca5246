// Stands in for the GPU renderer: holds the filter parameters; nothing is drawn.
package org.cyvirix.lib.filter.gpu.newfilter;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Gaussian blur with the renderer's default radius.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
}
