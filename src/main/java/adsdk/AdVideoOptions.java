package adsdk;

/** The video options of a native ad request. */
public class AdVideoOptions {
}
