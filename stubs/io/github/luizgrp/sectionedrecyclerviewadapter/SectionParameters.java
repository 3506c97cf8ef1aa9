package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (not served by
 * Maven Central): the layouts of a section's items and optional header.
 */
public final class SectionParameters {
    final int itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /**
     * Unlike the library's builder, no footer, loading, failed or empty layouts can be set.
     */
    public static final class Builder {
        private final int itemResourceId;
        private Integer headerResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
