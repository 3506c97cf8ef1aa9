/*
 * Antivirus-package activity base that adds nothing to BaseActivity's behavior.
 */
package com.smart.antivirus.base;

import com.smart.cleaner.base.BaseActivity;

public class AntivirusBaseActivity extends BaseActivity {
}
