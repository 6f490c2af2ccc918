package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/**
 * Method-call result that may be completed from any thread: each reply is posted to the main
 * thread (SwitchTask 0, DeferredTask 0) and handed to sink there.
 */
public final class MainThreadSink implements MethodChannel.Result {
    public final MethodChannel.Result sink;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadSink(MethodChannel.Result sink) {
        this.sink = sink;
    }

    @Override
    public final void success(Object result) {
        this.handler.post(new SwitchTask(this, 0, result));
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        this.handler.post(new DeferredTask(this, errorCode, errorMessage, errorDetails, 0));
    }

    @Override
    public final void notImplemented() {
        this.handler.post(this.sink::notImplemented);
    }
}
