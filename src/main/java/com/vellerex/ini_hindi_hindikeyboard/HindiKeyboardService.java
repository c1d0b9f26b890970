/*
 * Input method with a single key layout from R.xml.hindi. onCreateInputView builds the
 * KeyboardView and registers this as its listener, onStartInputView recolours it from the saved
 * theme index each time input starts, and onKey writes into the current input connection. The
 * other listener callbacks are empty.
 */
package com.vellerex.ini_hindi_hindikeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.hindi.voice.typing.keyboard.R;
import com.vellerex.ini_hindi_hindikeyboard.ini_activity.ThemeskeyboardActivity;

/**
 * The Hindi keyboard, painted in the theme colour saved by the theme screen.
 */
public class HindiKeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public KeyboardView keyboardView;

    @Override
    public View onCreateInputView() {
        keyboardView = new KeyboardView(this, null);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.hindi));
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Read each time the keyboard shows, so a newly picked theme applies.
        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 0);
        // Needs keyboardView, so onCreateInputView must have run; with no saved theme, index 0
        // gives the first colour, and an index past the end of themeColors throws.
        keyboardView.setBackgroundColor(ThemeskeyboardActivity.themeColors[theme]);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes one UTF-16 unit before the cursor, so after कि only the vowel sign ि goes.
            getCurrentInputConnection().deleteSurroundingText(1, 0);
        } else {
            // Enter ('\n') goes as the enter key, any other code as its character.
            sendKeyChar((char) primaryCode);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
