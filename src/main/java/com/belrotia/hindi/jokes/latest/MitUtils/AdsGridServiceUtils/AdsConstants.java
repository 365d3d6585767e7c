/*
 * String constants for GridAdsLoader's ad service requests: the endpoint path appended to its base
 * URL, the names and values of the form parameters, and the content type of the request body.
 */
package com.belrotia.hindi.jokes.latest.MitUtils.AdsGridServiceUtils;

public class AdsConstants {

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String GET_AD_PATH = "getad.php";

    public static final String PARAM_PACKAGE_NAME = "packagename";
    public static final String PARAM_AD_TYPE = "adtype";

    public static final String AD_TYPE_ONE = "1";
    public static final String AD_TYPE_TWO = "2";
    public static final String AD_TYPE_THREE = "3";

    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

}
