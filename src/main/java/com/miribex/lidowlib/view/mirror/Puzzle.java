/*
 * Provides the apply step that FragmentView.setPuzzle runs inside a try block once a size is
 * known.
 */
package com.miribex.lidowlib.view.mirror;

public class Puzzle {
    public int apply() {
        throw null;
    }
}
