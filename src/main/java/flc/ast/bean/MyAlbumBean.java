/*
 * An album's id, name and items are fixed at construction. getList returns the stored list itself,
 * so any caller that changes that list changes the album.
 */
package flc.ast.bean;

import java.util.List;

/**
 * A user album (stored through Gson in CollectionSpUtils).
 */
public class MyAlbumBean {
    private String id;
    private String name;
    private List<AlbumBean> list;

    public MyAlbumBean(String id, String name, List<AlbumBean> list) {
        this.id = id;
        this.name = name;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AlbumBean> getList() {
        return list;
    }
}
