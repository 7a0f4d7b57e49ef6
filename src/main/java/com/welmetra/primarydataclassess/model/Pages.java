package com.welmetra.primarydataclassess.model;

import java.io.Serializable;

/**
 * Pages data held by GlobalData.
 */
public class Pages implements Serializable {
}
