package app.analytics

/** The analytics host API that the message handlers serve; [AnalyticsPlugin] implements it. */
interface PluginBinding
