/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the overlay creator stub's asInterface. */
package com.google.android.gms.internal.ads;

public final class AdOverlayCreatorStub {
    private AdOverlayCreatorStub() {
    }

    public static IAdOverlayCreator asInterface(Object binder) {
        return (IAdOverlayCreator) binder;
    }
}
