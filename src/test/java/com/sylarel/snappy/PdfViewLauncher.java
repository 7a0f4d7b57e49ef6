/*
 * Drives PDFViewActivity from system properties in one Robolectric run on a 360×640 dp xhdpi
 * screen. Each present property among the four intent keys becomes an extra. After about three
 * seconds of looper and real time, it prints the title, the colours, the page count, the back icon
 * and the title's typeface, then draws the window into a PNG.
 */
package com.sylarel.snappy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarel.snappy.utils.StaticData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import es.voghdev.pdfviewpager.library.PDFViewPager;

/**
 * Starts PDFViewActivity as a phone would, outside the test run:
 * mvn test -Dtest=PdfViewLauncher -DpdfUrls=FILE.pdf -DheaderBarBackgroundColor=… -DheaderBarTextColor=…
 * [-Dpagetitle=…] [-Dconfig=CONFIG.json] [-Dpng=OUT.png]
 * The JSON file becomes StaticData.jsonObject. Prints what the screen holds and writes a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfViewLauncher {

    @Test
    public void launch() throws Exception {
        String config = System.getProperty("config");
        // Without -Dconfig the configuration is an empty object, not null; a config file is read
        // as UTF-8.
        StaticData.jsonObject = new JSONObject(config == null ? "{}" : new String(Files.readAllBytes(Paths.get(config)), "UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class);
        for (String key : new String[] {"pdfUrls", "headerBarBackgroundColor", "headerBarTextColor", "pagetitle"}) {
            // An absent property adds no extra, so the activity sees that key as missing rather
            // than empty.
            if (System.getProperty(key) != null) {
                intent.putExtra(key, System.getProperty(key));
            }
        }
        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        // Lets the main looper, Glide's image load and the font download finish.
        for (int i = 0; i < 60; i++) {
            // Each round, idleFor advances the looper clock 50 ms while the sleep lets real
            // background threads progress; 60 rounds make about 3 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        TextView title = activity.findViewById(R.id.docNameText);
        ImageView back = activity.findViewById(R.id.back);
        Drawable icon = back.getDrawable();
        Bitmap arrow = ((BitmapDrawable) activity.getDrawable(R.drawable.ic_arrow_left_white)).getBitmap();
        // The icon counts as built in only when it is a BitmapDrawable with the same pixels as the
        // resource arrow; anything else, such as a Glide image, is reported as loaded.
        boolean builtIn = icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().sameAs(arrow);
        System.out.println("title: \"" + title.getText() + "\", colour " + hex(title.getCurrentTextColor()));
        System.out.println("bar colour: " + hex(((ColorDrawable) activity.findViewById(R.id.topBar).getBackground()).getColor()));
        System.out.println("pages in pager: " + ((PDFViewPager) activity.findViewById(R.id.pdfViewPager)).getAdapter().getCount());
        System.out.println("back icon: " + (icon == null ? "none" : builtIn ? "built-in ic_arrow_left_white"
                : "loaded image, " + icon.getClass().getSimpleName() + " " + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight()));
        System.out.println("title typeface: " + typeface(activity, title));

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Defaults to target/pdf-view.png; the quality 100 has no effect on PNG, which is
        // lossless.
        String png = System.getProperty("png", "target/pdf-view.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(png).getAbsolutePath());
    }

    private static String hex(int color) {
        // ARGB as eight upper-case hex digits, so opaque red prints as #FFFF0000.
        return String.format("#%08X", color);
    }

    /** Names the downloaded font file whose typeface measures the title's text as the title does. */
    private static String typeface(PDFViewActivity activity, TextView title) {
        if (Typeface.DEFAULT.equals(title.getTypeface())) {
            return "default";
        }
        // listFiles gives null when the folder doesn't exist, which is treated as no files.
        File[] fonts = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/files/files/").listFiles();
        for (File font : fonts == null ? new File[0] : fonts) {
            Paint paint = new Paint(title.getPaint());
            paint.setTypeface(Typeface.createFromFile(font));
            // The first font whose width for this text matches the title's is named; if none
            // matches, the result is "other".
            if (paint.measureText("Wide WWW title") == title.getPaint().measureText("Wide WWW title")) {
                return "made from " + font.getName() + " (" + font.length() + " bytes)";
            }
        }
        return "other";
    }
}
