package toolbar;

import androidx.appcompat.widget.Toolbar;

/**
 * The title state of an action bar drawn by a Toolbar: the pages store their title here and show
 * it on the toolbar when the display options show titles.
 */
public final class ToolbarActionBar {
    public boolean titleSet;
    public CharSequence title;
    /**
     * Only the title fields change after construction; the toolbar and display options are final.
     */
    public final int displayOptions;
    public final Toolbar toolbar;

    public ToolbarActionBar(Toolbar toolbar, int displayOptions) {
        this.toolbar = toolbar;
        this.displayOptions = displayOptions;
    }
}
