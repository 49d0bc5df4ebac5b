/*
 * Immutable pair set once in the constructor: a drawable id handed to setImageResource, and the
 * string compared with the saved LOCK_TYPE_TYPE.
 */
package com.beltatro.applock.model;

/**
 * One PIN style of the lock types grid: its picture and the name that is saved when it is chosen.
 */
public class LockTypeImgModel {

    private final int mImg;
    private final String mName;

    public LockTypeImgModel(int img, String name) {
        mImg = img;
        mName = name;
    }

    public int getImg() {
        return mImg;
    }

    public String getName() {
        return mName;
    }
}
