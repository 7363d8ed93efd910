/*
 * Lets callers ask the remote side for an overlay, given a wrapped activity.
 */
package app.ads2;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The ads client API of the remote side. */
public interface ClientApi {
    Object createAdOverlay(IObjectWrapper activity);
}
