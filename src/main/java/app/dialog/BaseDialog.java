/*
 * Gives subclasses what they need to act on a choice: the context they were opened from, a
 * listener set afterwards, and an away-goals flag.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the screens' dialogs: the context they were opened from, the listener that hears
 * their choices, and the away-goals rule they show.
 */
public class BaseDialog extends Dialog {
    protected Context context;
    /**
     * Null until setListener is called.
     */
    protected Listener listener;
    /**
     * False until setSource sets it.
     */
    protected boolean awayGoalsRule;

    public BaseDialog(Context context) {
        super(context);
        // The context is kept in its own field as well as being passed to Dialog.
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The away-goals rule as it stands when the dialog opens. */
    public void setSource(boolean awayGoalsRule) {
        this.awayGoalsRule = awayGoalsRule;
    }

    /** What a screen does with the choices made in its dialogs. */
    public interface Listener {
        void setFlagged(boolean flagged);

        void applyMatchColor(String style);

        void resetMatches();

        void showSettings();

        void refreshPage();
    }
}
