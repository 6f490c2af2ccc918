// Stand-in for Flutter's BasicMessageChannel: plain messages (pigeon style) over the engine's messenger.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's, no codec is given; messages pass as Java values.
 */
public final class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMessageHandler(V4.b_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> handler.k(message, reply::reply));
    }

    public void send(Object message, T.a_2 callback) {
        messenger.send(name, message, callback == null ? null : callback::a);
    }
}
