/*
 * Keeps one process-wide list of selected file beans. Because getInstance is synchronized,
 * concurrent first calls still create only one instance.
 */
package flc.ast.utils;

import flc.ast.bean.SelectFileBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFileManager {

    public static SelectFileManager instance;

    public final List<SelectFileBean> selectedFiles;

    public SelectFileManager() {
        selectedFiles = new ArrayList<>();
    }

    public static synchronized SelectFileManager getInstance() {
        if (instance == null) {
            instance = new SelectFileManager();
        }

        return instance;
    }
}
