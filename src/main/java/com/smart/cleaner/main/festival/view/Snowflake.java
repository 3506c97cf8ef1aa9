/*
 * Holds one snowflake's position, scale, color and fall speed, set through the nested Builder, and
 * sways it horizontally by one pixel per update call. The owner moves the flake vertically through
 * setY and reads the getters when drawing.
 */
package com.smart.cleaner.main.festival.view;

import com.smart.cleaner.main.util.RandomUtils;

public class Snowflake {
    private float x;
    private float y;
    private float scale;
    private int color;
    private float speed;
    private boolean movingRight;
    private int frameCount;
    private int changeInterval;

    public Snowflake(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.speed = builder.speed;
        this.color = builder.color;
        this.scale = builder.scale;
        // Picks the starting sway direction at random; a value above 0 means the flake starts
        // moving right.
        int dir = RandomUtils.randomIntBetween(0, 2);
        if (dir > 0) {
            movingRight = true;
        }
    }

    private void randomizeInterval() {
        changeInterval = RandomUtils.randomIntBetween(150, 300);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public int getColor() {
        return color;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Each call moves x by one pixel and counts the frame. Once the count exceeds changeInterval,
     * the direction flips and a new interval of 150 to 300 frames is drawn. Because changeInterval
     * starts at 0, the first call already flips the direction.
     */
    public void update() {
        if (movingRight) {
            frameCount++;
            x = x + 1;
        } else {
            frameCount++;
            x = x - 1; //左右摆动的快慢
        }
        if (frameCount > changeInterval) {
            randomizeInterval();
            movingRight = !movingRight;
            frameCount = 0;
        }
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Fields left unset keep Java defaults, so a flake built without setScale has scale 0.
     */
    public static class Builder {
        private float x;
        private float y;
        private float scale;
        private float speed;
        private int color;

        public Snowflake.Builder setX(float x) {
            this.x = x;
            return this;
        }

        public Snowflake.Builder setY(float y) {
            this.y = y;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Snowflake build() {
            return new Snowflake(this);
        }
    }
}
