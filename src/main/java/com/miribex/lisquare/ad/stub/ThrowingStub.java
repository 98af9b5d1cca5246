package com.miribex.lisquare.ad.stub;

/**
 * Holds no state; calling fail() never returns normally.
 */
public class ThrowingStub {
    // always throws a NullPointerException
    public void fail() {
        throw null;
    }
}
