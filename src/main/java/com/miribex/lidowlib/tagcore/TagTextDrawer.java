package com.miribex.lidowlib.tagcore;

/**
 * Draws a tag's text; the orientation says on which side of its point the label sits.
 */
public class TagTextDrawer {
    public enum TagOrientation {
        Left, Right
    }
}
