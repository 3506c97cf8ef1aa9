/*
 * Appends a feedback entry (time, source id, message, then a blank line) to a text file in the
 * app's private files directory. Nothing is written when that directory does not exist. Any I/O
 * error is swallowed, and the writer is still closed.
 */
package com.smart.cleaner.junk.autoclean2;

import com.smart.mig.commonframework.base.BaseApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AutoCleanFeedbackLogger {
  /**
   * The file is resolved once, when the class loads, so BaseApplication must already hold its
   * context by then.
   */
  public final static File feedbackFile = new File(
      BaseApplication.getContext().getFilesDir(),
      "autoCleanFeedBack.txt"
  );

  public static void log(String feedback, String id) {
    if (!feedbackFile.getParentFile().exists()) {
      return;
    }

    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new FileWriter(feedbackFile, true));

      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

      out.write("Time : " + dateFormat.format(new Date()) + "\nFrom : "
          + id + "\nMessage : " + feedback + "\r\n\r\n");

      out.flush();
    } catch (Exception ignored) {
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Exception ignored) {
        }
      }
    }
  }
}
