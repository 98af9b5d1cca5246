package com.miribex.lidowlib.tagcore;

/**
 * A tag that an effect screen places on the picture.
 */
public class Tag {
}
