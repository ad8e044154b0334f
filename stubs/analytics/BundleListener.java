// Stand-in for the analytics connector's event listener: receives an event's bundle.
package analytics;

import android.os.Bundle;

public interface BundleListener {

    void onEvent(Bundle bundle);
}
