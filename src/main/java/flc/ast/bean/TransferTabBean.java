/*
 * A tab label with a selected flag. The label is final, and the flag is the only part that changes
 * after construction.
 */
package flc.ast.bean;

public class TransferTabBean {
    private final String text;
    private boolean selected;

    public TransferTabBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
