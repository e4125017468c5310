package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

/**
 * Stand-in for the PDF viewer library's view (its pdfium renderer is native code that no registry
 * serves). It opens the document with Android's own
 * PdfRenderer and shows one page at a time, fitted to the view's width: fromUri(uri) starts a load
 * that load() runs, jumpTo shows a page, positionOffset (0..1) picks a page through the document. A document
 * that can't be opened goes to the load's error listener.
 */
public class PDFView extends View {

    /** The load's error listener. */
    public interface OnErrorListener {
        void onError(Throwable t);
    }

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Bitmap pageBitmap;
    private int currentPage;
    private float pageWidth;
    private float pageHeight;
    private OnPageChangeListener pageListener;
    private OnRenderListener renderListener;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts a load of the document at uri. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnRenderListener onRender;
        private OnErrorListener onError;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        /** The page to open on. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Swiping between pages; a page at a time here. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Loads the document. */
        public void load() {
            recycle();
            try {
                descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
                renderer = new PdfRenderer(descriptor);
            } catch (Throwable t) {
                recycle();
                if (onError != null) {
                    onError.onError(t);
                }
                return;
            }
            pageListener = onPageChange;
            renderListener = onRender;
            if (onLoad != null) {
                onLoad.loadComplete(getPageCount());
            }
            showPage(defaultPage);
        }
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public void jumpTo(int page) {
        showPage(page);
    }

    /** Fits the page to the view's width again (after a rotation). */
    public void fitToWidth() {
        showPage(currentPage);
    }

    /** A length on the page at the current zoom: pages are fitted to the width, so it is unchanged. */
    public float toCurrentScale(float size) {
        return size;
    }

    /** The fitted height of a page. */
    public float getOptimalPageHeight() {
        if (pageWidth == 0 || getWidth() == 0) {
            return getHeight();
        }
        return pageHeight * (getWidth() / pageWidth);
    }

    /** The scroll position: minus the top of the current page in the whole document. */
    public float getCurrentYOffset() {
        return -currentPage * getOptimalPageHeight();
    }

    public float getPositionOffset() {
        int count = getPageCount();
        return count <= 1 ? 0f : currentPage / (float) (count - 1);
    }

    public void setPositionOffset(float offset) {
        int count = getPageCount();
        if (count > 0) {
            float clamped = Math.max(0f, Math.min(1f, offset));
            showPage(Math.round(clamped * (count - 1)));
        }
    }

    private void showPage(int page) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(count - 1, page));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PdfRenderer.Page p = renderer.openPage(currentPage)) {
            int height = Math.max(1, Math.round(p.getHeight() * (width / (float) p.getWidth())));
            pageBitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            p.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageWidth = p.getWidth();
            pageHeight = p.getHeight();
        }
        invalidate();
        if (pageListener != null) {
            pageListener.onPageChanged(currentPage, count);
        }
        if (renderListener != null) {
            OnRenderListener listener = renderListener;
            renderListener = null;
            listener.onInitiallyRendered(count, pageWidth, pageHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, null, new Rect(0, 0, getWidth(),
                    Math.round(pageBitmap.getHeight() * (getWidth() / (float) pageBitmap.getWidth()))), null);
        }
    }

    public void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
        pageBitmap = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}
