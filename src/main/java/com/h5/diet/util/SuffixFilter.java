package com.h5.diet.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * SuffixFilter accepts file names ending with a given suffix.
 */

class SuffixFilter implements FilenameFilter {
    /**
     * suffix current dealing with.
     */
    private final String suffix;

    SuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @param dir the !null directory
     * @param name the !null filename in the directory that we want know if it ends with
     * provided suffix.
     * @return true if this file ends with provided suffix, false otherwise.
     */
    @Override
    public boolean accept(File dir, String name) {
        // Matching is case-sensitive. An empty suffix accepts every name, and a null suffix
        // throws.
        return name.endsWith(suffix);
    }
}
