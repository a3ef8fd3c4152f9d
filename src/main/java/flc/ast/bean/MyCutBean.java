/*
 * Crop option data, all of it fixed at construction. Because there is no setter, select keeps its
 * initial value. The caller decides between img and selImg based on isSelect.
 */
package flc.ast.bean;

/**
 * A crop option: its name and two drawable ids (normal and selected).
 */
public class MyCutBean {
    private final String name;
    private final int img;
    private final int selImg;
    private boolean select;

    public MyCutBean(String name, int img, int selImg, boolean select) {
        this.name = name;
        this.img = img;
        this.selImg = selImg;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public int getSelImg() {
        return selImg;
    }

    public boolean isSelect() {
        return select;
    }
}
