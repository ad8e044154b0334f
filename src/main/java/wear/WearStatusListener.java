package wear;

/** Told, on the WearHelper's thread, what checkWearStatus found. */
public interface WearStatusListener {

    void onWearDisconnected();

    void onAppInstalled();

    void onAppNotInstalled();
}
