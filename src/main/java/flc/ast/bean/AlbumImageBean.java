/*
 * A single image path inside a local-album day group, with its selection flag.
 */
package flc.ast.bean;

public class AlbumImageBean {
    public String path;
    public boolean selected;

    public AlbumImageBean(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
