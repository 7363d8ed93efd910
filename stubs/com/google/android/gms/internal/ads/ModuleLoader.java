/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the loader of classes from the Play services ads module. No such module is installed here, so
 * every load fails. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ModuleLoader {
    private ModuleLoader() {
    }

    public static Object newInstance(Context context, String className, BinderConverter converter) throws ModuleUnavailableException {
        throw new ModuleUnavailableException("The ads module is not available: " + className);
    }
}
