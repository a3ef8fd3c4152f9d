package flc.ast.bean;

/**
 * One image or video of a user album (stored through Gson in CollectionSpUtils).
 */
public class AlbumBean {
    public String path;
    public boolean selected;

    public AlbumBean() {
    }

    public AlbumBean(String path) {
        this.path = path;
    }
}
