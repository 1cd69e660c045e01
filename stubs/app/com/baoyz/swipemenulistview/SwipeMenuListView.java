// Stand-in for baoyz's SwipeMenuListView (com.baoyz.swipemenulistview): a left swipe on a row opens its menu, drawn over the row's right end; a tap on an item calls the listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import java.util.List;

public class SwipeMenuListView extends ListView {
    private final int margen;
    private final Paint letra = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeMenu menu;
    private int posicionMenu = INVALID_POSITION, itemTocado = -1;
    private float x0, y0;
    private boolean deslizando;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margen = ViewConfiguration.get(context).getScaledTouchSlop();
        letra.setTextAlign(Paint.Align.CENTER);
        letra.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * The creator fills a new SwipeMenu on every opening, and dispatchDraw paints it over the row.
     * The library instead builds each row's menu as views inside a row layout.
     */
    private void abrirMenu(int posicion) {
        if (posicion == INVALID_POSITION || menuCreator == null) {
            return;
        }
        menu = new SwipeMenu(getContext());
        menuCreator.create(menu);
        posicionMenu = posicion;
        invalidate();
    }

    private void cerrarMenu() {
        menu = null;
        posicionMenu = INVALID_POSITION;
        invalidate();
    }

    /** Rectángulo del item i del menú abierto, de derecha a izquierda sobre su fila; null si no se ve. */
    private Rect zonaItem(int i) {
        View fila = getChildAt(posicionMenu - getFirstVisiblePosition());
        if (menu == null || fila == null) {
            return null;
        }
        List<SwipeMenuItem> items = menu.getMenuItems();
        int derecha = fila.getRight();
        for (int j = 0; j < i; j++) {
            derecha -= items.get(j).getWidth();
        }
        return new Rect(derecha - items.get(i).getWidth(), fila.getTop(), derecha, fila.getBottom());
    }

    private int itemEn(float x, float y) {
        for (int i = 0; menu != null && i < menu.getMenuItems().size(); i++) {
            Rect zona = zonaItem(i);
            if (zona != null && zona.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; menu != null && i < menu.getMenuItems().size(); i++) {
            Rect zona = zonaItem(i);
            if (zona == null) {
                return;
            }
            SwipeMenuItem item = menu.getMenuItems().get(i);
            if (item.getBackground() != null) {
                item.getBackground().setBounds(zona);
                item.getBackground().draw(canvas);
            }
            // El icono y, debajo, el título
            letra.setColor(item.getTitleColor());
            float alto = item.getTitle() != null ? letra.getTextSize() : 0;
            Drawable icono = item.getIcon();
            int h = icono != null ? icono.getIntrinsicHeight() : 0, arriba = (int) (zona.centerY() - (h + alto) / 2);
            if (icono != null) {
                int w = icono.getIntrinsicWidth();
                icono.setBounds(zona.centerX() - w / 2, arriba, zona.centerX() + w / 2, arriba + h);
                icono.draw(canvas);
            }
            if (item.getTitle() != null) {
                canvas.drawText(item.getTitle(), zona.centerX(), arriba + h + alto - letra.descent(), letra);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x0 = e.getX();
            y0 = e.getY();
            deslizando = false;
            if (menu != null) {
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && esDeslizamiento(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean esDeslizamiento(MotionEvent e) {
        float dx = x0 - e.getX();
        return dx > margen && dx > Math.abs(e.getY() - y0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (menu != null) {
            // Con el menú abierto: un toque en un item lo pulsa, cualquier otro lo cierra
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTocado = itemEn(e.getX(), e.getY());
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                int item = itemEn(e.getX(), e.getY());
                boolean mantener = item >= 0 && item == itemTocado && menuItemClickListener != null
                        && menuItemClickListener.onMenuItemClick(posicionMenu, menu, item);
                if (!mantener) {
                    cerrarMenu();
                }
            }
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                x0 = e.getX();
                y0 = e.getY();
                deslizando = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!deslizando && esDeslizamiento(e)) {
                    deslizando = true;
                    MotionEvent cancelar = MotionEvent.obtain(e);
                    cancelar.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelar);
                    cancelar.recycle();
                }
                if (deslizando) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The menu opens at once on release after any leftward drag past the touch slop,
                // and it does not follow the finger. The library slides the row as the finger
                // moves and opens only past half the menu width or on a fling; otherwise it closes
                // the menu.
                if (deslizando) {
                    deslizando = false;
                    abrirMenu(pointToPosition((int) x0, (int) y0));
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
