package com.smart.cleaner.junk.file.listing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Names found in one directory. EntryList is the read view the scanners hand out: entry names
 * (not full paths), directories first, then files.
 */
public class DirListing {

    public interface EntryList extends Iterable<String> {
        int size();

        String get(int index);

        void set(int index, String content);

        void truncate(int toSize);

        /**
         * Drops the names; the list must not be used afterwards.
         */
        void release();

        default void close() {
            release();
        }
    }

    /**
     * A plain list-backed EntryList.
     */
    public static class SimpleEntryList implements EntryList {
        protected List<String> names;

        public SimpleEntryList(List<String> names) {
            this.names = names != null ? names : new ArrayList<String>();
        }

        @Override
        public int size() {
            return names == null ? 0 : names.size();
        }

        @Override
        public String get(int index) {
            return names.get(index);
        }

        @Override
        public void set(int index, String content) {
            names.set(index, content);
        }

        @Override
        public void truncate(int toSize) {
            if (names != null && toSize < names.size()) {
                names = new ArrayList<>(names.subList(0, Math.max(0, toSize)));
            }
        }

        @Override
        public void release() {
            names = null;
        }

        @Override
        public Iterator<String> iterator() {
            List<String> current = names;
            return current == null ? new ArrayList<String>().iterator() : current.iterator();
        }
    }
}
