// Stand-in for Facebook's Audience Network SDK: the ad that a listener hears from.
package com.facebook.ads;

public interface Ad {
}
