/*
 * Starts the launcher through WatchScreensTest.launch, prints its view tree as indented text and
 * checks that the short list holds three backgrounds.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.WatchBackgroundAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: opens the launcher as the host does and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void start() {
        BirdSelectWatchBGActivity activity = WatchScreensTest.launch();
        StringBuilder screen = new StringBuilder();
        print(activity.findViewById(android.R.id.content), "", screen);
        System.out.println(screen);
        // Three matches SHORT_LIST_SIZE.
        assertTrue(screen.toString().contains("RecyclerView #rv_backgrounds (3 items)"));
    }

    /**
     * getResourceEntryName throws for an id that is not a resource.
     */
    static String name(View view, int id) {
        return view.getResources().getResourceEntryName(id);
    }

    /**
     * Writes one line per view: class, id entry name, quoted text, and for images the resource
     * their drawable came from; each level of children is indented two spaces more.
     */
    static void print(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(name(view, view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(" shows ").append(name(view, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
        }
        // A RecyclerView lists its adapter's URIs instead of its child rows and stops there. Each
        // URI ends in a numeric resource id, as loadBackgrounds builds them, and that id is turned
        // back into its name. The cast assumes WatchBackgroundAdapter.
        if (view instanceof RecyclerView) {
            WatchBackgroundAdapter adapter = (WatchBackgroundAdapter) ((RecyclerView) view).getAdapter();
            out.append(" (").append(adapter.getItemCount()).append(" items)\n");
            for (String url : adapter.urlList) {
                out.append(indent).append("  - ").append(name(view, Integer.parseInt(Uri.parse(url).getLastPathSegment())))
                        .append(url.equals(adapter.selectedUrl) ? " (selected)\n" : "\n");
            }
            return;
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
