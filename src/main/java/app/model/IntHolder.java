/*
 * Holds one int, fixed at construction and read through getValue.
 */
package app.model;

public class IntHolder {
    private int value;

    public IntHolder(int value){
        this.value=value;
    }

    public int getValue(){
        return this.value;
    }
}
