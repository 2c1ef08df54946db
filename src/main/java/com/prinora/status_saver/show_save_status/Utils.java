package com.prinora.status_saver.show_save_status;

/**
 * Shared switch every activity reads to pick which ad network it sets up.
 */
public class Utils {

    public static int flag = 0; // 0: Google/Facebook ads, otherwise StartApp ads

}
