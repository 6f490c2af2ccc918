// Stand-in for Flutter's BasicMessageChannel.Reply (shrinker-renamed).
package T;

public interface a_2 {
    void a(Object reply);
}
