// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served by any registry): small working subset.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Shows the pages of a PDF file one below the other (rendered with PdfRenderer), scrolled by dragging. */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private final List<Bitmap> mPages = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector mGestureDetector;
    private File mFile;
    private int mDefaultPage;
    private float mScrollY;
    private int mSpacing;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollPagesBy(distanceY);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public Configurator fromUri(Uri uri) {
        // The Uri's path is opened as a plain file in this stub, so a content Uri does not load;
        // AndroidPdfViewer opens the Uri through the content resolver instead.
        return new Configurator(uri == null || uri.getPath() == null ? null : new File(uri.getPath()));
    }

    public int getPageCount() {
        return mPages.size();
    }

    public void recycle() {
        for (Bitmap page : mPages) {
            page.recycle();
        }
        mPages.clear();
        invalidate();
    }

    private void load(File file, int defaultPage) {
        mFile = file;
        mDefaultPage = defaultPage;
        if (getWidth() > 0) {
            renderPages();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mFile != null && w != oldw) {
            renderPages();
        }
    }

    /** Renders every page at the view's width. */
    private void renderPages() {
        recycle();
        int width = getWidth();
        if (mFile == null || width <= 0) {
            return;
        }
        // Every page is rendered here at the full view width on the calling thread and kept as a
        // bitmap, unlike AndroidPdfViewer, which decodes the document in a background task and
        // renders page parts on demand.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    mPages.add(bitmap);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot render " + mFile, e);
        }
        mScrollY = 0;
        for (int i = 0; i < mDefaultPage && i < mPages.size(); i++) {
            mScrollY += mPages.get(i).getHeight() + mSpacing;
        }
        scrollPagesBy(0);
    }

    private void scrollPagesBy(float dy) {
        float total = 0;
        for (Bitmap page : mPages) {
            total += page.getHeight() + mSpacing;
        }
        mScrollY = Math.max(0, Math.min(Math.max(0, total - getHeight()), mScrollY + dy));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only vertical dragging is handled in this stub; AndroidPdfViewer also flings,
        // pinch-zooms and zooms on double tap.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = -mScrollY;
        Rect dst = new Rect();
        for (Bitmap page : mPages) {
            int h = page.getHeight();
            if (top + h >= 0 && top <= getHeight()) {
                dst.set(0, (int) top, page.getWidth(), (int) top + h);
                canvas.drawBitmap(page, null, dst, mPaint);
            }
            top += h + mSpacing;
        }
    }

    /** Load settings; load() shows the document. */
    public class Configurator {
        private final File file;
        private int defaultPage = 0;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }
}
