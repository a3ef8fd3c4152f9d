package flc.ast.utils;

import flc.ast.bean.AlbumGroupBean;

import java.util.Comparator;

// Orders groups by name, descending
public class ReverseNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException unless both are AlbumGroupBean, and NullPointerException if
        // either name is null. Example: "b" sorts before "a".
        AlbumGroupBean first = (AlbumGroupBean) o1;
        return ((AlbumGroupBean) o2).name.compareTo(first.name);
    }
}
