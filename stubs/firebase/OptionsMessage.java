// Stand-in for FlutterFire core's pigeon options message.
package firebase;

public class OptionsMessage {
    public String apiKey;
    public String applicationId;
    public String databaseUrl;
    public String trackingId;
    public String senderId;
    public String storageBucket;
    public String projectId;
    public String authDomain;
}
