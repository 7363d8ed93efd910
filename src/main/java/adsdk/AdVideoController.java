package adsdk;

/** The video controller of a native ad. */
public class AdVideoController {
}
