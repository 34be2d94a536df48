/*
 * Stand-in for the outside WUS SDK that SearchActivity asks about the back key: it never takes
 * the key over, so the default back handling always runs.
 */
package com.wusqo.wu;

public class WUSManager {

    public static boolean inspect() {
        return false;
    }

    public static boolean onBackPress() {
        return false;
    }
}
