// Stand-in for the Facebook Audience Network SDK (not served): no ad loads.
package com.facebook.ads;

public interface Ad {
}
