/*
 * Shows a PDF from the file path in the "pdfUrls" intent extra in a paging viewer, under a top bar
 * styled from intent extras and the shared StaticData.jsonObject "appData" object. onCreate sets
 * the bar color, back icon, title color and title, then resolves a header font name with
 * findFileName. getSetFont uses a non-empty cached copy of that font on external storage or
 * downloads it with FileDownloader, and setAppFont applies it to the title. getObjColor turns
 * rgb(), rgba() and hex strings into color ints, with black as the fallback. onDestroy closes the
 * PDF adapter.
 */
package com.sylarel.snappy;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarel.snappy.utils.FileDownloader;
import com.sylarel.snappy.utils.StaticData;
import com.bumptech.glide.Glide;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class PDFViewActivity extends AppCompatActivity {
    PDFViewPager pdfViewPager;
    BasePDFPagerAdapter adapter;
    private TextView mFilenameView;
    /**
     * Assigned by findFileName; onCreate declares a local of the same name that shadows it.
     */
    JSONObject appData = null;
    private ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view);
        pdfViewPager = findViewById(R.id.pdfViewPager);
        RelativeLayout topBar=findViewById(R.id.topBar);
        // A null or unparseable extra makes getObjColor return black instead of throwing.
        topBar.setBackgroundColor(getObjColor(getIntent().getStringExtra("headerBarBackgroundColor")));
        setAdapter();
        back = topBar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String headerBackNav = "";
        try {
            headerBackNav = StaticData.jsonObject.getJSONObject("appData").optString("headerBackNav");
        }catch (Exception e){
            e.printStackTrace();
        }
        back.setContentDescription("Back");
        // A non-empty headerBackNav is used as an image URL loaded by Glide; otherwise the bundled
        // arrow is shown, and both branches make the button visible.
        if(headerBackNav != null && !headerBackNav.equalsIgnoreCase("")) {
            back.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(headerBackNav).into(back);
        }else {
            back.setVisibility(View.VISIBLE);
            back.setImageResource(R.drawable.ic_arrow_left_white);
        }

        mFilenameView = topBar.findViewById(R.id.docNameText);
        // Values of up to four characters are treated as shorthand hex, for example "#fff" becomes
        // "fff" and then "#ffffff".
        if (getIntent().getStringExtra("headerBarTextColor").length()<= 4){
            String color = getIntent().getStringExtra("headerBarTextColor");

            String newColor= DoublingColorCode(color.replace("#",""));
            mFilenameView.setTextColor(Color.parseColor(newColor));

        }else{
            mFilenameView.setTextColor(Color.parseColor(getIntent().getStringExtra("headerBarTextColor")));

        }
        String title=getIntent().getStringExtra("pagetitle");
        if (title != null) {
            mFilenameView.setText(title);
        } else {
            mFilenameView.setText("");
        }
        try {
            JSONObject appData = StaticData.jsonObject.getJSONObject("appData");
            String cloudUrl = null;
            // A missing fontUrl leaves an empty prefix, so the font name from findFileName is used
            // on its own as the URL.
            if(appData != null && appData.has("fontUrl") && appData.getString("fontUrl")!=null){
                cloudUrl = appData.getString("fontUrl").trim();
            }else{
                cloudUrl = "";
            }
            String fontURL = findFileName();
            Log.i("HomeActivity", "font "+fontURL);
            if(fontURL != ""){
                getSetFont(cloudUrl+fontURL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private String findFileName() {
        try{
            appData = StaticData.jsonObject.getJSONObject("appData");
            String headerBarFont = null;
            if(appData != null && appData.has("headerBarFont") && appData.getString("headerBarFont")!=null){
                headerBarFont = appData.getString("headerBarFont").trim();

            }else{
                headerBarFont = "";
            }
            String fontList = null;
            if(appData != null && appData.has("fontList") && appData.getString("fontList")!=null){
                fontList = appData.getString("fontList").trim();
            }else{
                fontList = "";
            }
            // fontList is read as a bracketed, comma-separated string; entries keep their quote
            // characters until a match is returned.
            String[] array = fontList.replaceAll("\\[", "").replaceAll("\\]","").split(",");
            for (String filename: array){
                String found = filename.replace(headerBarFont, "");

                // An entry matches when removing headerBarFont leaves six characters, for example
                // "\"Roboto.ttf\"" minus "Roboto" leaves the quote, ".ttf" and the quote, so
                // "Roboto.ttf" is returned.
                if(found.length()==6){
                    return filename.replaceAll("\\\"","");
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached when no entry matches or reading appData throws, so onCreate gets an empty name.
        return "";
    }
    private void getSetFont(String url) {

        // The cache directory is named after the package with spaces and hyphens removed, and is
        // created when absent.
        final String absolutePath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName().replaceAll(" ", "").replaceAll("-", "") + "/files/files/";
        File f = new File(absolutePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        // The local file name is the last path segment of the URL.
        final String filename = url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(absolutePath, filename);
        // A file already present with content is used without downloading.
        if (file.exists() && file.length() > 0) {
            setAppFont(absolutePath+"/"+filename);
        }
        else {
            try {
                // The empty file is the download target; if the download never fills it, the
                // length check above treats it as absent on the next start and downloads again.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Without a connection nothing is downloaded and the title keeps its current typeface.
            if (StaticData.isConnectingToInternet(this)) {
                OntaskCompleted Ontask = new OntaskCompleted() {
                    @Override
                    public void SyntaskResult(String result) {
                        Log.i("FileDownloader", "Result" + result);

                        // Only the result string "true" applies the font; setAppFont changes a
                        // view, so it is posted to the UI thread.
                        if (result.equals("true")) {

                            PDFViewActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setAppFont(absolutePath+"/"+filename);
                                }
                            });
                        }
                    }
                };


                FileDownloader myTask = new FileDownloader(this, false);
                myTask.Listener = Ontask;
                myTask.execute(url, file.toString());
            }
        }
    }
    private void setAppFont(String filename) {
        Typeface typeface = null;
        TextView tv= findViewById(R.id.docNameText);
        try {
            // A file that cannot be read as a font falls back to Typeface.DEFAULT in the catch
            // below.
            typeface = Typeface.createFromFile(filename);
        } catch (Exception e) {
            tv.setTypeface(Typeface.DEFAULT);
            Log.e("AppCompactView", "Font not found "+e);
        }
        if (typeface != null) {
            tv.setTypeface(typeface);
        }
    }

    private void setAdapter() {
        // The extra is treated as a local file path, not fetched.
        File file=new File(getIntent().getStringExtra("pdfUrls"));

        adapter = new PDFPagerAdapter(this, file.getPath());
        pdfViewPager.setAdapter(adapter);
    }
    /**
     * Expects the code without "#" and doubles each character, for example "f0a" becomes
     * "#ff00aa".
     */
    String DoublingColorCode(String s){
        String temp = "";
        for(int i = 0; i< s.length(); i++){
            temp = temp + s.charAt(i) + "" + s.charAt(i);
        }
        temp = "#" + temp;
        return temp;
    }

    public static int getObjColor(String color) {
        Log.i("AppCompactView", "received color "+color);
        try {
            // rgba is tested before rgb because every "rgba" string also contains "rgb"; alpha is
            // ignored, so "rgba(10, 20, 30, 0.5)" gives Color.rgb(10, 20, 30).
            if (color.contains("rgba")) {
                String rgb = color.split("rgba\\(")[1].split("\\)")[0];
                String[] colors=rgb.split(",");

                //RGB for Default Background Color
                if(color.equalsIgnoreCase("rgba(255,255,255,0)")){
                    return Color.BLACK;
                }else{
                    return Color.rgb(Integer.parseInt(colors[0].trim()), Integer.parseInt(colors[1].trim()), Integer.parseInt(colors[2].trim()));
                }

            } else if (color.contains("rgb")) {
                String rgb = color.split("rgb\\(")[1].split("\\)")[0];
                String[] colors=rgb.split(",");
                return Color.rgb(Integer.parseInt(colors[0].trim()), Integer.parseInt(colors[1].trim()), Integer.parseInt(colors[2].trim()));
            } else if (color.contains("#")) {
                // Shorthand codes expand each of the first three digits, for example "#abc"
                // becomes "#aabbcc".
                if (color.length() < 5) {
                    String temp = "";
                    String rgb = color.replace("#","");
                    for (int i =0; i <3; i++) {
                        temp=  temp + String.valueOf(rgb.charAt(i)) + String.valueOf(rgb.charAt(i));
                    }
                    Log.i("AppCompactView", "received color #"+temp);
                    return Color.parseColor("#"+temp);
                } else {
                    return Color.parseColor(color);
                }

            }
        } catch (Exception e) {
            // Malformed numbers or too few components return black, as does a string in none of
            // the three forms.
            return Color.BLACK;
        }
        return Color.BLACK;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is closed and cleared so a second onDestroy does not close it again.
        if(adapter != null) {
            adapter.close();
            adapter = null;
        }
    }
}
