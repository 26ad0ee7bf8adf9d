package com.garriro.electronic.model;

/**
 * An uploaded file; file_path is its full URL.
 */
public class RstUpload {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
