package io.flutter.plugins;

import app.analytics.AnalyticsPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's plugins on the engine, as Flutter's build generates it. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new AnalyticsPlugin());
    }
}
