package flc.ast.bean;

import java.util.List;

/**
 * One send or receive of files of one type (1..5, as SelectFileBean); stored through Gson.
 */
public class TransferRecordBean {
    private String time;
    private int type;
    private List<SelectFileBean> list;

    public TransferRecordBean(String time, int type, List<SelectFileBean> list) {
        this.time = time;
        this.type = type;
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public List<SelectFileBean> getList() {
        return list;
    }
}
