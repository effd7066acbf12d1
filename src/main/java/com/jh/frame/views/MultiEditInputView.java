/*
 * A multi-line text box with a live "used/max" counter that keeps input within a length limit.
 * Length is counted in one of two ways chosen by an attribute: getLength, where non-ASCII chars
 * count 2, or getWeightedLength, where ASCII chars count half. A text watcher trims every edit
 * back under maxCount, unhooking itself while it deletes, then refreshes the counter.
 */
package com.jh.frame.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.frame.R;

public class MultiEditInputView extends LinearLayout {


    /**
     * Limit in the units of the chosen count; 240 unless set by attribute.
     */
    private int maxCount;
    //true 获取byte类型
    private boolean byteCount;
    private String hint;
    private String content;
    private float minHeight;
    private TextView countView;
    private EditText inputEdit;
    LinearLayout container;
    private Context context;


    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MultiEditInputView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MultiEditInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MultiEditInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attribute indices: 0 limit, 1 count mode (default byte counting), 2 hint, 3 initial
        // text, 4 minimum height (default 140 px).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiEditInputView);
        maxCount = a.getInteger(0, 240);
        byteCount = a.getBoolean(1, true);
        hint = a.getString(2);
        content = a.getString(3);
        minHeight = a.getDimension(4, 140);

        initView();
    }


    /**
     * Counts every char as 1, plus 1 more if it is not ASCII; e.g. "a中" is 1 + 2 = 3, and null is
     * 0.
     */
    public static int getLength(String content) {
        int valueLength = 0;
        if (content != null) {
            final char[] value = content.toCharArray();
            for (int i = 0; i < value.length; i++) {
                valueLength++;
                if (!isAscii(value[i])) {
                    valueLength++;
                }
            }
        }
        return valueLength;
    }

    /**
     * Chars from 1 to 126 weigh 0.5 and all others 1, rounded half up at the end: "ab中" is 2, and
     * "a" alone rounds 0.5 up to 1.
     */
    private long getWeightedLength(CharSequence content) {
        double weightedLength = 0;
        for (int i = 0; i < content.length(); i++) {
            final char character = content.charAt(i);
            if (character > 0 && character < 127) {
                weightedLength += 0.5;
            } else {
                weightedLength++;
            }
        }

        return Math.round(weightedLength);
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_multi_edit_input, this);
        container = (LinearLayout) rootView.findViewById(R.id.id_ll_multi);
        inputEdit = (EditText) rootView.findViewById(R.id.id_et_input);
        countView = (TextView) rootView.findViewById(R.id.id_tv_input);

        // The watcher is attached before the initial text is set, so attribute content is trimmed
        // to the limit too.
        inputEdit.addTextChangedListener(textWatcher);

        inputEdit.setHint(hint);
        inputEdit.setText(content);
        inputEdit.setHeight((int) minHeight);


        inputEdit.requestFocus();

        updateCountText();

        inputEdit.setSelection(inputEdit.length());


    }

    /**
     * True for chars below 128, since integer division by 128 is then 0.
     */
    public static boolean isAscii(char c) {
        return c / 128 == 0;
    }


    private TextWatcher textWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = inputEdit.getSelectionStart();
            selectionEnd = inputEdit.getSelectionEnd();
            // The watcher is removed while it deletes, so the edits made to s here do not re-enter
            // afterTextChanged.
            inputEdit.removeTextChangedListener(textWatcher);
            if (byteCount) {
                // Each pass removes the char before the cursor, along with any selected text,
                // until the length fits. setText leaves the cursor at 0, so text set that way is
                // trimmed from its end.
                while (getLength(s.toString()) > maxCount) {
                    if (selectionStart == 0) selectionStart = selectionEnd = s.length();
                    // E.g. byte count, limit 4, text "ab中" with the cursor at 3: typing "中" gives
                    // length 6 with the cursor at 4, so delete(3, 4) removes the new char and the
                    // cursor goes back to 3.
                    s.delete(selectionStart - 1, selectionEnd);
                    --selectionStart;
                    --selectionEnd;
                }
            } else {
                while (getWeightedLength(s.toString()) > maxCount) {
                    if (selectionStart == 0) selectionStart = selectionEnd = s.length();
                    s.delete(selectionStart - 1, selectionEnd);
                    --selectionStart;
                    --selectionEnd;
                }
            }

            // Places the cursor where the last deletion ended, or where it was if nothing was
            // trimmed.
            inputEdit.setSelection(selectionStart);
            inputEdit.addTextChangedListener(textWatcher);
            updateCountText();
        }
    };

    private void updateCountText() {
        if (byteCount) {
            int valueLength = getLength(inputEdit.getText().toString());
            countView.setText(valueLength + "/" + maxCount);
        } else {
            long weightedLength = getWeightedLength(inputEdit.getText().toString());
            countView.setText(weightedLength + "/" + maxCount);
        }
    }

    public String getContentText() {
        if (inputEdit != null) {
            // Refreshes the cached content from the field, giving "" rather than null when the
            // field has no text.
            content = inputEdit.getText() == null ? "" : inputEdit.getText().toString();
        }
        return content;
    }


    public String getHintText() {
        if (inputEdit != null) {
            hint = inputEdit.getHint() == null ? "" : inputEdit.getHint().toString();
        }

        return hint;
    }

    public void setContentText(String content) {
        this.content = content;
        if (inputEdit != null) {
            // Goes through the watcher, so text longer than the limit is cut down before it shows.
            inputEdit.setText(content);
        }
    }

    public void setHintText(String hint) {
        this.hint = hint;
        inputEdit.setHint(hint);
    }

    /**
     * Only the counter is refreshed; text already over a smaller new limit stays until the next
     * edit runs the watcher.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;


        updateCountText();
    }
}
