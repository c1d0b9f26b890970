/*
 * Checks end to end that a picked theme colours the keyboard and that key presses reach a real
 * text field. It taps theme 5, binds the service to TestActivity's focused EditText, runs the view
 * callbacks in the order the system would, then presses keys by label.
 */
package com.vellerex.ini_hindi_hindikeyboard;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.vellerex.ini_hindi_hindikeyboard.ini_activity.TestActivity;
import com.vellerex.ini_hindi_hindikeyboard.ini_activity.ThemeskeyboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HindiKeyboardServiceTest {

    @Test
    public void typesHindiInThePickedTheme() {
        ThemeskeyboardActivity themes = Robolectric.setupActivity(ThemeskeyboardActivity.class);
        // Position 5 is a free theme, so the tap saves it with no unlock dialog.
        themes.themesList.findViewHolderForAdapterPosition(5).itemView.performClick();

        EditText field = (EditText) Robolectric.setupActivity(TestActivity.class).getWindow().getDecorView().findFocus();
        EditorInfo editorInfo = new EditorInfo();
        HindiKeyboardService keyboard = Robolectric.setupService(HindiKeyboardService.class);
        ((InputMethod) keyboard.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        // What showing the keyboard window does; Robolectric has no display area for the window itself.
        keyboard.onCreateInputView();
        keyboard.onStartInputView(editorInfo, false);
        // setBackgroundColor installs a ColorDrawable, which is why the cast holds.
        assertEquals(ThemeskeyboardActivity.themeColors[5], ((ColorDrawable) keyboard.keyboardView.getBackground()).getColor());

        // Trace: क then ख gives कख, Del removes ख and Space adds a space, leaving "क ".
        for (String label : new String[]{"क", "ख", "Del", "Space"}) {
            for (Keyboard.Key key : keyboard.keyboardView.getKeyboard().getKeys()) {
                if (label.contentEquals(key.label)) {
                    keyboard.onKey(key.codes[0], key.codes);
                }
            }
        }
        assertEquals("क ", field.getText().toString());
    }
}
