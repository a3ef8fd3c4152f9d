// Stand-in for the file-transfer library's sendable item: a FileInfo or a TfContactInfo.
package com.stark.file.transfer.core;

public interface Transferable {
}
