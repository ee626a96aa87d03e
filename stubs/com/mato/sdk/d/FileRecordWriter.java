// Stand-in for the APM SDK's record uploader (com.mato.sdk.d.FileRecordWriter, vendor SDK no registry serves).
// No network here: start() uploads nothing; the records stay in the file.
package com.mato.sdk.d;

public class FileRecordWriter {
    private final String path;

    public FileRecordWriter(String path) {
        this.path = path;
    }

    public void start() {
    }

    public String getPath() {
        return path;
    }
}
