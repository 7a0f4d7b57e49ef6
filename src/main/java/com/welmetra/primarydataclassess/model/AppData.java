package com.welmetra.primarydataclassess.model;

import java.io.Serializable;

/**
 * AppData data held by GlobalData.
 */
public class AppData implements Serializable {
}
