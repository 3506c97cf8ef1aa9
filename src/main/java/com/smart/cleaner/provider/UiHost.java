/*
 * Describes a UI host that reports state flags and shows a given view, picked by a string, with a
 * toggle callback.
 */
package com.smart.cleaner.provider;

import android.view.View;

public interface UiHost {
    boolean isEnabled();
    int getMode();
    boolean isLoading();
    boolean isPaused();
    boolean isVisible();
    void show(View view, String which, ToggleListener onToggle);

    interface ToggleListener {
        void onToggle(boolean isInterstitialPaused);
    }

    class UiHostHolder {
        private static UiHostFactory provider;

        public static void setProvider(UiHostFactory provider) {
            UiHostHolder.provider = provider;
        }

        /**
         * Throws until setProvider has run; afterwards the factory is asked for a UiHost on every
         * call, so repeated calls may not share state.
         */
        public static UiHost getProvider() {
            if (provider == null) throw new RuntimeException("you must be register provider first!");
            return provider.create();
        }

        public interface UiHostFactory {
            UiHost create();
        }
    }
}
