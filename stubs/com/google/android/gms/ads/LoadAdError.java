// Stand-in for Google Mobile Ads: the error a failed ad load reports (stand-in loads never fail).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
