// Stand-in for Flutter's BasicMessageChannel.MessageHandler (shrinker-renamed).
package V4;

public interface b_2 {
    void k(Object message, T.a_2 reply);
}
