// Stand-in for the MoPub SDK's BaseNativeAd: the base type of loaded native ad data.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
