// Stand-in for baoyz's SwipeMenuListView (com.baoyz.swipemenulistview.SwipeMenuItem): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    private Drawable background, icon;
    private int width, titleColor;
    private String title;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        icon = context.getDrawable(resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
