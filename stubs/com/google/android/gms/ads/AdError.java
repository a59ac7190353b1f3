// Stand-in for Google Mobile Ads: an error reported by an ad call (the stand-in ads never fail).
package com.google.android.gms.ads;

public class AdError {
}
