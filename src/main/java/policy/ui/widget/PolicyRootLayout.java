/*
 * Clips a linear layout and all its children to a rounded rectangle through the view outline.
 */
package policy.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A container whose content is clipped to rounded corners.
 */
public class PolicyRootLayout extends LinearLayout {
    public PolicyRootLayout(Context context) {
        super(context);
    }

    public final void setRound(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the current width and height whenever it is asked for, so the
                // corners stay right after a resize; the radius is in pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this flag the outline would only shape shadows and the children would not be
        // clipped.
        setClipToOutline(true);
    }
}
