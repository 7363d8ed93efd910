package adsdk;

/** The media content of a native ad. */
public class AdMediaContent {
}
