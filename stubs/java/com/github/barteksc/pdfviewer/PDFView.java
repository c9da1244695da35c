// Stand-in for android-pdf-viewer's PDFView (a renderer with native code): draws the stream's pages with android.graphics.pdf.PdfRenderer, one under the other, and scrolls them.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
    public interface OnLoadCompleteListener {
        void loadComplete(int nbPages);
    }

    public interface OnPageScrollListener {
        void onPageScrolled(int page, float positionOffset);
    }

    private final List<Bitmap> pages = new ArrayList<>();
    private int spacing;
    private boolean swipe = true;
    private OnPageScrollListener scrollListener;
    private float lastY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private int spacing;
        private boolean swipe = true;
        private OnPageScrollListener onPageScroll;
        private OnLoadCompleteListener onLoad;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator spacing(int spacing) {
            // The spacing is used as pixels in this stub, whereas the library reads it as dp and
            // converts it.
            this.spacing = spacing;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            // Page snapping is ignored in this stub, unlike the library, which settles the scroll
            // on a page edge.
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipe = enableSwipe;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.onPageScroll = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        /** Reads and renders on the calling thread; the pages and onLoad reach the view on its UI thread. */
        public void load() {
            final List<Bitmap> rendered = render(stream, getWidth());
            post(() -> {
                pages.clear();
                pages.addAll(rendered);
                PDFView.this.spacing = spacing;
                PDFView.this.swipe = swipe;
                scrollListener = onPageScroll;
                scrollTo(0, 0);
                invalidate();
                if (onLoad != null) onLoad.loadComplete(rendered.size());
            });
        }
    }

    private List<Bitmap> render(InputStream stream, int width) {
        List<Bitmap> result = new ArrayList<>();
        File file = null;
        try {
            file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int w = width > 0 ? width : page.getWidth();
                        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, page.getHeight() * w / page.getWidth()), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        result.add(bitmap);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // A read or render failure leaves no pages, and onLoad still fires with 0; the library
            // reports such a failure to its onError listener instead.
            e.printStackTrace();
        } finally {
            if (file != null) file.delete();
        }
        return result;
    }

    private int contentHeight() {
        int height = 0;
        for (Bitmap page : pages) height += page.getHeight() + spacing;
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, 0, top, null);
            top += page.getHeight() + spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch does only a one-finger vertical drag in this stub, with no fling, pinch zoom or
        // double-tap zoom, all of which the library offers.
        if (!swipe || pages.isEmpty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight() - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
            lastY = event.getY();
            if (scrollListener != null) {
                int page = 0;
                for (int top = 0; page < pages.size() - 1 && top + pages.get(page).getHeight() + spacing <= getScrollY(); page++) top += pages.get(page).getHeight() + spacing;
                scrollListener.onPageScrolled(page, max == 0 ? 0f : getScrollY() / (float) max);
            }
        }
        super.onTouchEvent(event);
        return true;
    }
}
