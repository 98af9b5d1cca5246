package com.miribex.lib.border;

/**
 * Where a border's pictures are kept.
 */
public enum EResType {
    ASSET
}
