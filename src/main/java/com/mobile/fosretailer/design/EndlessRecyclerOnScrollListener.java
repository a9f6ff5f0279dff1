/*
 * Drives paging for a RecyclerView laid out by a LinearLayoutManager. Each onScrolled call reads
 * the child count, the item count and the first visible position, and reports that position. It
 * then runs a small state machine over previousTotal and loading: a list that shrank resets it, a
 * list that grew ends the wait, and a position near the end fires onLoadMore once and waits again.
 * Subclasses supply onLoadMore and onFirstVisibleItem. All fields are public, so code outside can
 * change them between calls.
 */
package com.mobile.fosretailer.design;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within visibleThreshold rows of its end,
 * and reports the first visible row on every scroll. The screens keep their own page number;
 * current_page is only this listener's count of requests.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

    /**
     * Item count when the last page arrived. A later count above it means the page has loaded.
     */
    public int previousTotal = 0;
    /**
     * True while a requested page has not arrived yet. It starts true because the screens load
     * the first page themselves.
     */
    public boolean loading = true;
    /**
     * How many rows before the end the next page is asked for.
     */
    public int visibleThreshold = 5;
    /**
     * Recomputed on every onScrolled call; none of them carries state from one call to the next.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Incremented before each onLoadMore, so the first request made by this listener passes 2.
     */
    public int current_page = 1;

    public LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * RecyclerView also calls this with dx and dy of 0 after a layout that changes the visible
     * range, so a reloaded list is checked here too.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        onFirstVisibleItem(firstVisibleItem);

        // The screens clear the list on refresh and filter, so the count can fall back. Start
        // over from that count: an empty list waits for its first page, a shorter one can load
        // more again.
        if (totalItemCount < previousTotal) {
            // previousTotal follows the count down, so the growth test below measures the next
            // page from this new size.
            previousTotal = totalItemCount;
            current_page = 1;
            // For example, a list cleared to 0 waits for its reload, while a list filtered from 40
            // down to 3 can ask for more on this same call.
            loading = totalItemCount == 0;
        }

        // The requested page has arrived once the count grows
        if (loading && totalItemCount > previousTotal) {
            // For example, the first page of 20 arriving with previousTotal at 0 ends the wait and
            // sets previousTotal to 20.
            loading = false;
            previousTotal = totalItemCount;
        }

        // With 20 items, 8 attached rows and the first visible at 7: 20 - 8 = 12 <= 7 + 5 = 12, so
        // page 2 is asked for; at first visible 6 it is 12 <= 11, so nothing yet.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;
            // loading is set only after this call returns, so later scroll events near the end ask
            // for nothing until the count grows or falls.
            onLoadMore(current_page);
            loading = true;
        }
    }

    /**
     * Called once per approach to the end of the list. It is not called again until the count
     * grows or falls back.
     */
    public abstract void onLoadMore(int current_page);

    /**
     * Called on every scroll with the adapter position of the first visible row, or
     * RecyclerView.NO_POSITION when the list is empty.
     */
    public abstract void onFirstVisibleItem(int position);
}
