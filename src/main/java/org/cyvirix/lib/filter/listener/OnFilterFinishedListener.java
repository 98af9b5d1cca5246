package org.cyvirix.lib.filter.listener;

/**
 * Told when a filter has been applied and its result shown.
 */
public interface OnFilterFinishedListener {
    void postFinished();
}
