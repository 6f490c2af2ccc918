// Stand-in for FlutterFire core's pigeon initialize response: an app's name, options and collection flag.
package firebase;

public class AppDetails {
    public final String name;
    public final OptionsMessage options;
    public final boolean dataCollectionEnabled;

    public AppDetails(String name, OptionsMessage options, boolean dataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.dataCollectionEnabled = dataCollectionEnabled;
    }
}
