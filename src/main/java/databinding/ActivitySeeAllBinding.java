/*
 * Holds four views of the see-all layout, passed in already found, so the activity reaches them as
 * fields. The constructor only stores them and looks nothing up itself.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/** The views of layout activity_see_all that BirdSeeAllWatchFacesActivity binds. */
public final class ActivitySeeAllBinding {

    public final ConstraintLayout root;
    public final RecyclerView rvWatchFaces;
    public final MaterialToolbar toolbar;
    public final View view;

    public ActivitySeeAllBinding(ConstraintLayout root, RecyclerView rvWatchFaces, MaterialToolbar toolbar, View view) {
        this.root = root;
        this.rvWatchFaces = rvWatchFaces;
        this.toolbar = toolbar;
        this.view = view;
    }
}
