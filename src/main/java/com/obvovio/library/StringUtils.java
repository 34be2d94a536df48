package com.obvovio.library;

public class StringUtils {

    /**
     * The file name at the end of a URL: everything after its last "/".
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
