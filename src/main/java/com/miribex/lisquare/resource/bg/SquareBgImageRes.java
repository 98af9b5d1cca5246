package com.miribex.lisquare.resource.bg;

import org.cyvirix.lib.resource.WBImageRes;

/**
 * An image background of the square editor.
 */
public class SquareBgImageRes extends WBImageRes {
}
