// Stand-in for ChipsLayoutManager's IRowBreaker: says after which item a row must end.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

public interface IRowBreaker {
    boolean isItemBreakRow(int position);
}
