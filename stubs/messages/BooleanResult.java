// Stand-in for a FlutterFire pigeon boolean reply.
package messages;

public final class BooleanResult {
    public final Boolean value;

    public BooleanResult(Boolean value) {
        this.value = value;
    }
}
