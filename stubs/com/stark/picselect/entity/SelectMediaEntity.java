// Stand-in for the stark media picker's entity: one image or video from the media store plus a pick flag.
package com.stark.picselect.entity;

public class SelectMediaEntity {
    private final String path;
    private final long duration;
    private final long dateModified;
    private boolean checked;

    public SelectMediaEntity(String path, long duration, long dateModified) {
        this.path = path;
        this.duration = duration;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    /** Duration in ms, 0 for images. */
    public long getDuration() {
        return duration;
    }

    /** Last modification, seconds. */
    public long getDateModified() {
        return dateModified;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
