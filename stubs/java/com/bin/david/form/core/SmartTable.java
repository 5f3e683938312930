// Stand-in for SmartTable: a TableLayout showing a list of beans, one column per field (header = field name), one row per bean.
package com.bin.david.form.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class SmartTable<T> extends TableLayout {
    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<T> data) {
        removeAllViews();
        if (data == null || data.isEmpty()) return;
        List<Field> columns = new ArrayList<>();
        // Every instance field of the first item becomes a column headed by its field name,
        // whereas the library takes its columns from fields marked with its column annotation.
        for (Field f : data.get(0).getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            columns.add(f);
        }
        TableRow header = new TableRow(getContext());
        for (Field f : columns) header.addView(cell(f.getName()));
        addView(header);
        for (T item : data) {
            TableRow row = new TableRow(getContext());
            for (Field f : columns) {
                try {
                    Object value = f.get(item);
                    row.addView(cell(value == null ? "" : String.valueOf(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            addView(row);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setPadding(10, 5, 10, 5);
        tv.setText(text);
        return tv;
    }
}
