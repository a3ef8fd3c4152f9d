/*
 * Track data is fixed at construction, and only the selected flag can change, letting a list mark
 * the chosen track.
 */
package flc.ast.bean;

/**
 * A built-in background track: raw resource id, name and cover drawable id.
 */
public class MusicBean {
    /**
     * This holds an int resource id, as the class comment says, not a path or address.
     */
    private final int musicUrl;
    private final String musicName;
    private final int musicImage;
    /**
     * This is the only field with a setter; all the others are final.
     */
    private boolean selected;

    public MusicBean(int musicUrl, String musicName, int musicImage, boolean selected) {
        this.musicUrl = musicUrl;
        this.musicName = musicName;
        this.musicImage = musicImage;
        this.selected = selected;
    }

    public int getMusicUrl() {
        return musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicImage() {
        return musicImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
