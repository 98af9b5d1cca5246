// Stand-in for Facebook Audience Network Ad: the type the listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
