/*
 * An EditText that forwards every TextWatcher event to a single optional listener. The forwarding
 * watcher is added once in the constructor and reads the field at each event, so the listener can
 * be set, replaced or cleared with null at any time. Only one listener is held, so each new one
 * replaces the last.
 */
package com.jalrovex.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：getTrimmedString取去掉首尾空白的内容，OnXTextChangeListener监听输入（后设置的替换先设置的）
 */
public class XEditText extends EditText {
    private OnXTextChangeListener onXTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        // Uses the platform editTextStyle default, the same as EditText's own two-argument
        // constructor. Every constructor ends in the three-argument one, which installs the
        // watcher.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text set from XML during super() comes before this watcher exists, so it triggers no
        // callbacks.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onXTextChangeListener != null) onXTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onXTextChangeListener != null) onXTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onXTextChangeListener != null) onXTextChangeListener.afterTextChanged(s);
            }
        });
    }

    public String getTrimmedString() {
        // E.g. "  abc \n" gives "abc", and blank input gives "".
        return getText().toString().trim();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.onXTextChangeListener = listener;
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
