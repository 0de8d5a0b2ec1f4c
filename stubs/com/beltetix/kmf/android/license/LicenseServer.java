/* Stand-in for the licence server, which can't be had here: it refuses every authorisation code. */
package com.beltetix.kmf.android.license;

public class LicenseServer {

    public static boolean grant(String code) {
        return false;
    }
}
