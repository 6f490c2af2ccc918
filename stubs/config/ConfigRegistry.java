// Stand-in for a Firebase configuration resolver: the explicit data-collection setting, null when unset.
package config;

public final class ConfigRegistry {
    private static ConfigRegistry instance;

    public Boolean collectionEnabled;

    public static synchronized ConfigRegistry instance() {
        if (instance == null) instance = new ConfigRegistry();
        return instance;
    }
}
