// Stand-in for Crashlytics' setCustomKey (kind 0) and setInternalKey (kind 1) work items.
package crash;

public final class KeyWriteTask implements Runnable {
    private final CrashCore core;
    private final String key;
    private final String value;
    private final int kind;

    public KeyWriteTask(CrashCore core, String key, String value, int kind) {
        this.core = core;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.controller.metadata.setKey(key, value, kind == 1);
    }
}
