/*
 * A letter entry with a selection flag; the letter is final and only the flag can change.
 */
package flc.ast.bean;

public class MyLetterBean {
    private final String letter;
    private boolean select;

    public MyLetterBean(String letter, boolean select) {
        this.letter = letter;
        this.select = select;
    }

    public String getLetter() {
        return letter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
