/*
 * Shows a sheet for choosing one of three sports playback profiles (stability, antispoiler and
 * economy) and reports changes to the hosting NativePlayerActivity. r stores that activity as the
 * listener and v clears it; t inflates the layout; A reads the premium flag and the saved profile
 * and wires the tabs; y sizes and dims the dialog window. selectProfile holds the two
 * non-stability profiles behind the premium flag, saves a new choice in SharedPreferences and asks
 * the activity to rebuild with it.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import app.dispatch.DispatchAction;

import com.example.classe_play.NativePlayerActivity;
import com.example.classe_play.R;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import fragment.FragmentHostCallback;
import W.q_2;
import fragment.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class SportsProfileSheet extends q_2 {
    private static final String TAG = "SportsProfileBottomSheet";
    /**
     * Read from the argument bundle in A, and false when there is no bundle or no key, so such
     * users see the locks.
     */
    public boolean isPremium;
    public SportsProfileListener listener;
    /**
     * Profile loaded in A; selectProfile compares each tap against it so that the profile already
     * active is not applied again.
     */
    public String sportsProfile = "stability";

    @Override
    public final void A(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        boolean premium = false;
        if (this.C != null) {
            premium = this.C.getBoolean("arg_is_premium", false);
        }
        this.isPremium = premium;
        SharedPreferences prefs = this.D().getSharedPreferences("classe_play_native", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(prefs);
        String saved = prefs.getString("native_sports_profile", "stability");
        if (saved == null) {
            saved = "stability";
        }
        // A stored value other than these three falls back to stability, so exactly one tab is
        // marked selected below.
        Collection<String> valid = CollectionsKt.listOf(new String[]{"stability", "antispoiler", "economy"});
        if (!valid.contains(saved)) {
            saved = "stability";
        }
        this.sportsProfile = saved;
        View tabStability = view.findViewById(R.id.sports_tab_stability);
        View tabAntispoiler = view.findViewById(R.id.sports_tab_antispoiler);
        View tabEconomy = view.findViewById(R.id.sports_tab_economy);
        ImageView stabilityCheck = (ImageView) view.findViewById(R.id.sports_stability_check);
        ImageView antispoilerCheck = (ImageView) view.findViewById(R.id.sports_antispoiler_check);
        ImageView economyCheck = (ImageView) view.findViewById(R.id.sports_economy_check);
        View antispoilerLock = view.findViewById(R.id.sports_antispoiler_lock);
        View economyLock = view.findViewById(R.id.sports_economy_lock);
        // 8 is View.GONE and 0 is View.VISIBLE, so premium users see no lock icons on the two
        // premium tabs.
        antispoilerLock.setVisibility(this.isPremium ? 8 : 0);
        economyLock.setVisibility(this.isPremium ? 8 : 0);
        Intrinsics.checkNotNull(tabStability);
        tabStability.setSelected(Intrinsics.areEqual(this.sportsProfile, "stability"));
        Intrinsics.checkNotNull(tabAntispoiler);
        tabAntispoiler.setSelected(Intrinsics.areEqual(this.sportsProfile, "antispoiler"));
        Intrinsics.checkNotNull(tabEconomy);
        tabEconomy.setSelected(Intrinsics.areEqual(this.sportsProfile, "economy"));
        // The stability check becomes INVISIBLE rather than GONE and keeps its space. The other
        // two checks are GONE and appear only for premium users, so a free user whose stored
        // profile is antispoiler sees that tab selected but no check.
        stabilityCheck.setVisibility(Intrinsics.areEqual(this.sportsProfile, "stability") ? View.VISIBLE : View.INVISIBLE);
        antispoilerCheck.setVisibility((Intrinsics.areEqual(this.sportsProfile, "antispoiler") && this.isPremium) ? 0 : 8);
        economyCheck.setVisibility((Intrinsics.areEqual(this.sportsProfile, "economy") && this.isPremium) ? 0 : 8);
        // Each tab gets a listener holding the same preferences and its own index, 0, 1 or 2, in
        // tab order.
        tabStability.setOnClickListener(new PresetClickListener(this, prefs, 0));
        tabAntispoiler.setOnClickListener(new PresetClickListener(this, prefs, 1));
        tabEconomy.setOnClickListener(new PresetClickListener(this, prefs, 2));
        view.findViewById(R.id.sports_btn_close).setOnClickListener(new NextEpisodeClickListener(this, 1));
        view.post(new DispatchAction(tabStability, 11));
    }

    public final void selectProfile(SharedPreferences prefs, String profile) {
        // Free users may pick only stability. A locked tap logs, warns through the activity and
        // calls H(false) without saving anything.
        if (!profile.equals("stability") && !this.isPremium) {
            StringBuilder sb = new StringBuilder("Locked tap em ");
            sb.append(profile);
            sb.append(" (free user). Disparando onSportsProfileLockedTap.");
            Log.i(TAG, sb.toString());
            SportsProfileListener callback = this.listener;
            if (callback != null) {
                NativePlayerActivity activity = (NativePlayerActivity) callback;
                PlayerView playerView = activity.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                // Keeps the player controls shown for 3500 ms while the warning Toast, with
                // duration 1 (LENGTH_LONG), is displayed.
                playerView.setControllerShowTimeoutMs(3500);
                Log.i(activity.logTag, "Usu\u00e1rio free tocou em perfil Premium. Mostrando aviso.");
                Toast.makeText(activity, "Antispoiler e Econ\u00f4mico s\u00e3o exclusivos Classe Play Premium.", 1)
                        .show();
            }
            this.H(false);
            return;
        }
        // Tapping the profile already active saves nothing and triggers no rebuild.
        if (profile.equals(this.sportsProfile)) {
            this.H(false);
            return;
        }
        // apply writes asynchronously; the next call to A reads this key back as the saved
        // profile.
        prefs.edit().putString("native_sports_profile", profile).apply();
        StringBuilder sb2 = new StringBuilder("Sports profile alterado de ");
        sb2.append(this.sportsProfile);
        sb2.append(" → ");
        sb2.append(profile);
        sb2.append(".");
        Log.i(TAG, sb2.toString());
        SportsProfileListener callback = this.listener;
        if (callback != null) {
            ((NativePlayerActivity) callback).applyProfileRebuild(profile);
        }
        this.H(false);
    }

    @Override
    public final void r(Context context) {
        NativePlayerActivity nativePlayerActivity;
        Intrinsics.checkNotNullParameter(context, "context");
        super.r(context);
        FragmentHostCallback host = this.host;
        if (host == null) {
            nativePlayerActivity = null;
        } else {
            // The host activity is cast directly, so hosting this sheet in any other activity type
            // throws ClassCastException.
            nativePlayerActivity = (NativePlayerActivity) host.hostActivity;
        }
        this.listener = nativePlayerActivity != null ? nativePlayerActivity : null;
    }

    @Override
    public final void s(Bundle savedInstanceState) {
        super.s(savedInstanceState);
        // Same as setStyle(STYLE_NO_TITLE, R.style.ClassePlay_BottomSheet)
        if (FragmentManager.K(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, 2131886246");
        }
        this.v0 = 1;
        this.w0 = R.style.ClassePlay_BottomSheet;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.player_sports_profile_bottom_sheet, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void v() {
        super.v();
        // With the listener dropped, selectProfile no longer calls into the activity; it only
        // saves the preference and calls H(false).
        this.listener = null;
    }

    @Override
    public final void y() {
        super.y();
        Dialog dialog = this.C0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics dm = this.D().getResources().getDisplayMetrics();
                // Width is 620 dp capped at the screen width. At density 2.0 that is 1240 px, so a
                // screen 1080 px wide gets 1080.
                int desiredWidth = (int) (620 * dm.density);
                window.setLayout(Math.min(dm.widthPixels, desiredWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. With the transparent
                // background and a 55% dim, the sheet sits at the bottom centre over a darkened
                // player.
                window.setGravity(81);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.55f);
                Dialog dialog2 = this.C0;
                if (dialog2 != null) {
                    dialog2.setCanceledOnTouchOutside(true);
                }
            }
        }
    }
}
