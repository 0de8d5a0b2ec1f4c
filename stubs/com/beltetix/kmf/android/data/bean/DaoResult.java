/* Stand-in for the maker's data framework (served by no registry): the result of a named statement. */
package com.beltetix.kmf.android.data.bean;

import java.util.List;
import java.util.Map;

public class DaoResult {

    private final int flag;
    private final List<Map> items;

    public DaoResult(int flag, List<Map> items) {
        this.flag = flag;
        this.items = items;
    }

    public int getFlag() {
        return flag;
    }

    public List<Map> getItems() {
        return items;
    }
}
