// Stand-in for a FlutterFire pigeon reply.
package analytics;

public interface ResultReply {
    void send(Object reply);
}
