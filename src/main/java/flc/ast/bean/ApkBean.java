/*
 * An installed app identified by package name, with a selection flag kept behind accessors.
 */
package flc.ast.bean;

public class ApkBean {
    public String pkgName;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
