package g.a.a.b;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class ColorSpan extends CharacterStyle {
    public int color = 0;
    public boolean parsed = false;

    public ColorSpan (String color) {
        try {
            // A hex string that cannot be parsed keeps the text's own colour, not one fully
            // transparent.
            this.color = Color.parseColor("#" + color);
            parsed = true;
        }
        catch (Exception e) {}
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (!parsed) return;
        tp.setColor(color);
    }
}
