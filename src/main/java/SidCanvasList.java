import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The list screen of every menu: the title, then one row per item with its icon. Up and Down
 * move the highlight; the screen's Ok command takes getSelectedIndex(). The entries chosen so
 * far make up the shared path, e.g. "/HINDI/USEFUL PHRASES/GREETINGS".
 */
public class SidCanvasList extends Canvas {

    static StringBuffer sb_path = new StringBuffer();
    protected int bgColor = 0xCCDDFF;
    protected int foreColor = 0x000000;
    protected int foreSelectedColor = 0xFFFFFF;
    protected int backColor = 0xCCDDFF;
    protected int backSelectedColor = 0x305A71;
    protected int borderWidth = 2;
    protected int borderColor = 0xCCDDFF;
    protected int borderSelectedColor = 0x305A71;
    String title;
    String[] items;
    Image[] images;
    int selectedIndex = 0;

    public SidCanvasList(TranslationMain midlet, String title, String[] items, Image[] images) {
        this.title = title;
        this.items = items;
        this.images = images;
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        // A row holds a 16-pixel icon or a line of text, whichever is taller, inside its border.
        int rowHeight = Math.max(g.getFont().getHeight(), 16) + 2 * borderWidth + 2;
        g.setColor(bgColor);
        g.fillRect(0, 0, w, getHeight());
        g.setColor(foreColor);
        g.drawString(title, w / 2, 2, Graphics.HCENTER | Graphics.TOP);
        // Rows below the title; the list moves up once the selection passes the last visible row.
        int rows = getHeight() / rowHeight - 1;
        int first = Math.max(0, selectedIndex - rows + 1);
        for (int i = first; i < items.length; i++) {
            int y = (i - first + 1) * rowHeight;
            boolean selected = i == selectedIndex;
            g.setColor(selected ? borderSelectedColor : borderColor);
            g.fillRect(0, y, w, rowHeight);
            g.setColor(selected ? backSelectedColor : backColor);
            g.fillRect(borderWidth, y + borderWidth, w - 2 * borderWidth, rowHeight - 2 * borderWidth);
            // A failed icon load leaves a null slot (TranslationMain.createImage).
            if (images != null && images[i] != null) {
                g.drawImage(images[i], 4, y + rowHeight / 2, Graphics.LEFT | Graphics.VCENTER);
            }
            g.setColor(selected ? foreSelectedColor : foreColor);
            g.drawString(items[i], 24, y + rowHeight / 2 - g.getFont().getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        int k = getGameAction(keyCode);
        if (k == UP && selectedIndex > 0) {
            selectedIndex--;
        } else if (k == DOWN && selectedIndex < items.length - 1) {
            selectedIndex++;
        }
        repaint();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Appends "/" + name to the path; "BACK" removes the last "/" and what follows it.
     */
    static void SetPath(String name) {
        if (name.equals("BACK")) {
            sb_path.setLength(sb_path.toString().lastIndexOf('/'));
        } else {
            sb_path.append("/").append(name);
        }
    }

    static String getPath() {
        return sb_path.toString();
    }
}
