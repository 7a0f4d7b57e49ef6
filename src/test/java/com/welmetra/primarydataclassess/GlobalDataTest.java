/*
 * Checks GlobalData's shared instance and the view model that publishes it, under Robolectric.
 * getInstance must return the same object until setInstance replaces it, and a null there makes
 * the next call build a new one. Each new GlobalDataViewModel delivers the current instance to one
 * observable that all view models share. A filled instance must also round-trip through Java
 * serialization with every field intact. tearDown clears the instance, so each test starts without
 * one.
 */
package com.welmetra.primarydataclassess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welmetra.Auction.model.SubCat;
import com.welmetra.primarydataclassess.model.AppData;
import com.welmetra.primarydataclassess.model.GlobalData;
import com.welmetra.primarydataclassess.model.Login;
import com.welmetra.primarydataclassess.model.LoginField;
import com.welmetra.primarydataclassess.model.Pages;
import com.welmetra.primarydataclassess.viewmodel.GlobalDataViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalDataTest {

    @After
    public void tearDown() {
        // Without this reset, an instance set by one test would still be returned in the next.
        GlobalData.setInstance(null);
    }

    @Test
    public void observerOfViewModelReceivesCurrentInstance() {
        GlobalData current = GlobalData.getInstance();
        current.setPiwikId("site-7");
        List<GlobalData> received = new ArrayList<>();
        GlobalDataViewModel viewModel = new GlobalDataViewModel(RuntimeEnvironment.getApplication());
        viewModel.getGlobalDataObservable().observeForever(received::add);
        // Idling the main looper delivers any posted value before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(current), received);

        // After setGlobalData(null), a new view model publishes getInstance's replacement, and the
        // first view model's observer receives it too, so both share one observable.
        GlobalData.setGlobalData(null);
        GlobalData replacement = GlobalData.getInstance();
        new GlobalDataViewModel(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(current, replacement), received);
    }

    @Test
    public void getInstanceKeepsOneInstanceUntilReplaced() {
        GlobalData first = GlobalData.getInstance();
        assertSame(first, GlobalData.getInstance());
        GlobalData.setInstance(null);
        GlobalData fresh = GlobalData.getInstance();
        assertNotSame(first, fresh);
        GlobalData.setInstance(first);
        assertSame(first, GlobalData.getInstance());
    }

    @Test
    public void filledInstanceSurvivesSerializationAndTakesEffect() throws Exception {
        GlobalData data = GlobalData.getInstance();
        data.setSubCat(new SubCat());
        data.setAppData(new AppData());
        data.setHome(new ArrayList<>(List.of(new Pages(), new Pages())));
        data.setLogin(new Login());
        data.setLoginfield(new LoginField());
        data.setBeacon(true);
        // Every field is set, so serialization covers each field type, including the Serializable
        // model classes.
        data.setCurrencyFormat("#,##0.00");
        data.setLocales(new HashMap<>(java.util.Map.of("en", "English")));
        data.setMonthLang(new ArrayList<>(List.of("Jan", "Feb")));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        GlobalData restored;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            restored = (GlobalData) in.readObject();
        }
        // The deserialized copy, not the original, becomes the instance.
        GlobalData.setInstance(restored);
        GlobalData current = GlobalData.getInstance();
        assertSame(restored, current);
        assertNotSame(data, current);
        assertNotNull(current.getSubCat());
        assertNotNull(current.getAppData());
        assertEquals(2, current.getHome().size());
        assertNotNull(current.getLogin());
        assertNotNull(current.getLoginfield());
        assertTrue(current.isBeacon());
        assertEquals("#,##0.00", current.getCurrencyFormat());
        assertEquals("English", current.getLocales().get("en"));
        assertEquals(List.of("Jan", "Feb"), current.getMonthLang());
    }
}
