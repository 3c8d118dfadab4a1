package com.bumptech.glide;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes text files for the app.
 */
public final class TextFileWriter {
    // Makes dir when missing and writes text to fileName in it as UTF-8
    public static void write(String text, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        folder.mkdirs();
        Files.write(new File(folder, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
