/*
 * A document list row whose texts are all prepared for display. Name, path, uri, size and date are
 * final, and the select flag is the only field that changes.
 */
package flc.ast.bean;

/**
 * A document row; size and date are display texts.
 */
public class MyDocBean {
    private final String name;
    private final String path;
    private final String uri;
    private final String size;
    private final String date;
    /**
     * Holds whether the row is currently chosen; it starts at the value given to the constructor.
     */
    private boolean select;

    public MyDocBean(String name, String path, String uri, String size, String date, boolean select) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.size = size;
        this.date = date;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
