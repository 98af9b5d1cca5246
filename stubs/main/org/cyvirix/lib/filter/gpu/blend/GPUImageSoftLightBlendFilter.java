// Stands in for the GPU renderer: holds the filter parameters; nothing is drawn.
package org.cyvirix.lib.filter.gpu.blend;

import org.cyvirix.lib.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Soft-light blend of the second picture over the first.
 */
public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {
}
