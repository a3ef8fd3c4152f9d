/*
 * A colour string with a selection flag. The string is final and only the flag changes;
 * ColorAdapter draws both.
 */
package flc.ast.bean;

public class MyColorBean {
    private final String color;
    private boolean select;

    public MyColorBean(String color, boolean select) {
        this.color = color;
        this.select = select;
    }

    /** "#RRGGBB". */
    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
