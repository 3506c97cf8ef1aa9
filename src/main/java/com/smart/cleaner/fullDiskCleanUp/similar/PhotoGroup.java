/*
 * Holds one set of photos judged similar, with an optional label.
 */
package com.smart.cleaner.fullDiskCleanUp.similar;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroup {
    public List<PhotoItem> photos = new ArrayList<>();
    public String label;

}
