// Stand-in for Flutter's DartExecutor: the engine's messenger, delivering messages and replies on the main looper.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        // Unlike the real executor, which passes sent messages to Dart, this one hands them to the
        // handler set on the same channel here, so both ends are Java.
        main.post(() -> {
            BinaryMessageHandler handler;
            synchronized (this) {
                handler = handlers.get(channel);
            }
            AtomicBoolean done = new AtomicBoolean();
            BinaryReply reply = value -> {
                if (done.getAndSet(true)) throw new IllegalStateException("Reply already submitted");
                if (callback != null) main.post(() -> callback.reply(value));
            };
            if (handler == null) {
                reply.reply(null);
                return;
            }
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                Log.e("DartExecutor", "Uncaught exception in binary message listener", e);
                if (!done.get()) reply.reply(null);
            }
        });
    }
}
