/*
 * Supplies the Cast configuration: getCastOptions builds one CastConfig from fixed positional
 * arguments plus CastConfig's default media, extension and attachment values, and
 * getAdditionalSessionProviders offers no extra providers.
 */
package com.example.classe_play.cast;

import android.content.Context;

import castconfig.CastConfig;

import castlaunch.LaunchSettings;

import castmedia.MediaConfig;

import com.google.android.gms.internal.cast.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Opcoes de Cast usadas pelo app.
 */
public final class ClasseCastOptionsProvider {

    public CastConfig getCastOptions(Context context) {
        MediaConfig mediaConfig = CastConfig.DEFAULT_MEDIA_CONFIG;
        // The default media config is the only value checked; if it is null, a
        // NullPointerException is thrown instead of building a CastConfig around it.
        if (mediaConfig == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        // Arguments are positional, so any change must keep the order the CastConfig constructor
        // expects; both lists are new and empty on each call.
        return new CastConfig(
                "",
                new ArrayList<>(),
                false,
                new LaunchSettings(),
                true,
                mediaConfig,
                true,
                0.05000000074505806,
                false,
                false,
                false,
                new ArrayList<>(),
                true,
                false,
                CastConfig.DEFAULT_EXTENSION,
                CastConfig.DEFAULT_ATTACHMENT
        );

    }

    public List<e_2> getAdditionalSessionProviders(Context context) {
        // Returns null, not an empty list, so callers must null-check before iterating.
        return null;
    }

}
