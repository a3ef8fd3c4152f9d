package flc.ast.utils;

import flc.ast.bean.AlbumGroupBean;

import java.util.Comparator;

// Orders groups by name, descending
public class ReverseNameComparator implements Comparator<AlbumGroupBean> {

    @Override
    public int compare(AlbumGroupBean o1, AlbumGroupBean o2) {
        // Throws NullPointerException if either name is null. Example: "b" sorts before "a".
        return o2.name.compareTo(o1.name);
    }
}
