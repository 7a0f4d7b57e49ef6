// Stand-in for es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter, which no registry
// serves. It opens the PDF file with Apache PDFBox, gives one page of the pager per page of the
// PDF, shows each as an image rendered from the file, and close() releases the document.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class BasePDFPagerAdapter extends PagerAdapter {
    private static final float RENDER_DPI = 144f;

    protected final Context context;
    private PDDocument document;
    private PDFRenderer renderer;
    private final int pageCount;

    public BasePDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            document = Loader.loadPDF(new File(pdfPath));
            renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open PDF " + pdfPath, e);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageBitmap(renderPage(position));
        container.addView(page);
        return page;
    }

    private Bitmap renderPage(int position) {
        try {
            BufferedImage image = renderer.renderImageWithDPI(position, RENDER_DPI);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + position, e);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
            renderer = null;
        }
    }
}
