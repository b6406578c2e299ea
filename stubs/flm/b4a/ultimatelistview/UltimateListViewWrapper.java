// Stand-in for the outside library flm.b4a.ultimatelistview: a ListView whose rows are panels built and
// filled by the subs named in AddLayout (creator(layoutName, panel), filler(itemId, layoutName, panel, index)).
package flm.b4a.ultimatelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class UltimateListViewWrapper extends ViewWrapper<ListView> {
    private static class Layout { String name, creator, filler; int height, type; boolean clickable; }
    private static class Item { long id; Layout layout; }
    private static class Row extends BALayout { int index; Row(Context c) { super(c); } }

    private final ArrayList<Layout> layouts = new ArrayList<Layout>();
    private final ArrayList<Item> items = new ArrayList<Item>();
    private int scrollState;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() { return items.size(); }
        public Object getItem(int i) { return items.get(i); }
        public long getItemId(int i) { return items.get(i).id; }
        public int getViewTypeCount() { return Math.max(1, layouts.size()); }
        public int getItemViewType(int i) { return items.get(i).layout.type; }
        public View getView(int i, View convertView, ViewGroup parent) { return rowView(i, (Row) convertView); }
    };

    @Override protected ListView createView(Context context) { return new ListView(context); }

    // A new list starts empty.
    public void Initialize(BA ba, byte notUsed1, int notUsed2, String notUsed3, String eventPrefix) {
        layouts.clear();
        items.clear();
        setObject(createView(ba.context));
        this.ba = ba;
        eventName = eventPrefix.toLowerCase(BA.cul);
        getObject().setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) { scrollState = state; }
            public void onScroll(AbsListView v, int first, int visibleCount, int total) {
                UltimateListViewWrapper.this.ba.raiseEvent(getObject(), eventName + "_scrolled", first, visibleCount, total,
                        scrollState != SCROLL_STATE_IDLE, scrollState == SCROLL_STATE_FLING);
            }
        });
    }

    // Rows of a clickable layout raise ItemClick / ItemLongClick; views in the row with their own events keep them.
    public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
        Layout l = new Layout();
        l.name = name; l.creator = creatorSub; l.filler = fillerSub; l.height = height; l.clickable = clickable;
        l.type = layouts.size();
        layouts.add(l);
        getObject().setAdapter(adapter); // again, so the list knows the new number of row types
    }

    // Items get the ids firstId, firstId + 1, ...
    public void BulkAddItems(int count, String layoutName, Object firstId) {
        Layout layout = null;
        for (Layout l : layouts) if (l.name.equals(layoutName)) layout = l;
        long id = BA.ObjectToLongNumber(firstId);
        for (int i = 0; i < count; i++) {
            Item it = new Item();
            it.id = id + i;
            it.layout = layout;
            items.add(it);
        }
        adapter.notifyDataSetChanged();
    }

    public void ClearContent(BA ba) { items.clear(); adapter.notifyDataSetChanged(); }
    public void RefreshContent() { adapter.notifyDataSetChanged(); }
    // Rows are built and filled synchronously and no bitmap cache is kept, so there is nothing to stop or reopen.
    public void StopAsyncLoading() { }
    public void CloseCache(boolean clearMemory) { }
    public void ReopenDiskCache(BA ba) { }

    public long GetItemID(int index) { return items.get(index).id; }
    public String GetItemLayoutName(int index) { return items.get(index).layout.name; }
    public int GetFirstVisiblePosition() { return getObject().getFirstVisiblePosition(); }
    public void JumpTo(int index, boolean smooth) {
        if (smooth) getObject().smoothScrollToPosition(index);
        else getObject().setSelection(index);
    }
    public void EnsureVisibility(int index) {
        ListView lv = getObject();
        if (index < lv.getFirstVisiblePosition() || index > lv.getLastVisiblePosition()) lv.setSelection(index);
    }

    public void FastScroller(boolean enabled) { getObject().setFastScrollEnabled(enabled); }
    public void FadingEdges(boolean enabled) { getObject().setVerticalFadingEdgeEnabled(enabled); }
    public void setDividerHeight(int height) { getObject().setDividerHeight(height); }
    // ListView.setDivider takes the drawable's own height; the height set before is kept.
    public void setDividerDrawable(Drawable d) {
        int h = getObject().getDividerHeight();
        getObject().setDivider(d);
        getObject().setDividerHeight(h);
    }

    // A new row gets the list's width and the layout's height before the creator sub runs; the filler
    // may change the row height (setHeight), which the list then uses for that row.
    private View rowView(int index, Row row) {
        Item it = items.get(index);
        PanelWrapper pnl = new PanelWrapper();
        try {
            if (row == null) {
                row = new Row(ba.context);
                ViewGroup.LayoutParams lp = getObject().getLayoutParams();
                int width = (lp != null && lp.width > 0 ? lp.width : getObject().getWidth())
                        - getObject().getPaddingLeft() - getObject().getPaddingRight();
                row.setLayoutParams(new AbsListView.LayoutParams(width, it.layout.height));
                if (it.layout.clickable) {
                    row.setOnClickListener(v -> rowEvent("_itemclick", (Row) v));
                    row.setOnLongClickListener(v -> { rowEvent("_itemlongclick", (Row) v); return true; });
                }
                pnl.setObject(row);
                ba.raiseEvent(getObject(), it.layout.creator, it.layout.name, pnl);
            } else pnl.setObject(row);
            row.index = index;
            ba.raiseEvent(getObject(), it.layout.filler, it.id, it.layout.name, pnl, index);
        } catch (RuntimeException e) {
            if (!(e.getCause() instanceof OutOfMemoryError)) throw e;
            ba.raiseEvent(getObject(), eventName + "_outofmemoryerror");
        }
        return row;
    }

    private void rowEvent(String event, Row row) {
        PanelWrapper pnl = new PanelWrapper();
        pnl.setObject(row);
        ba.raiseEvent(getObject(), eventName + event, items.get(row.index).id, row.index, pnl);
    }
}
