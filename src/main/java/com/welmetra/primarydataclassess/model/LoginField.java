package com.welmetra.primarydataclassess.model;

import java.io.Serializable;

/**
 * LoginField data held by GlobalData.
 */
public class LoginField implements Serializable {
}
