package com.welmetra.primarydataclassess.model;

import java.io.Serializable;

/**
 * Login data held by GlobalData.
 */
public class Login implements Serializable {
}
