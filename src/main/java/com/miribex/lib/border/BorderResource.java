/*
 * Image-resource subclass that adds a setResType entry point for a resource type.
 */
package com.miribex.lib.border;

import org.cyvirix.lib.resource.WBImageRes;

public class BorderResource extends WBImageRes {
    public void setResType(EResType type) {
    }
}
