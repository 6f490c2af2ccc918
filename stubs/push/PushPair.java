// Stand-in for a Firebase Messaging pair of values handed to the client.
package push;

public final class PushPair {
    public final Object first;
    public final Object second;

    public PushPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
