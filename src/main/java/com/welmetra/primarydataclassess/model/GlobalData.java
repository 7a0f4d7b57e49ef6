/*
 * Holds app-wide configuration and page data in one process-wide object, reached through a lazily
 * created static instance and exposed to observers through a single static LiveData. Code fills
 * the instance through its setters or swaps in a whole object with setInstance or setGlobalData.
 * Observers are notified only when getObservableData posts the current instance; assigning a new
 * instance or calling a setter does not notify anyone by itself.
 */
package com.welmetra.primarydataclassess.model;

import android.arch.lifecycle.MutableLiveData;

import com.welmetra.Auction.model.SubCat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static fields are not serialized, so writing an instance carries only its field values; the
 * shared instance and the LiveData stay in the process.
 */
public class GlobalData implements Serializable {

    /**
     * Shared instance; stays null until getInstance creates one or a setter assigns one.
     */
    private static GlobalData globalData;
    /**
     * A single LiveData for the whole process, holding whatever getObservableData last posted.
     */
    static final MutableLiveData<GlobalData> data = new MutableLiveData<>();

    /**
     * Private, so outside code cannot call new; it gets the instance from getInstance or hands a
     * built object to setInstance.
     */
    private GlobalData() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. If
     * setInstance(null) cleared it, the next call creates a fresh, empty instance.
     */
    public static GlobalData getInstance() {

        if (globalData != null) {
            return globalData;
        }

        globalData = new GlobalData();
        return globalData;
    }

    /**
     * Replaces the shared reference only. Observers keep the old object until getObservableData
     * posts again.
     */
    public static void setInstance(GlobalData globalData) {

        GlobalData.globalData = globalData;

    }

    /**
     * postValue hands the value to the main thread asynchronously, so observers receive it after
     * this returns. If it is called several times before delivery, only the last value is
     * delivered. It posts the current reference even when that is null.
     */
    public static MutableLiveData<GlobalData> getObservableData() {
        data.postValue(globalData);
        return data;
    }

    /**
         * Page SubCat data
         */
        SubCat subCat;
        /**
         * Page AppData data
         */
        AppData appData;
        /**
         * Page Home data
         */
        ArrayList<Pages> home;
        /**
         * Page Login data
         */
        Login login;
        /**
         * Page LoginField data
         */
        LoginField loginfield;

        /**
         * Config Data of Notifications
         */
        String notificationConfigSettings;

        /**
         * Beacon flag
         */
        boolean beacon;
        /**
         * string fence
         */
        String fence;
        /**
         * string piwik id
         */
        String piwikId;
        /**
         * string googlePlacesApiKey
         */
        String googlePlacesApiKey;
        /**
         * string defaultDateFormat
         */
        String defaultDateFormat;
        /**
         * string currencyFormat
         */
        String currencyFormat;
        /**
         * string mergeAppsFlag
         */
        String mergeAppsFlag;
        /**
         * map updateSettings
         */
        HashMap<String, String> updateSettings;
        /**
         * map rateshare
         */
        HashMap<String, String> rateshare;
        /**
         * map currencySymbol
         */
        HashMap<String, String> currencySymbol;
        /**
         * map locales
         */
        HashMap<String, String> locales;
        /**
         * list monthLang
         */
        ArrayList<String> monthLang;


        /**
         * The getters return the stored objects and collections without copying them, so a caller
         * that edits a returned list or map changes the shared data. Neither getters nor setters
         * post to the LiveData.
         */
        public SubCat getSubCat() {
            return this.subCat;
        }

        public void setSubCat(SubCat subCat) {
            this.subCat = subCat;
        }

        public AppData getAppData() {
            return this.appData;
        }

        public void setAppData(AppData appData) {
            this.appData = appData;
        }

        public ArrayList<Pages> getHome() {
            return this.home;
        }

        public void setHome(ArrayList<Pages> home) {
            this.home = home;
        }

        public Login getLogin() {
            return login;
        }

        public void setLogin(Login login) {
            this.login = login;
        }

        public LoginField getLoginfield() {
            return loginfield;
        }

        public void setLoginfield(LoginField loginfield) {
            this.loginfield = loginfield;
        }

        public String getNotificationConfigSettings() {
            return notificationConfigSettings;
        }

        public void setNotificationConfigSettings(String notificationConfigSettings) {
            this.notificationConfigSettings = notificationConfigSettings;
        }

        public boolean isBeacon() {
            return beacon;
        }

        public void setBeacon(boolean beacon) {
            this.beacon = beacon;
        }

        public String getFence() {
            return fence;
        }

        public void setFence(String fence) {
            this.fence = fence;
        }

        public String getPiwikId() {
            return piwikId;
        }

        public void setPiwikId(String piwikId) {
            this.piwikId = piwikId;
        }

        public String getGooglePlacesApiKey() {
            return googlePlacesApiKey;
        }

        public void setGooglePlacesApiKey(String googlePlacesApiKey) {
            this.googlePlacesApiKey = googlePlacesApiKey;
        }

        public String getDefaultDateFormat() {
            return defaultDateFormat;
        }

        public void setDefaultDateFormat(String defaultDateFormat) {
            this.defaultDateFormat = defaultDateFormat;
        }

        public String getCurrencyFormat() {
            return currencyFormat;
        }

        public void setCurrencyFormat(String currencyFormat) {
            this.currencyFormat = currencyFormat;
        }

        public String getMergeAppsFlag() {
            return mergeAppsFlag;
        }

        public void setMergeAppsFlag(String mergeAppsFlag) {
            this.mergeAppsFlag = mergeAppsFlag;
        }

        public HashMap<String, String> getUpdateSettings() {
            return updateSettings;
        }

        public void setUpdateSettings(HashMap<String, String> updateSettings) {
            this.updateSettings = updateSettings;
        }

        public HashMap<String, String> getRateshare() {
            return rateshare;
        }

        public void setRateshare(HashMap<String, String> rateshare) {
            this.rateshare = rateshare;
        }

        public HashMap<String, String> getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(HashMap<String, String> currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public HashMap<String, String> getLocales() {
            return locales;
        }

        public void setLocales(HashMap<String, String> locales) {
            this.locales = locales;
        }

        public ArrayList<String> getMonthLang() {
            return monthLang;
        }

        public void setMonthLang(ArrayList<String> monthLang) {
            this.monthLang = monthLang;
        }



    /**
     * Returns the LiveData without posting, so its value is whatever was last posted, or still
     * unset.
     */
    public static MutableLiveData<GlobalData> getData() {
        return data;
    }

    /**
     * Unlike getInstance, this never creates an instance and can return null.
     */
    public static GlobalData getGlobalData() {
        return globalData;
    }

    /**
     * Has the same effect as setInstance.
     */
    public static void setGlobalData(GlobalData globalData) {
        GlobalData.globalData = globalData;
    }
}
