/*
 * Lists MediaInfo files with an icon for their type, their name, their modified date and their
 * size. The icon is chosen by a chain of checks on the path, from directory through MIME type to
 * file suffix. DocumentsAdapter registers only this one provider, with view type 1 and the
 * item_documents layout.
 */
package flc.ast.adapter;

import android.text.format.Formatter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kwxx.mlyxh.lmw.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.MimeUtils;

public class DocumentsAdapter extends StkProviderMultiAdapter<MediaInfo> {
    public DocumentsAdapter() {
        // Unlike the other adapters here, no StkSingleSpanProvider is added, so this is the only
        // provider.
        addItemProvider(new DocumentsItemProvider());
    }

    public class DocumentsItemProvider extends BaseItemProvider<MediaInfo> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_documents;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MediaInfo item) {
            ImageView ivDocumentsIcon = helper.getView(R.id.ivDocumentsIcon);
            // The checks run in order and the first match wins: FileUtils.isDir, then the image,
            // video and audio MIME checks, then the suffixes, with aweizhwenj as the fallback.
            // endsWith is case-sensitive, so "REPORT.PDF" gets aweizhwenj.
            if (FileUtils.isDir(item.getPath())) {
                // The directory test comes first, so a folder named "notes.pdf" still gets the
                // folder icon.
                ivDocumentsIcon.setImageResource(R.drawable.awenjian);
            } else if (MimeUtils.isImgMimeType(item.getPath())) {
                ivDocumentsIcon.setImageResource(R.drawable.atupian2);
            } else if (MimeUtils.isVideoMimeType(item.getPath())) {
                ivDocumentsIcon.setImageResource(R.drawable.aship);
            } else if (MimeUtils.isAudioMimeType(item.getPath())) {
                ivDocumentsIcon.setImageResource(R.drawable.ayinp);
            } else if (item.getPath().endsWith(".doc") || item.getPath().endsWith(".docx")) {
                ivDocumentsIcon.setImageResource(R.drawable.adoc);
            } else if (item.getPath().endsWith(".xls") || item.getPath().endsWith(".xlsx")) {
                ivDocumentsIcon.setImageResource(R.drawable.axcl);
            } else if (item.getPath().endsWith(".ppt") || item.getPath().endsWith(".pptx")) {
                ivDocumentsIcon.setImageResource(R.drawable.appt);
            } else if (item.getPath().endsWith(".zip")) {
                ivDocumentsIcon.setImageResource(R.drawable.ayasuobao);
            } else if (item.getPath().endsWith(".pdf")) {
                ivDocumentsIcon.setImageResource(R.drawable.apdf);
            } else if (item.getPath().endsWith(".txt")) {
                ivDocumentsIcon.setImageResource(R.drawable.atxt);
            } else {
                ivDocumentsIcon.setImageResource(R.drawable.aweizhwenj);
            }
            helper.setText(R.id.tvDocumentsName, item.getName());
            // getDateModified() is multiplied by 1000 to turn seconds into milliseconds, e.g. 1000
            // becomes 1000000; the L suffix makes the product long arithmetic, so large values
            // don't overflow int.
            helper.setText(R.id.tvDocumentsDate, TimeUtils.millis2String(item.getDateModified() * 1000L, "yyyy/MM/dd"));
            // Formatter.formatFileSize turns the byte count into a short size string with units,
            // using the given context.
            helper.setText(R.id.tvDocumentsSize, Formatter.formatFileSize(getContext(), item.getSize()));
        }
    }
}
