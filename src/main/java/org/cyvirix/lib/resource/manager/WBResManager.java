package org.cyvirix.lib.resource.manager;

import org.cyvirix.lib.resource.WBRes;

/**
 * An ordered list of resources.
 */
public interface WBResManager {
    int getCount();

    WBRes getRes(int index);
}
