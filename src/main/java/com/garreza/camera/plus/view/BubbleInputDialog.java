package com.garreza.camera.plus.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garreza.camera.plus.R;
import com.garreza.camera.plus.adapter.BackgroundAdapter;
import com.garreza.camera.plus.adapter.FontAdapter;
import com.garreza.camera.plus.listener.FontChangeListener;
import com.garreza.camera.plus.model.BackgroundItem;
import com.garreza.camera.plus.ultils.AppUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

/**
 * Full-screen text entry for a sticker bubble with font and colour pickers; results are sent
 * through OnInputConfirmListener.
 */
public class BubbleInputDialog extends Dialog {

    static final int MAX_TEXT_LENGTH = 33;
    EditText inputText;
    LinearLayout keyboardButton;
    private LinearLayout colorButton;
    private LinearLayout fontButton;
    private LinearLayout doneButton;
    ListView fontList;
    private FontAdapter fontAdapter;
    HListView colorList;
    private List<BackgroundItem> colors;
    private BackgroundAdapter colorAdapter;

    private OnInputConfirmListener listener;
    String fontName = "";
    int selectedIndex = 0;

    private StickerTextView bubble;

    private final String hint;
    FontChangeListener fontListener = new InputFontListener(this);
    Context context;

    public BubbleInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        hint = context
                .getString(R.string.double_click_input_text);
        initViews();
    }


    public BubbleInputDialog(Context context, StickerTextView bubble) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        hint = context
                .getString(R.string.double_click_input_text);
        this.bubble = bubble;
        initViews();
    }
    /**
     * The placeholder hint string is shown as an empty field so the user does not edit the hint
     * itself.
     */
    public void bindBubble(StickerTextView bubble) {
        this.bubble = bubble;
        if (hint.equals(bubble.getText())) {
            inputText.setText("");
        } else {
            inputText.setText(bubble.getText());
            inputText.setSelection(bubble.getText().length());
        }
    }

    private void initViews() {
        setContentView(R.layout.view_input_dialog);
        inputText = (EditText) findViewById(R.id.et_bubble_input);
        keyboardButton = (LinearLayout) this.findViewById(R.id.lnl_keyboard);
        colorButton = (LinearLayout) this.findViewById(R.id.lnl_color);
        fontButton = (LinearLayout) this.findViewById(R.id.lnl_fonttext);
        doneButton = (LinearLayout) this.findViewById(R.id.lnl_done);
        fontList = (ListView) findViewById(R.id.lv_font);
        colorList = (HListView) findViewById(R.id.hlist_color_text);
        colors = AppUtils.getColorOptions();

        fontAdapter = new FontAdapter(AppUtils.listAssetNames(context, "fonts"), context, fontListener);
        colorAdapter = new BackgroundAdapter(colors, context, "type_color");

        fontList.setAdapter(fontAdapter);
        colorList.setAdapter(colorAdapter);
        colorList.setVisibility(View.GONE);
        inputText.addTextChangedListener(new InputTextWatcher(this));
        inputText.setOnEditorActionListener(new EditorActionListener(this));
        doneButton.setOnClickListener(new ConfirmClickListener(this));
        keyboardButton.setOnClickListener(new KeyboardClickListener(this));
        fontButton.setOnClickListener(new FontClickListener(this));
        colorButton.setOnClickListener(new ColorClickListener(this));
        colorList.setOnItemClickListener(new ColorItemClickListener(this));
    }
    
    @Override
    public void show() {
        super.show();
        // The keyboard is opened after a delay so the dialog window is shown first.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using the input field's window token, which still refers to the
        // dialog's window here.
        InputMethodManager imm = (InputMethodManager) inputText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        super.dismiss();
    }

    public void setOnInputListener(OnInputConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnInputConfirmListener {
        public void onConfirm(View bubble, String inputText, String fontName, int colorIndex);
    }

    /**
     * Dismisses first, then reports; an empty field is reported as "" and the font name is never
     * null.
     */
    final void confirm() {
        dismiss();
        if (listener != null) {
            String inputString = TextUtils.isEmpty(inputText.getText()) ? ""
                    : inputText.getText().toString();
            listener.onConfirm(bubble, inputString, "" + fontName, selectedIndex);
        }
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling it while the keyboard is already up
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }


}
