package org.cyvirix.lib.filter.gpu;

/**
 * The filters a list can offer. FilterFactory builds the filter for each; BLEND_ types blend the
 * resource's picture over the photo.
 */
public enum GPUFilterType {
    NOFILTER,
    VIVID,
    WARM,
    COOL,
    FADE,
    BRIGHT,
    DRAMA,
    MONO,
    SEPIA,
    VINTAGE,
    LOMO,
    BLEND_SOFT_LIGHT
}
