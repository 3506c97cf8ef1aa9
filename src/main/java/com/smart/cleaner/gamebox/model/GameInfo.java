/*
 * Holds a game's id, name and state as read from my_game rows. Equality and hash code depend on
 * the id alone, so entries that share an id but differ in name or state are equal. An object with
 * a null id equals nothing, not even itself.
 */
package com.smart.cleaner.gamebox.model;

public class GameInfo {

    private String id;
    private String name;
    private int state;

    public GameInfo(String id, String name, int state) {
        this.id = id;
        this.name = name;
        this.state=state;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    @Override
    public boolean equals(Object obj) {
        if (id == null) return false;
        if (!(obj instanceof GameInfo)) return false;
        GameInfo other = (GameInfo) obj;
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
