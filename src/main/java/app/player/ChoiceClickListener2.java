/*
 * Dialog click listener that, in every mode, runs the Function0 stored at the clicked position in
 * choices.
 */
package app.player;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    public final ArrayList choices;
    public final int mode;

    public ChoiceClickListener2(int mode, ArrayList choices) {
        this.mode = mode;
        this.choices = choices;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.choices.get(which)).invoke();
                break;
            default:
                ((kotlin.jvm.functions.Function0) this.choices.get(which)).invoke();
                break;
        }
    }
}
