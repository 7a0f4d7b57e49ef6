/*
 * Runs PDFViewActivity under Robolectric with native graphics, against a local HTTP server and a
 * three-page, all-red PDF that PDFBox writes before each test. The server records each requested
 * path and serves the back-arrow PNG for .png paths and a system font for anything else. It
 * answers 404 with no body when the path contains "missing". Tests start the activity with extras
 * for the PDF path, bar colours and title, and set StaticData.jsonObject to choose a back icon or
 * header font. They then drive the main looper until downloads land and check pages, colours,
 * typeface and the exact requests made.
 */
package com.sylarel.snappy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sun.net.httpserver.HttpServer;
import com.sylarel.snappy.utils.StaticData;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import es.voghdev.pdfviewpager.library.PDFViewPager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFViewActivityTest {
    /**
     * A system font file, served for every non-PNG request and recognised on the title by measured
     * text width.
     */
    private static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    private static final byte[] ICON = readAll("src/main/res/drawable/ic_arrow_left_white.png");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * The server's handler thread writes this list while the test thread reads it, so it is a
     * thread-safe list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private File pdf;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = path.endsWith(".png") ? ICON : readAll(FONT);
            int status = path.contains("missing") ? 404 : 200;
            // A length of -1 tells HttpServer there is no response body, which the 404 case needs.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(body);
                }
            }
        });
        server.start();
        // Each test starts with an empty appData, so no back icon or font is configured unless the
        // test sets one.
        StaticData.jsonObject = new JSONObject("{\"appData\":{}}");
        pdf = tmp.newFile("doc.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.setNonStrokingColor(java.awt.Color.RED);
                    content.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    content.fill();
                }
            }
            document.save(pdf);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] readAll(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private ActivityController<PDFViewActivity> start(String barColor, String textColor, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra("pdfUrls", pdf.getPath())
                .putExtra("headerBarBackgroundColor", barColor)
                .putExtra("headerBarTextColor", textColor);
        if (title != null) {
            intent.putExtra("pagetitle", title);
        }
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup();
    }

    private PDFViewActivity start() {
        return start("#336699", "#fff", "Doc").get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), running queued main-looper tasks so that
        // results posted from background threads are delivered. One last idle and check decide the
        // result.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static void settle() throws InterruptedException {
        // Runs the looper for about half a second regardless, so that a late request or typeface
        // change would show before the following checks.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static int barColor(PDFViewActivity activity) {
        return ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.topBar).getBackground()).getColor();
    }

    private static TextView title(PDFViewActivity activity) {
        return activity.findViewById(R.id.docNameText);
    }

    @Test
    public void showsOnePagePerPdfPageAndClosesAdapterOnDestroy() {
        ActivityController<PDFViewActivity> controller = start("#336699", "#fff", "Doc");
        PDFViewActivity activity = controller.get();
        PDFViewPager pager = activity.findViewById(R.id.pdfViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        // The red centre pixel of the first page shows that the PDF was rendered, not only
        // counted.
        assertEquals(Color.RED, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));

        controller.pause().stop().destroy();
        assertNull(activity.adapter);
    }

    @Test
    public void barColourFollowsEachFormAndFallsBackToBlack() {
        // Each case pairs a bar colour extra with the expected bar colour. For rgba(10,20,30,0.5),
        // 10, 20 and 30 are 0x0a, 0x14 and 0x1e, giving #0a141e, so rgba alpha is dropped, even 0.
        // A three-digit hex doubles each digit, eight-digit hex keeps its alpha, and a colour name
        // or a two-part rgb gives black.
        String[][] cases = {
                {"rgba(10,20,30,0.5)", "#0a141e"},
                {"rgba(255,255,255,0)", "#000000"},
                {"rgb(40, 50, 60)", "#28323c"},
                {"#abc", "#aabbcc"},
                {"#123456", "#123456"},
                {"#80123456", "#80123456"},
                {"blue", "#000000"},
                {"rgb(1,2)", "#000000"},
        };
        for (String[] c : cases) {
            // The input string is the assertion message, so a failing case names itself.
            assertEquals(c[0], Color.parseColor(c[1]), barColor(start(c[0], "#fff", "Doc").get()));
        }
    }

    @Test
    public void titleTextAndColour() {
        PDFViewActivity shortColour = start("#000", "#f0a", "Report").get();
        assertEquals("Report", title(shortColour).getText().toString());
        // #f0a expands to #ff00aa for the title text, as it does for the bar.
        assertEquals(Color.parseColor("#ff00aa"), title(shortColour).getCurrentTextColor());

        PDFViewActivity fullColour = start("#000", "#123456", null).get();
        // Without a pagetitle extra the title is empty.
        assertEquals("", title(fullColour).getText().toString());
        assertEquals(Color.parseColor("#123456"), title(fullColour).getCurrentTextColor());
    }

    @Test
    public void backShowsBuiltInArrowOrServedIconAndFinishes() throws Exception {
        PDFViewActivity builtIn = start();
        ImageView back = builtIn.findViewById(R.id.back);
        assertEquals("Back", back.getContentDescription());
        Bitmap arrow = ((BitmapDrawable) back.getDrawable()).getBitmap();
        // Compared by pixels with the drawable resource, since an icon loaded from the server
        // would be a GlideDrawable instead.
        Bitmap expected = ((BitmapDrawable) builtIn.getDrawable(R.drawable.ic_arrow_left_white)).getBitmap();
        assertTrue(arrow.sameAs(expected));
        back.performClick();
        assertTrue(builtIn.isFinishing());

        // With headerBackNav set, the icon is fetched from the server and shown through Glide.
        StaticData.jsonObject = new JSONObject().put("appData", new JSONObject().put("headerBackNav", url("back.png")));
        ImageView served = start().findViewById(R.id.back);
        assertTrue(waitFor(() -> served.getDrawable() instanceof GlideDrawable));
        // The exact list means a second fetch, or any font request, would fail the test.
        assertEquals(List.of("/back.png"), requests);
    }

    private void useFont(String fontList, String headerBarFont) throws Exception {
        // headerBarFont "Lato" must pick the fontList entry "Lato.ttf", fetched under fontUrl; the
        // expected request path /fonts/Lato.ttf shows the joining.
        StaticData.jsonObject = new JSONObject().put("appData", new JSONObject()
                .put("fontList", new JSONArray(fontList))
                .put("headerBarFont", headerBarFont)
                .put("fontUrl", url("fonts/")));
    }

    private static File fontFile(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // The external-storage folder where the downloaded font file is checked and where tests
        // place font files in advance.
        File folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/files/files/");
        folder.mkdirs();
        return new File(folder, name);
    }

    /** The title's text measures as it does in the served font, which differs from the default. */
    private static boolean titleInServedFont(PDFViewActivity activity) {
        // The copy keeps the title's size and style, so only the typeface differs.
        Paint served = new Paint(title(activity).getPaint());
        served.setTypeface(Typeface.createFromFile(FONT));
        return served.measureText("Wide WWW title") == title(activity).getPaint().measureText("Wide WWW title");
    }

    @Test
    public void headerFontIsDownloadedThenApplied() throws Exception {
        useFont("[\"Roboto.ttf\",\"Lato.ttf\"]", "Lato");
        PDFViewActivity activity = start();
        assertTrue(waitFor(() -> titleInServedFont(activity)));
        // Only Lato is fetched, although Roboto is listed too.
        assertEquals(List.of("/fonts/Lato.ttf"), requests);
        assertArrayEquals(readAll(FONT), Files.readAllBytes(fontFile("Lato.ttf").toPath()));
    }

    @Test
    public void headerFontAlreadyInFolderIsUsedWithoutRequest() throws Exception {
        useFont("[\"Lato.ttf\"]", "Lato");
        // With the font already in the folder it is applied during setup, with no wait and no
        // request.
        Files.copy(Paths.get(FONT), fontFile("Lato.ttf").toPath());
        assertTrue(titleInServedFont(start()));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void headerFontStaysDefaultOfflineOnFailedDownloadForNoFontOrNoMatch() throws Exception {
        useFont("[\"Lato.ttf\"]", "Lato");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network the font is neither requested nor applied; the saved network info
        // is restored for the later cases.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Typeface.DEFAULT, title(start()).getTypeface());
        assertTrue(requests.isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(connected);

        useFont("[\"missing.ttf\"]", "missing");
        PDFViewActivity failed = start();
        // Waits for the 404 request, then settles so the failed download's result is handled
        // before the typeface is checked.
        assertTrue(waitFor(() -> !requests.isEmpty()));
        settle();
        assertEquals(Typeface.DEFAULT, title(failed).getTypeface());

        useFont("[\"Bad.ttf\"]", "Bad");
        // A file that exists but is no font is not fetched again and leaves the default typeface.
        Files.write(fontFile("Bad.ttf").toPath(), "no font".getBytes());
        assertEquals(Typeface.DEFAULT, title(start()).getTypeface());

        // headerBarFont matches no fontList entry, so nothing is requested.
        useFont("[\"Roboto.ttf\"]", "Lato");
        assertEquals(Typeface.DEFAULT, title(start()).getTypeface());
        settle();
        // Across all four cases the only request made is the failed one.
        assertEquals(List.of("/fonts/missing.ttf"), requests);
    }
}
