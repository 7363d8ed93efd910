package callback;

import i3.l_2;

/** Told how an ad load ended. */
public interface LoadListener {
    void onFailure(l_2 loadError);

    void onSuccess(Object ad);
}
