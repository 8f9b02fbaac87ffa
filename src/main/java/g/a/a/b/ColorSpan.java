package g.a.a.b;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class ColorSpan extends CharacterStyle {
    public int color = 0;

    public ColorSpan (String color) {
        try {
            // A hex string that cannot be parsed leaves color at 0, which draws the text fully
            // transparent.
            this.color = Color.parseColor("#" + color);
        }
        catch (Exception e) {}
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
    }
}
