/*
 * Gives a minimum and a maximum show time with defaults. Both fields start at -1. Each getter
 * replaces a zero or negative value with its default and stores it back, so later reads of the
 * field also see the default.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class DynamicControl  implements Serializable {
    public int min_showtime=-1;
    public int max_showtime=-1;


    /**
     * For example, a max_showtime of 0 returns 10 and the field becomes 10, while 15 stays 15.
     */
    public int getMaxShowTime(){
        if(max_showtime<=0){
            max_showtime=10;
        }
        return max_showtime;
    }


    public int getMinShowTime() {
        if(min_showtime<=0){
            min_showtime=3;
        }
        return min_showtime;
    }
}
