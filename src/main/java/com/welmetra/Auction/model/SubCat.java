package com.welmetra.Auction.model;

import java.io.Serializable;

/**
 * SubCat page data held by GlobalData.
 */
public class SubCat implements Serializable {
}
