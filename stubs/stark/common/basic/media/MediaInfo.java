// Stand-in for the stark framework's media-store row: path, name, size, modified time (s), content uri.
package stark.common.basic.media;

public class MediaInfo {
    private final String path;
    private final String name;
    private final long size;
    private final long dateModified;
    private final String uri;

    /** mimeType is accepted for the callers' sake; nothing reads it. */
    public MediaInfo(String path, String name, long size, long dateModified, String uri, String mimeType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    /** Seconds since the epoch. */
    public long getDateModified() {
        return dateModified;
    }

    public String getUri() {
        return uri;
    }
}
