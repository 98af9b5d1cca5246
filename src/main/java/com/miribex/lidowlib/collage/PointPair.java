/*
 * Holds a start and an end point as two public, mutable fields.
 */
package com.miribex.lidowlib.collage;

import android.graphics.Point;

public class PointPair {
    public Point start;
    public Point end;
}
