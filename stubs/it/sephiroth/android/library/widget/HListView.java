// Stands in for it.sephiroth.android.library.widget.HListView (HListView library): a horizontal, scrolling list of adapter views that reports item clicks.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        scroller.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Focus stays with the list, as with a list view, not with its item views.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    /** This list draws no header or footer dividers. */
    public void setHeaderDividersEnabled(boolean enabled) {
    }

    /** This list draws no header or footer dividers. */
    public void setFooterDividersEnabled(boolean enabled) {
    }

    /** Item views draw their own background, so no cache colour is needed. */
    public void setCacheColorHint(int color) {
    }

    private void fillRow() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Every item view is built at once with no view to reuse. The library's HListView
            // builds only the visible items and recycles them.
            View child = adapter.getView(i, null, row);
            child.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
            row.addView(child);
        }
    }
}
