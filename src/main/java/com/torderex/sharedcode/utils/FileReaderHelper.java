/*
 * Reads a text file from the app's assets into one string, returning an empty string when there is
 * no context or the file cannot be opened or read.
 */
package com.torderex.sharedcode.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class FileReaderHelper {

    public static String readHtmlFromFile(String fileName, Context context) {
        if (context == null) {
            return "";
        }

        String html = "";
        try {
            InputStream is = context.getAssets().open(fileName);

            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder builder = new StringBuilder();
                String line;
                // Lines are joined without separators, so a file with lines "<p>" and "</p>"
                // yields "<p></p>", and line breaks inside the HTML are lost.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                is.close();
                html = builder.toString();
            }
        } catch (FileNotFoundException e) {
            // Failures are only logged; the caller gets the empty html value set above.
            Timber.d("File not found: " + e.toString());
        } catch (IOException e) {
            Timber.d("Can not read file: " + e.toString());
        }

        return html;
    }
}
