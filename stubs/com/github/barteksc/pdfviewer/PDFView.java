/*
 * Stand-in for PDFView of android-pdf-viewer (com.github.barteksc.pdfviewer), which Maven Central does
 * not serve. There is no PDF renderer here: the view keeps the document it is given and, once
 * loaded, shows its name, its size and its number of pages (counted from the "/Type /Page"
 * objects in the file); a file that cannot be read or is not a PDF shows as such.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int pageCount;
    private String loadError;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the configuration of showing the given file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(File file) {
        this.file = file;
        pageCount = 0;
        loadError = null;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                loadError = "不是PDF文件";
            } else {
                Matcher matcher = PAGE.matcher(text);
                while (matcher.find()) {
                    pageCount++;
                }
            }
        } catch (IOException e) {
            loadError = "无法读取文件";
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = getHeight() / 2f;
        canvas.drawText(file.getName(), getWidth() / 2f, y, paint);
        String info = loadError != null ? loadError : pageCount + "页，" + file.length() / 1024 + "KB";
        canvas.drawText(info, getWidth() / 2f, y + 20 * density, paint);
    }

    /** What to show and how; load() shows it. */
    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            PDFView.this.load(file);
        }
    }
}
