/*
 * Shows a full-screen splash: the constructor loads a PNG from the classpath and makes this canvas
 * the current display, and every paint fills the screen black and centres that image on it.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas {

    private Display display;
    private Displayable next;
    private Timer timer = new Timer();

    private Image mImage;


    public Splash(Display display) {
        try {
            mImage = Image.createImage("/Splash2.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.display = display;
        setFullScreenMode(true);
        display.setCurrent(this);
    }

    protected void paint(Graphics g) {
        setFullScreenMode(true);
        int width = getWidth();
        int height = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        // Centring example: on a 240x320 screen with a 100x50 image the top-left corner lands at
        // (70, 135); anchor 0 is treated as TOP|LEFT.
        g.drawImage(mImage, width / 2 - mImage.getWidth() / 2, height / 2 - mImage.getHeight() / 2, 0);
        repaint();
    }

    protected void hideNotify() {
        // Nothing is scheduled on the timer; its thread is ended once the splash gives way.
        timer.cancel();
    }

}
