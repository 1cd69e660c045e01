// Stand-in for ISchwarz23's SortableTableView (de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter): one TextView per header.
package de.codecrafters.tableview.toolkit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class SimpleTableHeaderAdapter {
    private final Context context;
    private final String[] headers;

    public SimpleTableHeaderAdapter(Context context, String... headers) {
        this.context = context;
        this.headers = headers;
    }

    /**
     * Takes no parent ViewGroup, unlike the library's getHeaderView(columnIndex, parentView).
     */
    public View getHeaderView(int columnIndex) {
        TextView texto = new TextView(context);
        texto.setPadding(20, 30, 20, 30);
        texto.setTypeface(texto.getTypeface(), Typeface.BOLD);
        texto.setText(columnIndex < headers.length ? headers[columnIndex] : "");
        return texto;
    }
}
