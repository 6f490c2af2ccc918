package app.player;

import android.content.SharedPreferences;
import android.view.View;

import x5.h_2;

/**
 * Selects the stability (0), antispoiler (1) or economy (other) profile on click.
 */
public final class PresetClickListener implements View.OnClickListener {
    /**
     * preset picks the profile string passed with the stored preferences to
     * SportsProfileSheet.selectProfile.
     */
    public final int preset;
    public final SportsProfileSheet owner;
    public final SharedPreferences preferences;

    public PresetClickListener(SportsProfileSheet sportsProfileSheet, SharedPreferences sharedPreferences, int i) {
        preset = i;
        this.owner = sportsProfileSheet;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        // Any preset other than 0 or 1 selects economy, so every value maps to some profile.
        switch (preset) {
            case 0:
                SharedPreferences sharedPreferences = preferences;
                h_2.b(sharedPreferences);
                owner.selectProfile(sharedPreferences, "stability");
                break;
            case 1:
                SharedPreferences sharedPreferences2 = preferences;
                h_2.b(sharedPreferences2);
                owner.selectProfile(sharedPreferences2, "antispoiler");
                break;
            default:
                SharedPreferences sharedPreferences3 = preferences;
                h_2.b(sharedPreferences3);
                owner.selectProfile(sharedPreferences3, "economy");
                break;
        }
    }
}
