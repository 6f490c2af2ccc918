/*
 * Click handler bound to one preset index when it is built; each click maps that index to a
 * profile key and passes it, with the stored preferences, to the owning sheet's selectProfile.
 */
package app.player;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the stability (0), antispoiler (1) or economy (other) profile on click.
 */
public final class PresetClickListener implements View.OnClickListener {
    public final int preset;
    public final SportsProfileSheet owner;
    public final SharedPreferences preferences;

    public PresetClickListener(SportsProfileSheet sportsProfileSheet, SharedPreferences sharedPreferences, int index) {
        preset = index;
        this.owner = sportsProfileSheet;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        switch (preset) {
            case 0:
                // A null preferences reference throws here before selectProfile is called; every
                // branch has the same check.
                Intrinsics.checkNotNull(preferences);
                owner.selectProfile(preferences, "stability");
                break;
            case 1:
                Intrinsics.checkNotNull(preferences);
                owner.selectProfile(preferences, "antispoiler");
                break;
            default:
                Intrinsics.checkNotNull(preferences);
                owner.selectProfile(preferences, "economy");
                break;
        }
    }
}
