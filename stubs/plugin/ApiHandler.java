// Stand-in for a FlutterFire pigeon API call without a result.
package plugin;

public interface ApiHandler {
    void execute() throws Exception;
}
