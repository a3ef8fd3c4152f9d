package flc.ast.bean;

import java.util.List;

/**
 * Images of one day in the local album.
 */
public class AlbumGroupBean {
    public String date;
    // Same key as date: ReverseNameComparator sorts the groups by it, newest day first.
    public String name;
    public List<AlbumImageBean> list;
    public boolean selected;

    public AlbumGroupBean(String date, List<AlbumImageBean> list, boolean selected) {
        this.date = date;
        this.name = date;
        this.list = list;
        this.selected = selected;
    }
}
