/*
 * Package-private callback that receives the FontResult a request produced.
 */
package app.fonts;

import app.fonts.FontRequestWorker.FontResult;

/** Receives the outcome of a font request. */
interface FontCallback {
    void onTypefaceRetrieved(FontResult result);
}
