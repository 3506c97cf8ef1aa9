/*
 * Orders packages by which listed keyword their name contains first, taking the keyword's list
 * position as the key.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AppSortComparator implements Comparator<PackageInfo> {

    List<String> keywords = new ArrayList<>();

    {
        keywords.add(".eg ");
        keywords.add("game");
        keywords.add("outfit7");
        keywords.add("games");
        keywords.add("gameloft");
    }

    @Override
    public int compare(PackageInfo leftPkg, PackageInfo rightPkg) {

        int leftIndex = indexOfKeyword(leftPkg.packageName);

        int rightIndex =  indexOfKeyword(rightPkg.packageName);

        if(leftIndex==rightIndex){
            return 0;
        }

        // A name with no keyword gets -1 and sorts first; "com.game.z" (1) comes before
        // "com.outfit7.t" (2).
        return leftIndex>rightIndex?1:-1;
    }

    private int indexOfKeyword(String packageName){

        for(int i=0;i<keywords.size();i++) {
            if (packageName.contains(keywords.get(i)))
                return i;
        }
        return -1;
    }
}
