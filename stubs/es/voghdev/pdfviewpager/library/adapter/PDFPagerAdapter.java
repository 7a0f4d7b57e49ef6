// Stand-in for es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter, which no registry serves:
// the adapter PDFViewActivity creates for a PDF file's path (see BasePDFPagerAdapter).
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;

public class PDFPagerAdapter extends BasePDFPagerAdapter {

    public PDFPagerAdapter(Context context, String pdfPath) {
        super(context, pdfPath);
    }
}
