package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.junk.file.listing.DirListing.EntryList;

/**
 * The listing of one directory: all entry names (directories first, then files) plus the two
 * halves on their own.
 */
public interface ListingResult extends EntryList {

    EntryList getDirs();

    EntryList getFiles();

    /**
     * Every entry of the directory, directories first.
     */
    default EntryList getEntries() {
        return this;
    }

    default EntryList getDirectories() {
        return getDirs();
    }

    default Iterable<String> getSubDirs() {
        return getDirs();
    }
}
