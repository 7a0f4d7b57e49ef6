// Stand-in for es.voghdev.pdfviewpager.library.PDFViewPager, which no registry serves: the pager
// view that layout pdf_view holds; its pages come from a PDFPagerAdapter.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
