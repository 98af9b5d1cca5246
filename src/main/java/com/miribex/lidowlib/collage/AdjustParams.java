/*
 * Declares a type with no members, held per slot by the collage image view.
 */
package com.miribex.lidowlib.collage;

public class AdjustParams {
}
