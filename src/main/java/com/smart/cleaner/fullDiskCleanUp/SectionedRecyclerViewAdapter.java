package com.smart.cleaner.fullDiskCleanUp;

public class SectionedRecyclerViewAdapter {
}
