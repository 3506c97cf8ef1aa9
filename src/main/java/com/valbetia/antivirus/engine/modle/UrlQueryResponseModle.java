/*
 * Record holding the list of match entries from a URL query.
 */
package com.valbetia.antivirus.engine.modle;

import java.util.ArrayList;

public class UrlQueryResponseModle {
    public ArrayList<UrlQueryResponseEngtryModle> matches;
}
