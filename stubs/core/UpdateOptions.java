// Stand-in for the in-app update library's AppUpdateOptions: the update type asked for.
package core;

public final class UpdateOptions {

    public final int type;

    private UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions of(int type) {
        return new UpdateOptions(type);
    }
}
