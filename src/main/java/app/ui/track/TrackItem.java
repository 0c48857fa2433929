/*
 * Holds one row of the track list: a label, a subtitle set separately, and a selected flag that
 * the adapter turns into a tick.
 */
package app.ui.track;

public class TrackItem {
    String label;
    String subtitle;
    /**
     * False until setSelected is called.
     */
    boolean selected;

    public TrackItem(int rendererIndex, int trackType, String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex(int index){
    }
}
