// Stand-in for Facebook Audience Network (com.facebook.ads): an ad object handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
