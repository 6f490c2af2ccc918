// Stand-in for the Cast SDK's CastButtonFactory.
package cast;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonSetup {
    private CastButtonSetup() {
    }

    /** Gives the button the Cast route selector, so its chooser lists the receivers. */
    public static void setUp(Context context, MediaRouteButton button) {
        button.setRouteSelector(CastHub.get(context).getRouteSelector());
    }
}
