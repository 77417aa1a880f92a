package com.ixvovo.mmrmbase.model.local;

/**
 * An option of a switch button: its id (a view mode such as 102 map or 104 list) and the
 * drawables of its selected and unselected state.
 */
public class SwitchButtonBean {
    private int id;
    private int imageSelectedRes;
    private int imageUnselectedRes;

    public SwitchButtonBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getImageSelectedRes() {
        return imageSelectedRes;
    }

    public int getImageUnselectedRes() {
        return imageUnselectedRes;
    }

    public void setImageSelectedRes(int imageSelectedRes) {
        this.imageSelectedRes = imageSelectedRes;
    }

    public void setImageUnselectedRes(int imageUnselectedRes) {
        this.imageUnselectedRes = imageUnselectedRes;
    }
}
