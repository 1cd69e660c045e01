package es.cyvovel.mikadi.ui;

/**
 * Indica si se muestran los hoyos 1-9 (true) o los siguientes, y avisa a su oyente al cambiar.
 */
public class IsFirst {

    public interface Listener {
        void onChange();
    }

    private boolean first = true;
    private Listener listener;

    public void setFirst(boolean first) {
        if (this.first != first) {
            this.first = first;
            if (listener != null) {
                listener.onChange();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
