// Stand-in for the stark framework's audio bean: one media-store audio row plus a pick flag.
package stark.common.basic.media.bean;

public class AudioBean {
    private final String name;
    private final long size;
    private final String uri;
    private boolean selected;

    public AudioBean(String name, long size, String uri) {
        this.name = name;
        this.size = size;
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /** The row's content uri. */
    public String getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
