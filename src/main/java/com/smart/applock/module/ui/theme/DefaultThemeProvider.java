/*
 * Builds a Theme named "default" when constructed and keeps it.
 */
package com.smart.applock.module.ui.theme;

import android.content.Context;

public class DefaultThemeProvider implements ThemeProvider {

	private Theme theme;

	public DefaultThemeProvider(Context context) {
		theme = new Theme();
		theme.setName("default");
	}

}
