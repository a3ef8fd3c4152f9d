// Stand-in for the stark framework's file-type constants.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO, AUDIO, APK, CONTACT
}
