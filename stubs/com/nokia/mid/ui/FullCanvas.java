package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API class that the phone itself provides and no registry serves.
 * It is a plain MIDP 2.0 canvas that turns on full-screen mode, so the game draws over the
 * whole display.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
