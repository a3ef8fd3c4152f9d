// Stand-in for the stark video-editor module's editor holder: the one shared editor instance.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

public class VideoEditorManager {
    public static final EpVideoEditor editor = new EpVideoEditor();
}
