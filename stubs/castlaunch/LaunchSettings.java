// Stand-in for the Cast SDK's LaunchOptions.
package castlaunch;

public class LaunchSettings {
}
